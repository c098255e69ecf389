package jq;

import it.ar_2;
import it.y_2;

@y_2(aiB = {1, 1, 15}, aiC = {1, 0, 3}, aiD = {"kotlin/math/MathKt__MathHKt", "kotlin/math/MathKt__MathJVMKt"}, aiH = 1, k = 4)
public final class b_2 extends d_2 {
    public static final double E = Math.E;
    public static final double PI = Math.PI;

    private b_2() {
    }

    @ar_2(aiP = "1.2")
    public static void ans() {
    }

    @ar_2(aiP = "1.2")
    public static void ant() {
    }
}
