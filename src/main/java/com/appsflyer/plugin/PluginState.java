/*
 * Eagerly made singleton of two volatile fields that any thread reads without locking;
 * GameActivity sets the activity first and ready only after the bridge.
 */
package com.appsflyer.plugin;

import android.app.Activity;

/**
 * The engine plugin's state: whether it is ready for callbacks, and the Activity it runs in.
 */
public class PluginState {
    private static final PluginState instance = new PluginState();

    public volatile boolean ready;

    public volatile Activity activity;

    private PluginState() {}

    public static PluginState getInstance() {
        return instance;
    }
}
