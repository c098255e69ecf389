/*
 * Encrypts and decrypts strings with a javax.crypto Cipher keyed directly from caller-supplied key
 * text, returning Base64 text. Both methods first force the key to exactly 16 characters,
 * truncating longer keys or appending a decoded filler string to shorter ones. They then turn it
 * into key bytes, build the SecretKeySpec and Cipher from decoded names, and run one doFinal.
 * Neither method throws: each failure is printed and reported as null, so callers must check for
 * null. The key-fitting steps are written twice, so encrypt and decrypt agree only while both
 * copies stay identical.
 */
package app.crypto;

import android.text.TextUtils;

import strings.StringDecoder;
import com.google.crypto.tink.subtle.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Symmetric string encryption with a key cut or padded to 16 characters.
 */
public class AesCipher {

    /**
     * @param content text to encrypt
     * @param branchPrivateKey key text
     * @return the encoded cipher text, or null on an empty key or on failure
     */
    public static
    String
    encrypt
    (
        String content,
        String branchPrivateKey
    )
    {
        try
        {
            // Only encrypt rejects a null or empty key up front. In decrypt a null key fails at
            // length() and returns null through the outer catch, while an empty key is padded.
            if
            (
                TextUtils.isEmpty(branchPrivateKey)
            )
                {
                    System.out.print(StringDecoder.decode(new byte[]{},""));
                    return null;
                }

            // 判断Key是否为16位
            int len = branchPrivateKey.length();

            if
            (
                len != 16

            )
            {
                if
                (
                    len > 16

                )
                {
                    // Example: a 20-character key keeps its first 16 characters. The length is
                    // counted in chars, so the byte length of raw still depends on the characters
                    // and the decoded charset name.
                    branchPrivateKey = branchPrivateKey.substring(0, 16);

                } else if
                (
                    len < 16

                )
                {
                    // Example: a 10-character key gets the decoded filler appended 16 - 10 = 6
                    // times.
                    int howMuch = 16 - len;
                    for
                    (
                        int i = 0;
                        i < howMuch;
                        i++
                    )
                        branchPrivateKey += StringDecoder.decode(new byte[]{},"");
                }
            }



            byte[] raw = branchPrivateKey.getBytes(StringDecoder.decode(new byte[]{},""));

            SecretKeySpec
            skeySpec = new
            SecretKeySpec
            (
                raw,
                StringDecoder.decode
                (
                    new
                    byte[]
                    {
                    },
                    ""
                )
            );

            Cipher
                cipher = Cipher
            .getInstance
            (
                StringDecoder.decode
                (
                    new
                    byte[]
                    {
                    },
                    ""
                ),

                StringDecoder.decode
                (
                    new
                    byte[]
                    {
                    },
                    ""
                )
            );

            // A new Cipher is created and initialized on every call, so no cipher state is shared
            // between calls.
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);

            byte[] encrypted = cipher.doFinal
                 (
                     content.getBytes
                     (
                         StringDecoder.decode
                         (
                             new
                             byte[]
                             {},
                             ""
                         )
                     )
                 );

            return Base64.encode(encrypted);
        }
        catch(Exception e)
        {
            e.printStackTrace();

            // Any failure, including a null content or an unknown algorithm name, ends here as
            // null after the stack trace is printed.
            return null;
        }
    }



    /**
     * @param encryptedData encoded cipher text
     * @param branchPrivateKey key text
     * @return the plain text, or null on failure
     */
    public static
    String
    decrypt
    (
        String encryptedData,
        String branchPrivateKey
    )
    {
        try
        {
            // 判断Key是否为16位
            int len = branchPrivateKey.length();

            if
            (
                len != 16

            )
            {
                if
                (
                    len > 16

                )
                {
                    branchPrivateKey = branchPrivateKey.substring(0, 16);
                }

                else
                if
                (
                    len < 16
                )
                {
                    int howMuch = 16 - len;

                    for
                    (
                        int
                            i = 0;
                            i < howMuch;
                                i++
                    )

                        branchPrivateKey += StringDecoder.decode(new byte[]{},"");
                }
            }

            byte[] raw = branchPrivateKey.getBytes(StringDecoder.decode(new byte[]{},""));
            SecretKeySpec
            skeySpec = new
            SecretKeySpec
            (
                raw,

                StringDecoder.decode
                (
                    new
                    byte[]
                    {
                    },
                    ""
                )
            );

            Cipher
            cipher = Cipher.getInstance
            (
                StringDecoder.decode
                (
                    new
                    byte[]
                    {
                    },
                    ""
                ),

                StringDecoder.decode
                (
                    new
                    byte[]
                    {
                    },
                    ""
                )
            );

            cipher.init(Cipher.DECRYPT_MODE, skeySpec);

            byte[] encrypted = Base64.decode(encryptedData);

            // Failures up to this point, such as an unknown algorithm name, go to the outer catch
            // with a full stack trace; only failures inside this block reach the inner catch.
            try
            {
                byte[] original = cipher.doFinal(encrypted);

                // A round trip returns the original text only when this decoded charset name
                // matches the one encrypt used for content.
                return new String
                (
                    original,
                    StringDecoder.decode
                    (
                        new
                        byte[]
                        {
                        },
                        ""
                    )
                );
            }
            catch(Exception e)
            {
                // A doFinal failure is reported with a single line of text instead of a stack
                // trace, and still yields null.
                System.out.println(e.toString());

                return null;
            }
        }

        catch(Exception ex)
        {
            ex.printStackTrace();

            return null;

        }
    }
}
