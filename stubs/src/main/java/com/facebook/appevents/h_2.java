/* Stand-in for Facebook's app events logger (plain stand-in): aI(Context) makes a logger for the app. */
package com.facebook.appevents;

import android.content.Context;

public class h_2 {
    public static h_2 lastLogger;

    public final Context context;

    private h_2(Context context) {
        this.context = context;
    }

    public static h_2 aI(Context context) {
        lastLogger = new h_2(context);
        return lastLogger;
    }
}
