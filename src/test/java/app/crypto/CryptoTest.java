/*
 * Checks how far StringCipher, AesCipher and AeadStringCipher get. Hex parsing works, while each
 * cipher ends in null or an exception when it reaches its transformation, charset or alias string.
 * AeadStringCipher fails inside static initialization, so the first getInstance raises an
 * ExceptionInInitializerError whose cause holds the message.
 */
package app.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.NoSuchAlgorithmException;

import util.StringCipher;

/** What of the crypto runs, and where its hidden strings stop it. */
@RunWith(RobolectricTestRunner.class)
public class CryptoTest {

    @Test
    public void hexHelpersRunCiphersStopAtTheirHiddenNames() throws Exception {
        // Two hex digits make each byte, and ff parses to -1 as a signed byte.
        assertArrayEquals(new byte[]{8, 18, -1}, StringCipher.hexToBytes("0812ff"));
        // the zero that pads a single hex digit is hidden (blank)
        assertEquals("812ff", StringCipher.bytesToHex(new byte[]{8, 18, -1}));
        // the DES transformation name is hidden
        assertThrows(NoSuchAlgorithmException.class, () -> new StringCipher("secret"));

        // AES: an empty key is refused; otherwise the charset and cipher names are hidden
        assertNull(AesCipher.encrypt("text", ""));
        // A 16-character key passes the empty check, yet encryption still yields null rather than
        // throwing.
        assertNull(AesCipher.encrypt("text", "0123456789abcdef"));
        // Decryption also returns null instead of throwing, here for base64 text with a short key.
        assertNull(AesCipher.decrypt("dGV4dA==", "key"));

        // AEAD: the key store key spec is built with a hidden alias before any key is made
        Application app = RuntimeEnvironment.getApplication();
        // A second call in the same process would throw NoClassDefFoundError instead, since a
        // class stays unusable after its static initializer fails.
        ExceptionInInitializerError e = assertThrows(ExceptionInInitializerError.class,
                () -> AeadStringCipher.getInstance(app));
        assertEquals("keystoreAlias must not be empty", e.getCause().getMessage());
    }
}
