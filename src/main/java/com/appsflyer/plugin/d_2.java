package com.appsflyer.plugin;

import android.app.Activity;

/**
 * The engine plugin's state: whether it is ready for callbacks, and the Activity it runs in.
 */
public class d_2 {
    private static final d_2 instance = new d_2();

    public volatile boolean akm;

    public volatile Activity hF;

    private d_2() {}

    public static d_2 mW() {
        return instance;
    }
}
