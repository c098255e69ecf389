/*
 * Stand-in for the AEAD library's config (a small working replacement, see keys.KeyManager): its
 * one scheme, AES-GCM from javax.crypto, is built in, so there is nothing to register.
 */
package config;

public class CipherConfig {
    public static void register() {
    }
}
