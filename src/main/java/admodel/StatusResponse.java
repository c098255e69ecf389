/*
 * Socket message whose payload pairs an int status with one AdListResponse.AdItem detail.
 */
package admodel;

public class StatusResponse extends protocol.SocketMessage<StatusResponse.StatusData> {

    public static class StatusData {

        @mapping.Field("")
        public int status;

        @mapping.Field("")
        public AdListResponse.AdItem detail;

    }

}
