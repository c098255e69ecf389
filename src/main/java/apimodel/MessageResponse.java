/*
 * Socket message carrying one message string; the initializer presets its type and an empty
 * payload.
 */
package apimodel;

public class MessageResponse extends protocol.SocketMessage<MessageResponse.MessageData> {

    {
        type = strings.StringDecoder.decode(new byte[]{}, "");
        data = new MessageData();
    }

    public static class MessageData {

        @mapping.Field("")
        public String message;

    }

}
