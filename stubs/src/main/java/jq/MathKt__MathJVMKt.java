/* Stand-in for the Kotlin library's MathKt__MathJVMKt part, the base of the MathKt facade (the library's own is not public). */
package jq;

public class MathKt__MathJVMKt {
}
