/*
 * Parses a JS bridge request string into target, invoke and params; parse returns an instance only
 * when all three keys are present and target and invoke are non-empty, and null otherwise.
 */
package app.bridge;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求的数据结构对象。
 *
 * 支持解析如下格式的请求
 * <pre>
 * {@code
 * request = {
 *     "target": "<target>"
 *     "invoke": "<message>"
 *     "params": object
 * }
 * }
 * </pre>
 */
public class BridgeRequest {
    private static String TAG = "ContextRequest";

    private String target;
    private String invoke;
    private JSONObject params;

    /**
     * Empty strings rather than null let validate call isEmpty safely on a fresh instance.
     */
    public BridgeRequest() {
        this.target = "";
        this.invoke = "";
        this.params = null;
    }

    public static BridgeRequest parse(String request) {
        BridgeRequest instance = new BridgeRequest();
        if (instance.parseJson(request) && instance.validate()) {
            return instance;
        }
        return null;
    }

    /**
     * getString and getJSONObject throw when a key is missing, and getJSONObject also throws when
     * params is not an object, so {"target":"Report","invoke":"x","params":[]} is logged and
     * rejected here.
     */
    private boolean parseJson(String request) {
        try {
            JSONObject jsonObject = new JSONObject(request);
            this.target = jsonObject.getString("target");
            this.invoke = jsonObject.getString("invoke");
            this.params = jsonObject.getJSONObject("params");
            return true;
        } catch (JSONException e) {
            Log.e(TAG, "parseObject: request=>" + request, e);
        }
        return false;
    }

    private boolean validate() {
        // Example: {"target":"","invoke":"x","params":{}} parses but fails here, so parse returns
        // null.
        if (this.target.isEmpty()) {
            Log.e(TAG, "onSendRequest: EMPTY target request!");
            return false;
        }
        if (this.invoke.isEmpty()) {
            Log.e(TAG, "onSendRequest: EMPTY invoke request!");
            return false;
        }
        return true;
    }

    public String getTarget() {
        return target;
    }

    public String getInvoke() {
        return invoke;
    }

    public JSONObject getParams() {
        return params;
    }
}
