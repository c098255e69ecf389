/*
 * Wraps Uri.encode with no extra allowed characters, so a space becomes %20 and a slash becomes
 * %2F; for example, a b/c gives a%20b%2Fc.
 */
package webutil;

import android.net.Uri;

/**
 * Encodes text for the web layer: every character but letters, digits and -_.!~*'() is
 * percent-encoded as UTF-8.
 */
public class ValueFormatter {

    public static String format(String text) {
        return Uri.encode(text);
    }
}
