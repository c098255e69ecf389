/*
 * Socket message describing an order by order id and package name, with price and currency both
 * kept as strings; the initializer presets its type and an empty payload.
 */
package apimodel;

public class OrderResponse extends protocol.SocketMessage<OrderResponse.OrderData> {

    {
        type = strings.StringDecoder.decode(new byte[]{}, "");
        data = new OrderData();
    }

    public static class OrderData {

        @mapping.Field("")
        public String orderId;

        @mapping.Field("")
        public String packageName;

        @mapping.Field("")
        public String price;

        @mapping.Field("")
        public String currency;

    }

}
