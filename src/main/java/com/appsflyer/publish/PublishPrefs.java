/*
 * Int access to a preferences file named after the package plus ".publish", with writes applied
 * asynchronously, and the prefix of error report ids.
 */
package com.appsflyer.publish;

import android.content.Context;
import android.content.SharedPreferences;

import app.deviceinfo.AppInfo;

/**
 * Preferences of the publishing part.
 */
public class PublishPrefs {

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + ".publish", Context.MODE_PRIVATE);
    }

    public static void putInt(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getPrefs(context).getInt(key, defaultValue);
    }

    /**
     * Prefix of an error report's id: the same error counts anew in another app version.
     */
    public static String getReportPrefix(Context context) {
        // For example package a.b at version code 12 gives "a.b_12_", so ids from different
        // versions never match.
        return context.getPackageName() + "_" + AppInfo.getVersionCode(context) + "_";
    }
}
