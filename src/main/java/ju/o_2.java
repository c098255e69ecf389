package ju;

import it.y_2;

@y_2(aiB = {1, 1, 15}, aiC = {1, 0, 3}, aiD = {"kotlin/ranges/RangesKt__RangesJVMKt", "kotlin/ranges/RangesKt__RangesKt", "kotlin/ranges/RangesKt___RangesKt"}, aiH = 1, k = 4)
public final class o_2 extends r_2 {
    private o_2() {
    }
}
