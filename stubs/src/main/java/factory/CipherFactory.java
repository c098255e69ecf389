/* Stand-in for the AEAD library's primitive factory (a small working replacement, see keys.KeyManager). */
package factory;

import cipher.AuthenticatedCipher;

import javax.crypto.SecretKey;

public class CipherFactory {
    public static AuthenticatedCipher create(SecretKey handle) {
        return new AuthenticatedCipher(handle);
    }
}
