package app.annotate;

/**
 * Regular-expression fragments.
 */
class
RegexPatterns
{
    @RegexTag
    (
        "RegExp"
    )
    private static final String
    TEXT = "";

    @RegexTag("RegExp")
    private static final String
    WIDTH = "";

    @RegexTag
    (
        "RegExp"
    )
    private static final String
    headPattern = "";

    @RegexTag("RegExp")
    private static final String
    middlePattern = "";

    @RegexTag
    (
        "RegExp"
    )
    private static final String
    bodyPattern = "";

    @RegexTag
    (
        "RegExp"
    )
    private static final String
    tailPattern = "";

    @RegexTag
    (
        "RegExp"
    )
    static final String
    pattern = "";
}
