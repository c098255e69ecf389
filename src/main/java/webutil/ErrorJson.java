/*
 * Builds a JSONObject holding an error message under errMsg plus a second error string.
 */
package webutil;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorJson {

    public static final String ERR_MSG_KEY = "errMsg";

    public static JSONObject errorJson(final String errMsg, final String jsonError) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ERR_MSG_KEY, errMsg);
            jsonObject.put("", jsonError);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}
