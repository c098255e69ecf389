package com.appsflyer;

import android.content.Context;

import app.deviceinfo.AppInfo;

/**
 * True when the app runs as a debug build (AppInfo.getPackageName then names the release package).
 */
public class a_2 {
    public static boolean a(Context context) {
        return AppInfo.isDebug(context);
    }
}
