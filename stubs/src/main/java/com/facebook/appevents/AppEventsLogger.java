/* Stand-in for Facebook's app events logger (plain stand-in): newLogger(Context) makes a logger for the app. */
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    public static AppEventsLogger lastLogger;

    public final Context context;

    private AppEventsLogger(Context context) {
        this.context = context;
    }

    public static AppEventsLogger newLogger(Context context) {
        lastLogger = new AppEventsLogger(context);
        return lastLogger;
    }
}
