/* Stand-in for the Kotlin library's base of the CharsKt facade (under other names). */
package jy;

public class e_2 {
}
