/* Stand-in for the Kotlin library's base of the MathKt facade (under other names). */
package jq;

public class d_2 {
}
