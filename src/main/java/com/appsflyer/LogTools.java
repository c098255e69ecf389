/*
 * Thin static wrappers over Android's Log at verbose, debug and error levels, giving callers one
 * logging entry point.
 */
package com.appsflyer;

import android.util.Log;

public class LogTools {

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
