package app.crypto;

import com.google.crypto.tink.aead.AeadKeyTemplates;
import com.google.crypto.tink.proto.KeyTemplate;

/**
 * The encryption schemes AeadStringCipher picks: the AEAD key template of its key set, and the
 * scheme of its secondary data.
 */
public class CipherSchemes {

    public enum SecondaryScheme {
        DEFAULT
    }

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
