/*
 * Plain envelope with public, mutable fields; T fixes the type of data, and error stays null
 * unless something sets it.
 */
package protocol;

/**
 * A message of the game-server connection: its type, its data and the server's error, if any.
 */
public class SocketMessage<T> {

    public String type;

    public T data;

    public String error;
}
