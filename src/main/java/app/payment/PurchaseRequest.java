/*
 * Purchase request whose public user and product ids are set directly and serialized as JSON text
 * under "uid" and "product_id"; null ids are left out and JSON errors are ignored.
 */
package app.payment;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseRequest {
    public String userId;    // 用户id
    public String productId; // 产品id

    public PurchaseRequest() {
    }

    /**
     * 转换成json格式的数据
     * @return json String
     */
    public String toJson() {
        JSONObject object = new JSONObject();

        try {
            object.put("uid", this.userId);
            object.put("product_id", this.productId);
        } catch (JSONException e) {

        }

        return object.toString();
    }
}
