/*
 * Socket message holding a title and an int count; the initializer presets its type and an empty
 * payload.
 */
package apimodel;

public class ListResponse extends protocol.SocketMessage<ListResponse.ListData> {

    {
        type = strings.StringDecoder.decode(new byte[]{}, "");
        data = new ListData();
    }

    public static class ListData {

        @mapping.Field("")
        public String title;

        @mapping.Field("")
        public int count;
    }

}
