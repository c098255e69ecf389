/*
 * Socket message whose payload carries a single int time value.
 */
package admodel;

public class TimeResponse extends protocol.SocketMessage<TimeResponse.TimeData> {

    public static class TimeData {

        @mapping.Field("")
        public int time;

    }

}
