/*
 * Mutable holder of a server message; the constructor stores both strings exactly as given, nulls
 * included.
 */
package messages;

/**
 * A message received from the game server: its type and its whole text.
 */
public class SocketResponse {

    public String type;

    public String payload;

    public SocketResponse(String type, String payload) {
        this.type = type;
        this.payload = payload;
    }
}
