/* Stand-in for the Kotlin library's DurationUnitKt__DurationUnitKt part, the base of the DurationUnitKt facade (the library's own is not public). */
package jz;

public class DurationUnitKt__DurationUnitKt {
}
