/* Stand-in for the Kotlin library's "since version" annotation (under other names). */
package it;

public @interface ar_2 {
    String aiP();
}
