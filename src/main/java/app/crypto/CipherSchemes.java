/*
 * Names the AEAD schemes as an enum whose only member, DEFAULT, carries Tink's AES-256-GCM key
 * template for building a key set.
 */
package app.crypto;

import com.google.crypto.tink.aead.AeadKeyTemplates;
import com.google.crypto.tink.proto.KeyTemplate;

/**
 * The encryption scheme AeadStringCipher picks: the AEAD key template of its key set.
 */
public class CipherSchemes {

    public enum AeadScheme {
        DEFAULT(AeadKeyTemplates.AES256_GCM);

        private final KeyTemplate keyTemplate;

        AeadScheme(KeyTemplate keyTemplate) {
            this.keyTemplate = keyTemplate;
        }

        public KeyTemplate keyTemplate() {
            return keyTemplate;
        }
    }
}
