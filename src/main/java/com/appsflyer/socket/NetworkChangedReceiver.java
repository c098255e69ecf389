/*
 * Registers itself for connectivity broadcasts on the application as soon as it is built, and on
 * each broadcast not reporting lost connectivity tells ReconnectManager the network is back.
 */
package com.appsflyer.socket;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Watches connectivity and has the game-server connection reconnect when the network is back.
 */
public class NetworkChangedReceiver extends BroadcastReceiver {

    public NetworkChangedReceiver(Application application) {
        application.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra counts as connected; connect ignores the call while already connected or
        // connecting.
        if (!intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
            ReconnectManager.getInstance().onNetworkAvailable();
        }
    }
}
