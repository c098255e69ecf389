package jy;

import it.y_2;

@y_2(aiB = {1, 1, 15}, aiC = {1, 0, 3}, aiD = {"kotlin/text/CharsKt__CharJVMKt", "kotlin/text/CharsKt__CharKt"}, aiH = 1, k = 4)
public final class c_2 extends e_2 {
    private c_2() {
    }
}
