/*
 * Describes and provisions the Android key store key that AeadStringCipher uses as its master key.
 * The static initializer decodes the provider name, cipher name and alias, then builds keySpec: a
 * 256-bit key for both encryption and decryption, with a decoded block mode and padding.
 * ensureKeyExists checks a spec with validateSpec, looks the alias up in the key store, and
 * generates the key only when it is missing.
 */
package app.crypto;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import strings.StringDecoder;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;

import javax.crypto.KeyGenerator;

/**
 * Builds, checks and creates the Android key store key used for encryption.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
final public class KeyStoreSpecs
{
    static final String cipherName;

    static String keyAlias;

    /** the default spec for the key */
    @NonNull
    public static final KeyGenParameterSpec keySpec;


    /**
     * Shared by buildKeySpec and validateSpec, so specs built here always pass the size check. A
     * key already stored under the alias is kept as is, even if this value changes.
     */
    private static final int keySizeBits = 256;

    private static String keystoreProvider;


    static
    {
        keystoreProvider = StringDecoder.decode
        (
            new byte[]{},
            ""
        );

        cipherName = StringDecoder.decode
        (
            new byte[]{},
            ""
        );

        keyAlias = StringDecoder.decode
        (
            new byte[]{},
            ""
        );

        // keySpec takes its alias from its own decoded string, while defaultKeySpec uses keyAlias.
        keySpec = buildKeySpec
        (
            StringDecoder.decode
            (
                new byte[]{},
                ""
            )
        );
    }


    /**
     * @param alias key store alias of the key
     * @return the KeyGenParameterSpec
     **/
    @NonNull
    private static
    KeyGenParameterSpec buildKeySpec(@NonNull String alias)
    {
        // The purposes are ENCRYPT | DECRYPT, the exact value validateSpec demands; block mode and
        // padding come from decoded names.
        return new KeyGenParameterSpec.Builder
        (
                alias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT
        )
        .setBlockModes(StringDecoder.decode(new byte[]{}, ""))
        .setEncryptionPaddings(StringDecoder.decode(new byte[]{}, ""))
        .setKeySize(keySizeBits)
        .build();
    }

    @NonNull
    private static KeyGenParameterSpec defaultKeySpec()
    {
        return buildKeySpec(keyAlias);
    }


    /**
     * Creates the key when the key store does not hold it yet.
     *
     * @return the alias of the key
     */
    @NonNull
    public static
    String ensureKeyExists(@NonNull KeyGenParameterSpec keySpec)
        throws GeneralSecurityException, IOException
    {
        validateSpec(keySpec);

        // The key is generated only when the alias is absent, so repeated calls and later launches
        // reuse the same key. A key already under the alias is not compared with the spec.
        if
        (
            !keyExists(keySpec.getKeystoreAlias())

        )
            generateKey(keySpec);

        return keySpec.getKeystoreAlias();
    }

    /**
     * Checks the key size, block modes, purposes and paddings of the spec.
     *
     * @throws IllegalArgumentException if the spec is rejected
     */
    private static
    void validateSpec(KeyGenParameterSpec keySpec)
    {
        // Example: a spec built with setKeySize(128) is rejected, with its size in the message.
        if(keySpec.getKeySize() != keySizeBits)
        {
            throw new
                   IllegalArgumentException
            (
                StringDecoder.decode
                (
                    new byte[]{},
                    ""
                ) +
                keySpec.getKeySize() +
                StringDecoder.decode
                (
                    new byte[]{},
                    ""
                )
            );
        }

        if(keySpec.getBlockModes().equals(new String[]{StringDecoder.decode(new byte[]{}, "")}))
        {
            throw new
                    IllegalArgumentException
            (
                    StringDecoder.decode
                    (
                        new byte[]{},
                        ""
                    ) +
                    Arrays.toString(keySpec.getBlockModes())
            );
        }

        // The purposes must equal exactly 3 (PURPOSE_ENCRYPT 1 | PURPOSE_DECRYPT 2). A spec that
        // also allows signing, or allows only encryption, is rejected.
        if(keySpec.getPurposes() != (KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT))
        {
            throw new
                    IllegalArgumentException
            (
                StringDecoder.decode
                (
                        new byte[]{},
                        ""
                ) +
                keySpec.getPurposes()
            );
        }

        if
        (
            keySpec.getEncryptionPaddings()
                .equals(new String[]{StringDecoder.decode(new byte[]{}, "")})
        )
        {
            throw new
                   IllegalArgumentException
            (
                StringDecoder.decode
                (
                    new byte[]{},
                    ""
                ) +
                 Arrays.toString(keySpec.getEncryptionPaddings())
            );

        }
    }

    private static
    void generateKey(@NonNull KeyGenParameterSpec keySpec)
        throws GeneralSecurityException
    {
        // The generator is bound to keystoreProvider, the same provider keyExists queries, so the
        // new key lands where the existence check will find it.
        final KeyGenerator keyGenerator = KeyGenerator
        .getInstance
        (
            StringDecoder.decode(new byte[]{}, ""),
            keystoreProvider
        );

        keyGenerator.init(keySpec);

        // With a KeyGenParameterSpec the key is kept by the key store under the spec's alias, so
        // the returned key object is not needed.
        keyGenerator.generateKey();
    }

    private static
    boolean keyExists(@NonNull String keyAliasInput)
        throws GeneralSecurityException, IOException
    {
        KeyStore keyStore = KeyStore.getInstance
        (
            keystoreProvider
        );

        // A KeyStore must be loaded before containsAlias can be called; null here means no input
        // stream or password.
        keyStore.load(null);

        return keyStore.containsAlias(keyAliasInput);
    }
}
