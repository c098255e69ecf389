/* Stand-in for the Kotlin library's CharsKt__CharKt part, the base of the CharsKt facade (the library's own is not public). */
package jy;

public class CharsKt__CharKt {
}
