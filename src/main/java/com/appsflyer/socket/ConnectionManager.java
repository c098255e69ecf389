/*
 * Lazily made singleton whose init subscribes the config and stats stores before connecting, so
 * the server's first messages already reach them.
 */
package com.appsflyer.socket;

import app.settings.AttributionState;
import app.settings.ConfigStore;

/**
 * Opens the game-server connection once the settings its messages fill are listening.
 */
public class ConnectionManager {
    private static ConnectionManager instance;

    public static synchronized ConnectionManager getInstance() {
        if (instance == null) {
            instance = new ConnectionManager();
        }
        return instance;
    }

    public void init() {
        ConfigStore.getInstance().init();
        AttributionState.getInstance().init();
        SocketClient.getInstance().connect();
    }
}
