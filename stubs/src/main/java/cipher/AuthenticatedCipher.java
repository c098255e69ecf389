/*
 * Stand-in for the AEAD library's cipher (a small working replacement): AES-GCM from javax.crypto,
 * a fresh 12-byte nonce ahead of each cipher text, a 128-bit tag; associated data may be null.
 */
package cipher;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class AuthenticatedCipher {
    private static final int NONCE_BYTES = 12;
    private static final int TAG_BITS = 128;

    private final SecretKey key;

    public AuthenticatedCipher(SecretKey key) {
        this.key = key;
    }

    public byte[] encrypt(byte[] data, byte[] associatedData) throws GeneralSecurityException {
        byte[] nonce = new byte[NONCE_BYTES];
        new SecureRandom().nextBytes(nonce);
        byte[] sealed = cipher(Cipher.ENCRYPT_MODE, nonce, associatedData).doFinal(data);
        byte[] out = Arrays.copyOf(nonce, NONCE_BYTES + sealed.length);
        System.arraycopy(sealed, 0, out, NONCE_BYTES, sealed.length);
        return out;
    }

    public byte[] decrypt(byte[] data, byte[] associatedData) throws GeneralSecurityException {
        if (data.length < NONCE_BYTES + TAG_BITS / 8) throw new GeneralSecurityException("cipher text too short");
        Cipher cipher = cipher(Cipher.DECRYPT_MODE, Arrays.copyOf(data, NONCE_BYTES), associatedData);
        return cipher.doFinal(data, NONCE_BYTES, data.length - NONCE_BYTES);
    }

    private Cipher cipher(int mode, byte[] nonce, byte[] associatedData) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, key, new GCMParameterSpec(TAG_BITS, nonce));
        if (associatedData != null) cipher.updateAAD(associatedData);
        return cipher;
    }
}
