/*
 * Records how many times a named event happened and serializes it as {"e": name, "times": count};
 * on a JSONException the error is printed and any keys already put are returned.
 */
package app.analytics;

import org.json.JSONException;
import org.json.JSONObject;

public class CountEvent extends JsonEvent {
    String eventName;
    int times;

    public CountEvent(String eventName, int times) {
        this.eventName = eventName;
        this.times = times;
    }

    @Override
    public JSONObject toJson() {
        JSONObject object = new JSONObject();

        try {
            object.put("e", this.eventName);
            object.put("times", this.times);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }
}
