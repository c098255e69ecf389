/* Stand-in for the Kotlin library's RangesKt___RangesKt part, the base of the RangesKt facade (the library's own is not public). */
package ju;

public class RangesKt___RangesKt {
}
