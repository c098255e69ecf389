package com.appsflyer.publish;

import android.content.Context;

import com.facebook.appevents.h_2;

/**
 * Holds the app Context and the app events logger of the publishing SDKs.
 */
public class ContextHolder {
    private static Context context;
    private static h_2 appEvents;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        ContextHolder.context = context;
    }

    public static void setAppEvents(h_2 appEvents) {
        ContextHolder.appEvents = appEvents;
    }
}
