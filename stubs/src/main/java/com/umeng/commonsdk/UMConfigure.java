/* Stand-in for Umeng's analytics SDK start (plain stand-in): keeps what it was given. */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static Context context;
    public static String appKey;
    public static String channel;
    public static int deviceType;
    public static boolean encryptEnabled;
    public static boolean logEnabled;
    public static int initCount;

    /**
     * Only stores its arguments and drops pushSecret, unlike Umeng's init, which starts the SDK.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.context = context;
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        UMConfigure.deviceType = deviceType;
        initCount++;
    }

    public static void setEncryptEnabled(boolean enabled) {
        encryptEnabled = enabled;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
