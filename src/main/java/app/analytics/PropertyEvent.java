/*
 * Pairs a string name with a string value and serializes them under "name" and "value"; org.json
 * removes a key whose value is null, so a null value yields an object without that key.
 */
package app.analytics;

import org.json.JSONException;
import org.json.JSONObject;

public class PropertyEvent extends JsonEvent {
    String name;
    String value;

    public PropertyEvent(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public JSONObject toJson() {
        JSONObject object = new JSONObject();

        try {
            object.put("name", this.name);
            object.put("value", this.value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }
}
