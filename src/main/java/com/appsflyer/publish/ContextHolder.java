/*
 * Static holders with no guard: getContext returns null until setContext runs, and each setter
 * simply replaces the stored value.
 */
package com.appsflyer.publish;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;

/**
 * Holds the app Context and the app events logger of the publishing SDKs.
 */
public class ContextHolder {
    private static Context context;
    private static AppEventsLogger appEvents;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        ContextHolder.context = context;
    }

    public static void setAppEvents(AppEventsLogger appEvents) {
        ContextHolder.appEvents = appEvents;
    }
}
