/*
 * Stand-in for the AEAD library's key set manager (a small working replacement): makes an AES-GCM
 * key once and keeps it, Base64-encoded, under the key set name in the named SharedPreferences
 * file. There is no key store here, so the master key uri is not used to wrap it.
 */
package keys;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import config.CipherConfig;

public class KeyManager {
    private final SecretKey key;

    private KeyManager(SecretKey key) {
        this.key = key;
    }

    public SecretKey getHandle() {
        return key;
    }

    public static class Builder {
        private String keyTemplate;
        private Context context;
        private String keysetName;
        private String prefFileName;

        public Builder withKeyTemplate(String keyTemplate) {
            this.keyTemplate = keyTemplate;
            return this;
        }

        public Builder withStorage(Context context, String keysetName, String prefFileName) {
            this.context = context;
            this.keysetName = keysetName;
            this.prefFileName = prefFileName;
            return this;
        }

        public Builder withMasterKey(String uri) {
            return this;
        }

        public KeyManager build() throws GeneralSecurityException {
            if (!CipherConfig.isRegistered(keyTemplate)) {
                throw new GeneralSecurityException("key template not registered: " + keyTemplate);
            }
            SharedPreferences prefs = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
            String stored = prefs.getString(keysetName, null);
            if (stored != null) {
                return new KeyManager(new SecretKeySpec(Base64.getDecoder().decode(stored), "AES"));
            }
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            SecretKey key = generator.generateKey();
            prefs.edit().putString(keysetName, Base64.getEncoder().encodeToString(key.getEncoded())).commit();
            return new KeyManager(key);
        }
    }
}
