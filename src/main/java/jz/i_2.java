package jz;

import it.y_2;

@y_2(aiB = {1, 1, 15}, aiC = {1, 0, 3}, aiD = {"kotlin/time/DurationUnitKt__DurationUnitJvmKt", "kotlin/time/DurationUnitKt__DurationUnitKt"}, aiH = 1, k = 4)
public final class i_2 extends l_2 {
    private i_2() {
    }
}
