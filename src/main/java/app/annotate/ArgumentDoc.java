package app.annotate;

import org.jetbrains.annotations.NonNls;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Documents the source and the target of an annotated parameter or method.
 */
@Documented
@Target({ElementType.PARAMETER, ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
public @interface ArgumentDoc
{
    @NonNls
    String
    paramDescription = "The method argument (if parameter was annotated) or " +
                       "this container (if instance method was annotated)";

    @NonNls
    String thisLabel = "this";

    @NonNls
    String containerDescription = "This container (if the parameter was " +
                                  "annotated) or the return value " +
                                  "(if instance method was annotated)";

    @NonNls
    String returnDescription = "The return value of this method";

    @NonNls
    String selfLabel = "this";

    /**
     * @return the description of the source; defaults to the value of {@link #paramDescription}.
     */
    abstract String paramDoc() default paramDescription;

    boolean paramFlag() default false;

    /**
     * @return the description of the target; defaults to the value of {@link #containerDescription}.
     */
    abstract String containerDoc() default containerDescription;

    abstract boolean returnFlag() default false;
}
