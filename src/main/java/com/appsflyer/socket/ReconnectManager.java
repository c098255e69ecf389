/*
 * Lazily made singleton that, after init, watches socket state events and on DISCONNECTED
 * schedules one connect on the main thread after RECONNECT_DELAY_MS. A network-back call cancels
 * any pending connect and connects at once. Since connect returns early unless disconnected, extra
 * calls do nothing.
 */
package com.appsflyer.socket;

import android.os.Handler;
import android.os.Looper;

import eventbus.EventBus;
import eventbus.EventListener;
import eventbus.EventType;

/**
 * Reconnects a short while after the connection drops, and at once when the network comes back.
 */
public class ReconnectManager implements EventListener {
    public static final long RECONNECT_DELAY_MS = 3000;
    private static ReconnectManager instance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mReconnect = () -> SocketClient.getInstance().connect();

    public static synchronized ReconnectManager getInstance() {
        if (instance == null) {
            instance = new ReconnectManager();
        }
        return instance;
    }

    public void init() {
        EventBus.getInstance().subscribe(this, EventType.SOCKET_STATE);
    }

    public void onNetworkAvailable() {
        mHandler.removeCallbacks(mReconnect);
        mReconnect.run();
    }

    @Override
    public void onEvent(EventType eventType, Object data) {
        if (data == Connection.State.DISCONNECTED) {
            // Removing first keeps at most one delayed connect queued, so repeated drops restart
            // the 3 s wait instead of stacking.
            mHandler.removeCallbacks(mReconnect);
            mHandler.postDelayed(mReconnect, RECONNECT_DELAY_MS);
        }
    }
}
