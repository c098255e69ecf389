/*
 * Payload-free socket message; the initializer sets its type and an empty data object.
 */
package apimodel;

public class EmptyResponse extends protocol.SocketMessage<EmptyResponse.EmptyData> {

    {
        type = strings.StringDecoder.decode(new byte[]{}, "");
        data = new EmptyData();
    }

    public static class EmptyData {

    }

}
