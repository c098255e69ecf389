/* Stand-in for the Kotlin library's class metadata annotation (under other names). */
package it;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface y_2 {
    int[] aiB() default {};

    int[] aiC() default {};

    String[] aiD() default {};

    int aiH() default 0;

    int k() default 1;
}
