/* Stand-in for the Kotlin library's base of the RangesKt facade (under other names). */
package ju;

public class r_2 {
}
