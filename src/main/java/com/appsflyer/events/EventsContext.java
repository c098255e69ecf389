/*
 * Holds the process-wide context set during init, plus a handler bound to the main looper that is
 * created when the class loads. getContext returns null until setContext runs.
 */
package com.appsflyer.events;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class EventsContext {
    private static Context context;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        EventsContext.context = context;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }
}
