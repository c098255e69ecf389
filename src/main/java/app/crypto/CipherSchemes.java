package app.crypto;

/**
 * The encryption schemes AeadStringCipher picks: the AEAD key template of its key set, and the
 * scheme of its secondary data.
 */
public class CipherSchemes {

    public enum SecondaryScheme {
        DEFAULT
    }

    public enum AeadScheme {
        DEFAULT("AES256_GCM");

        private final String keyTemplate;

        AeadScheme(String keyTemplate) {
            this.keyTemplate = keyTemplate;
        }

        public String keyTemplate() {
            return keyTemplate;
        }
    }
}
