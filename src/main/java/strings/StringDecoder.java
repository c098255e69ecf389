/*
 * Turns bytes into text by decoding them as UTF-8; malformed sequences become replacement
 * characters rather than an error, and a null array throws.
 */
package strings;

import java.nio.charset.StandardCharsets;

/**
 * Placeholder for the decoder of the hidden strings: it gives the bytes back as UTF-8 text and
 * uses no key. It decodes nothing.
 */
public class StringDecoder {

    public static String decode(byte[] data, String key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
