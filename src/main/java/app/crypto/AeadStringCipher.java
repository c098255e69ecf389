/*
 * Encrypts and decrypts strings with a Tink AEAD primitive whose keyset is stored in
 * SharedPreferences and wrapped by an Android key store master key. getInstance lazily builds one
 * shared instance. Its constructor registers Tink's AEAD types, makes sure the key store key
 * exists through KeyStoreSpecs, and then loads or creates the keyset. encrypt and decrypt convert
 * between UTF-8 text and Base64 ciphertext. Both treat null and empty associated data as none, so
 * a value must be decrypted with the same associated data it was encrypted with.
 */
package app.crypto;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.aead.AeadFactory;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;
import com.google.crypto.tink.subtle.Base64;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import strings.StringDecoder;

/**
 * String encryption with associated data, backed by a key held in the Android key store.
 * A single instance is shared.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class AeadStringCipher {

    private final Aead aead;
    /**
     * Set once by getInstance and then kept for the life of the process.
     */
    private static AeadStringCipher instance;
    private final String packageName;

    /**
     * Synchronized so that concurrent first calls build only one instance. The Context is used
     * only on that first call, and if construction throws, instance stays null and the next call
     * tries again.
     */
    public static synchronized AeadStringCipher getInstance(Context ctx)
            throws GeneralSecurityException, IOException
    {
        if (null == instance)
        {
            instance = new AeadStringCipher(ctx);
        }
        return instance;
    }

    private static final String keysetPrefName;
    private static final String masterKeyUri;

    static
    {
        keysetPrefName = StringDecoder.decode
                (
                        new byte[]
                                {
                                },

                        ""
                );

        masterKeyUri = StringDecoder.decode
                (
                        new byte[]
                                {
                                },


                        ""
                );
    }

    private AeadStringCipher(Context ctx)
            throws GeneralSecurityException, IOException
    {
        // Registering the AEAD key types must come before the keyset manager and AeadFactory run,
        // or Tink cannot build the primitive.
        AeadConfig.register();

        packageName = ctx.getPackageName();

        // makes sure the key store key exists and returns its alias
        String masterKeyString = KeyStoreSpecs.ensureKeyExists
                (
                        KeyStoreSpecs.keySpec
                );


        // The keyset is read from SharedPreferences under a keyset name and a preference file name
        // that both end with the package name. It is protected by the key store key named by the
        // master key URI, which is a decoded prefix plus the alias from ensureKeyExists. When no
        // keyset is stored yet, the builder generates one from the DEFAULT template.
        aead = AeadFactory
        .getPrimitive
        (
                new AndroidKeysetManager.Builder()
                        .withKeyTemplate(CipherSchemes.AeadScheme.DEFAULT.keyTemplate())
                        .withSharedPref
                                (
                                        ctx,

                                        StringDecoder.decode
                                        (
                                                new byte[]
                                                {
                                                },
                                                ""

                                        ) +

                                         ctx.getPackageName(),

                                        StringDecoder.decode
                                        (
                                                new byte[]
                                                        {
                                                        },

                                                ""
                                        ) +

                                         ctx.getPackageName()
                                )

                        .withMasterKeyUri(StringDecoder.decode
                                (
                                        new byte[]
                                                {
                                                },
                                                ""
                                        ) +
                                         masterKeyString)

                        .build()
                        .getKeysetHandle()
        );
    }

    /**
     * Encrypts the given plaintext.
     *   @param  plainText the plaintext to be encrypted.
     *   @param associatedData associated data; none is used when it is empty.
     *   @return the encoded ciphertext.
     */
    public String encrypt(String plainText, String associatedData)
            throws GeneralSecurityException
    {
        byte[] plainTextData = plainText.getBytes(StandardCharsets.UTF_8);

        byte[] associatedDataBytes;

        // TextUtils.isEmpty is true for both null and "", so either one means no associated data,
        // and decrypt maps them the same way.
        if(TextUtils.isEmpty(associatedData))
        {
            associatedDataBytes = null;
        }else{
            associatedDataBytes = associatedData.getBytes(StandardCharsets.UTF_8);
        }

        // The ciphertext bytes are returned as Base64 text, which decrypt decodes with
        // Base64.DEFAULT.
        return Base64.encode
                (
                        aead.encrypt(plainTextData, associatedDataBytes)
                );
    }

    /**
     * Decrypts the given encoded ciphertext.
     *
     * @throws GeneralSecurityException if decryption is not successful.
     */
    public String decrypt(String cipherText, String associatedData)
            throws GeneralSecurityException
    {
        final byte[] cipherTextBytes = Base64.decode
                (
                        cipherText, Base64.DEFAULT
                );

        byte[] associatedDataBytes;
        if(TextUtils.isEmpty(associatedData))
        {
            associatedDataBytes = null;
        }
        else
        {
            associatedDataBytes = associatedData.getBytes(StandardCharsets.UTF_8);
        }

        // Throws GeneralSecurityException when the ciphertext was altered, was made with another
        // keyset, or was encrypted with different associated data.
        final byte[] plainTextBytes = aead.decrypt
                (
                    cipherTextBytes, associatedDataBytes
                );
        // Charset.decode replaces malformed UTF-8 sequences with the replacement character instead
        // of throwing.
        final ByteBuffer plainTextBuffer = ByteBuffer.wrap(plainTextBytes);
        final CharBuffer plainTextChars = StandardCharsets.UTF_8.decode(plainTextBuffer);
        return plainTextChars.toString();
    }
}
