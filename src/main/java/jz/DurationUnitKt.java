/*
 * Kotlin multifile facade over the kotlin.time duration-unit parts listed in d1; its private
 * constructor blocks instances.
 */
package jz;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 15}, bv = {1, 0, 3}, d1 = {"kotlin/time/DurationUnitKt__DurationUnitJvmKt", "kotlin/time/DurationUnitKt__DurationUnitKt"}, xi = 1, k = 4)
public final class DurationUnitKt extends DurationUnitKt__DurationUnitKt {
    private DurationUnitKt() {
    }
}
