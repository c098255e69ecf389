package com.appsflyer.socket;

/**
 * States of the game-server connection.
 */
public class a_2 {

    public enum a_3 {
        CONNECTING,
        /** Connected: messages can be sent. */
        akE,
        DISCONNECTED
    }
}
