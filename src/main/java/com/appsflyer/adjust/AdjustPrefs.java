/*
 * Stores strings in a private SharedPreferences file named after the package plus
 * ".android_adjust", and checks whether the app is debuggable. Writes use commit, so they block
 * until the data is written.
 */
package com.appsflyer.adjust;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

@SuppressLint("ApplySharedPref")
public class AdjustPrefs {

    private static SharedPreferences prefs;

    public static void saveString(Context context, String key, String value) {
        // A null context makes the write a no-op and the read return the default.
        if (context == null) return;
        getPrefs(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key, String defaultValue) {
        if (context == null) return defaultValue;
        return getPrefs(context).getString(key, defaultValue);
    }

    public static boolean isDebuggable(Context context) {
        return 0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
    }

    /**
     * Synchronized so only one instance is cached; the first context passed picks the file.
     */
    private synchronized static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(
                    context.getPackageName() + ".android_adjust", Context.MODE_PRIVATE);
        }
        return prefs;
    }

}
