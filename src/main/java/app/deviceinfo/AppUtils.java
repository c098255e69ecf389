/*
 * Stateless static helpers, apart from one shared Random, that read the Context given on each
 * call: the app's own preferences and files, connectivity and manifest meta-data. Lookups that can
 * fail quietly fall back to a default or "", while the file helpers pass their I/O and cipher
 * exceptions on to the caller.
 */
package app.deviceinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;

import app.crypto.AeadStringCipher;

import util.StringCipher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;

public class AppUtils {
    private static final Random random = new Random();

    /**
     * Trims the text and turns each run of white space into one space.
     */
    public static String collapseWhitespace(String text) {
        if (text == null) {
            return "";
        }
        // For example "  a \t b  " becomes "a b"; null gives "" rather than null.
        return text.trim().replaceAll("\\s+", " ");
    }

    /**
     * Type name of the active network ("WIFI", "MOBILE" ...), "" without one.
     */
    public static String getNetworkName(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No ConnectivityManager and no active network both give "".
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null ? "" : info.getTypeName();
    }

    /**
     * A preference value kept encrypted by AeadStringCipher (its key as associated data).
     */
    public static String getDecryptedString(Context context, String key, String defaultValue) {
        // Read from the preferences file named after the package; null and "" both return
        // defaultValue without decrypting.
        String value = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString(key, null);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return AeadStringCipher.getInstance(context).decrypt(value, key);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * @return true with the given chance in percent (0 never, 100 always)
     */
    public static boolean rollChance(int percent) {
        // nextInt(100) is 0 to 99, so percent 30 is true for 30 of the 100 values; a negative
        // percent acts as 0, above 100 as 100.
        return random.nextInt(100) < percent;
    }

    /**
     * Reads a text file of the app's files dir; an encrypted one is kept as StringCipher hex.
     */
    public static String readFile(Context context, String name, boolean encrypted) throws Exception {
        // Whole file read at once as UTF-8; a missing file throws instead of giving empty text.
        String text = new String(Files.readAllBytes(new File(context.getFilesDir(), name).toPath()), StandardCharsets.UTF_8);
        return encrypted ? new StringCipher().decryptFromHex(text) : text;
    }

    /**
     * Writes a text file of the app's files dir; encrypted as StringCipher hex when asked.
     */
    public static void writeFile(Context context, String name, String text, boolean encrypted) throws Exception {
        String content = encrypted ? new StringCipher().encryptToHex(text) : text;
        // FileOutputStream replaces any earlier content, and try-with-resources closes the file
        // even when the write throws.
        try (OutputStream out = new FileOutputStream(new File(context.getFilesDir(), name))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The manifest meta-data value as text, "" when absent.
     */
    public static String getMetaDataString(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(key);
            // Any type of value is turned to text, so an integer 5 gives "5".
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
