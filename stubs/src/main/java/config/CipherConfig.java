/*
 * Stand-in for the AEAD library's config (a small working replacement, see keys.KeyManager):
 * register makes its one key template, AES-GCM from javax.crypto, available to key sets.
 */
package config;

public class CipherConfig {
    private static final String AES256_GCM = "AES256_GCM";
    private static volatile boolean registered;

    public static void register() {
        registered = true;
    }

    public static boolean isRegistered(String keyTemplate) {
        return registered && AES256_GCM.equals(keyTemplate);
    }
}
