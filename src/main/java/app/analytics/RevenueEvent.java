/*
 * Carries one revenue record (sdk, type, id, name, event name, amount) and serializes it to flat
 * JSON, writing the eventName field under the key "event".
 */
package app.analytics;

import org.json.JSONException;
import org.json.JSONObject;

public class RevenueEvent extends JsonEvent {
    String  sdk;
    String  type;
    String  id;
    String  name;
    String  eventName;
    double  revenue;

    public RevenueEvent(String sdk, String type, String id, String name, String event, double revenue) {
        this.sdk = sdk;
        this.type = type;
        this.id = id;
        this.name = name;
        this.eventName = event;
        this.revenue = revenue;
    }

    @Override
    public JSONObject toJson() {
        JSONObject object = new JSONObject();

        try {
            object.put("sdk", this.sdk);
            object.put("type", this.type);
            object.put("id", this.id);
            object.put("name", this.name);
            object.put("event", this.eventName);
            // org.json rejects a NaN or infinite double with JSONException, which the catch below
            // prints, so such a revenue leaves an object holding only the five string keys.
            object.put("revenue", this.revenue);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }
}
