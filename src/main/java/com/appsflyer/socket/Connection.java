/*
 * The three states that SocketClient moves through and publishes on SOCKET_STATE.
 */
package com.appsflyer.socket;

/**
 * States of the game-server connection.
 */
public class Connection {

    public enum State {
        CONNECTING,
        /** Connected: messages can be sent. */
        CONNECTED,
        DISCONNECTED
    }
}
