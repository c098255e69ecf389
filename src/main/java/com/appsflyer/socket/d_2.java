package com.appsflyer.socket;

import com.appsflyer.GameSdk;

import protocol.SocketMessage;

/**
 * Sends messages to the game server.
 */
public class d_2 {
    private static final d_2 instance = new d_2();

    public static d_2 nn() {
        return instance;
    }

    /**
     * Writes the message as one line of JSON.
     *
     * @return false when it could not go out (not connected)
     */
    public boolean a(SocketMessage<?> message) {
        return SocketClient.getInstance().send(GameSdk.getGson().toJson(message));
    }
}
