/*
 * Kotlin multifile facade over the kotlin.ranges parts listed in d1; it inherits their members and
 * has no instances.
 */
package ju;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, bv = {1, 0, 3}, d1 = {"kotlin/ranges/RangesKt__RangesJVMKt", "kotlin/ranges/RangesKt__RangesKt", "kotlin/ranges/RangesKt___RangesKt"}, xi = 1, k = 4)
public final class RangesKt extends RangesKt___RangesKt {
    private RangesKt() {
    }
}
