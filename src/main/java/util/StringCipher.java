/*
 * Encrypts and decrypts bytes and strings with a symmetric javax.crypto Cipher keyed from a
 * string, and converts bytes to and from hex text. The constructor builds one encrypt and one
 * decrypt Cipher from the same 8-byte key. encryptToHex feeds string bytes through encrypt and
 * then bytesToHex, and decryptFromHex runs hexToBytes, decrypt and string decoding in reverse.
 */
package util;

import strings.StringDecoder;

import android.util.Log;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StringCipher {
    private static String defaultKey = StringDecoder.decode(new byte[]{}, "");// 默认密码
    private Cipher encryptCipher = null;
    private Cipher decryptCipher = null;

    /**
     * 将byte数组转换为表示16进制值的字符串， 如：byte[]{8,18}转换为：0813， 和public static byte[]
     * hexToBytes(String bHex) 互为可逆的转换过程
     *
     * @param arrB 需要转换的byte数组
     * @return 转换后的字符串
     * @throws Exception 本方法不处理任何异常，所有异常全部抛出
     */
    public static String bytesToHex(byte[] arrB) throws Exception {
        int iLen = arrB.length;
        // 每个byte用两个字符才能表示，所以字符串的长度是数组长度的两倍
        StringBuffer sb = new StringBuffer(iLen * 2);
        for (int i = 0; i < iLen; i++) {
            int intTmp = arrB[i];
            // 把负数转换为正数
            while (intTmp < 0) {
                // One addition always suffices because a byte is at least -128; for example, -1
                // becomes 255 and prints as ff.
                intTmp = intTmp + 256;
            }
            // 小于0F的数需要在前面补0
            if (intTmp < 16) {
                sb.append(StringDecoder.decode(new byte[]{}, ""));
            }
            // Radix 16 gives lowercase digits, one digit below 16 and two from 16 up; for example,
            // 18 gives 12.
            sb.append(Integer.toString(intTmp, 16));
        }
        return sb.toString();
    }

    /**
     * 将表示16进制值的字符串转换为byte数组， 和public static String bytesToHex(byte[] arrB) 互为可逆的转换过程
     *
     * @param bHex 需要转换的字符串
     * @return 转换后的byte数组
     * @throws Exception 本方法不处理任何异常，所有异常全部抛出
     */
    public static byte[] hexToBytes(String bHex) throws Exception {
        byte[] arrOut;
        // 两个字符表示一个字节，所以字节数组长度是字符串长度除以2
        arrOut = new byte[bHex.getBytes().length / 2];
        byte[] arrB = bHex.getBytes();
        int inLen = arrB.length;
        for (int i = 0; i < inLen; i += 2) {
            String strTmp = new String(arrB, i, 2);
            // parseInt accepts upper- or lowercase digits, and values 128 to 255 wrap to negative
            // in the cast; for example, ff becomes -1, inverting bytesToHex.
            arrOut[i / 2] = (byte) Integer.parseInt(strTmp, 16);
        }
        return arrOut;
    }

    /**
     * 默认构造方法，使用默认密钥
     */
    public StringCipher() throws Exception {
        this(defaultKey);
    }

    /**
     * 指定密钥构造方法
     *
     * @param strKey 密钥：Key值
     */
    public StringCipher(String strKey) throws Exception {
        // Key bytes come from the string's platform-default charset encoding, and createKey then
        // fits them to 8 bytes.
        Key key = createKey(strKey.getBytes());
        // Both ciphers share the same transformation name and key but are separate objects, so
        // each keeps its own mode.
        encryptCipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, ""));
        encryptCipher.init(Cipher.ENCRYPT_MODE, key);
        decryptCipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, ""));
        decryptCipher.init(Cipher.DECRYPT_MODE, key);
    }


    /**
     * 加密字节数组
     */
    public byte[] encrypt(byte[] strBytes) throws Exception {
        return encryptCipher.doFinal(strBytes);
    }

    /**
     * 加密字符串
     *
     * @param strIn 需要加密的字符串
     * @return 加密后的字符串
     */
    public String encryptToHex(String strIn) throws Exception {
        return bytesToHex(encrypt(strIn.getBytes()));
    }

    /**
     * 解密字节数组
     */
    public byte[] decrypt(byte[] strBytes) throws Exception {
        // Decrypt calls are serialized on the shared Cipher, because doFinal works on that
        // object's internal state.
        synchronized (decryptCipher) {
            return decryptCipher.doFinal(strBytes);
        }
    }

    /**
     * 解密字符串
     *
     * @param strIn 需要解密的字符串
     * @return 解密后的字符串
     */
    public String decryptFromHex(String strIn) throws Exception {

        // Any failure, whether bad hex or a failed decryption, is logged and turned into an empty
        // string, so callers cannot tell it apart from a decrypted empty string.
        try {
            // Decrypted bytes are decoded with the platform default charset, matching the getBytes
            // call in encryptToHex.
            return new String(this.decrypt(hexToBytes(strIn)));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(StringDecoder.decode(new byte[]{}, ""), e.getMessage());
        }
        return "";
    }

    /**
     * 从指定字符串生成密钥，密钥所需的字节数组长度为8位 不足8位时后面补0，超出8位只取前8位
     *
     * @param keyStr 指定的字符串
     * @return 生成的密钥
     */
    private Key createKey(byte[] keyStr) throws Exception {
        // For example, a 3-byte key string leaves bytes 3 to 7 at zero, and a 10-byte one keeps
        // only its first 8.
        byte[] key = new byte[8];
        for (int i = 0; i < key.length && i < keyStr.length; i++) {
            key[i] = keyStr[i];
        }
        return new SecretKeySpec(key, StringDecoder.decode(new byte[]{}, ""));
    }
}
