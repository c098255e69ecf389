/* Stand-in for the Kotlin library's base of the DurationUnitKt facade (under other names). */
package jz;

public class l_2 {
}
