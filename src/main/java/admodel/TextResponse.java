/*
 * Socket message whose payload carries one text message string.
 */
package admodel;

public class TextResponse extends protocol.SocketMessage<TextResponse.TextData> {

    public static class TextData {

        @mapping.Field("")
        public String message;

    }

}
