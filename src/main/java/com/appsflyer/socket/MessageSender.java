/*
 * Eagerly made singleton that turns a protocol message into JSON with the SDK's Gson and hands the
 * text to SocketClient, which queues it and adds the newline.
 */
package com.appsflyer.socket;

import com.appsflyer.GameSdk;

import protocol.SocketMessage;

/**
 * Sends messages to the game server.
 */
public class MessageSender {
    private static final MessageSender instance = new MessageSender();

    public static MessageSender getInstance() {
        return instance;
    }

    /**
     * Writes the message as one line of JSON.
     *
     * @return false when it could not go out (not connected)
     */
    public boolean send(SocketMessage<?> message) {
        return SocketClient.getInstance().send(GameSdk.getGson().toJson(message));
    }
}
