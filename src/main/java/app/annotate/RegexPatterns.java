/*
 * Holds regular-expression text as static final string constants, each annotated with
 * @Language("RegExp") so an IDE checks it as a regex; only pattern is reachable from other classes
 * in the package, the rest are private.
 */
package app.annotate;

import org.intellij.lang.annotations.Language;

/**
 * Regular-expression fragments.
 */
class
RegexPatterns
{
    @Language
    (
        "RegExp"
    )
    private static final String
    TEXT = "";

    @Language("RegExp")
    private static final String
    WIDTH = "";

    @Language
    (
        "RegExp"
    )
    private static final String
    headPattern = "";

    @Language("RegExp")
    private static final String
    middlePattern = "";

    @Language
    (
        "RegExp"
    )
    private static final String
    bodyPattern = "";

    @Language
    (
        "RegExp"
    )
    private static final String
    tailPattern = "";

    @Language
    (
        "RegExp"
    )
    static final String
    pattern = "";
}
