/*
 * Kotlin multifile facade (metadata kind 4) over the kotlin.math parts listed in d1; it adds E and
 * PI, equal to java.lang.Math's, and its private constructor blocks instances.
 */
package jq;

import kotlin.Metadata;
import kotlin.SinceKotlin;

@Metadata(mv = {1, 1, 15}, bv = {1, 0, 3}, d1 = {"kotlin/math/MathKt__MathHKt", "kotlin/math/MathKt__MathJVMKt"}, xi = 1, k = 4)
public final class MathKt extends MathKt__MathJVMKt {
    public static final double E = Math.E;
    public static final double PI = Math.PI;

    private MathKt() {
    }

    @SinceKotlin(version = "1.2")
    public static void ans() {
    }

    @SinceKotlin(version = "1.2")
    public static void ant() {
    }
}
