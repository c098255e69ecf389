/*
 * Holds one name and an arbitrary value and serializes them as an analytics JSON object under
 * "name" and "value"; a JSON error is printed and the partly filled object is returned.
 */
package app.analytics;

import org.json.JSONException;
import org.json.JSONObject;

public class AttributeEvent extends JsonEvent {

    String name;
    Object value;

    public AttributeEvent(String key, Object value) {
        this.name = key;
        this.value = value;
    }

    @Override
    public JSONObject toJson() {
        JSONObject object = new JSONObject();

        try {
            object.put("name", name);
            object.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }
}
