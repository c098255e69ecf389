/*
 * Socket message whose payload lists category names; the initializer presets the message type and
 * an empty payload.
 */
package apimodel;

import java.util.List;

public class CategoryResponse extends protocol.SocketMessage<CategoryResponse.CategoryData> {

    {
        type = strings.StringDecoder.decode(new byte[]{}, "");
        data = new CategoryData();
    }

    public static class CategoryData {

        @mapping.Field(value = "")
        public List<String> categories;

    }

}
