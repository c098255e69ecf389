package app.bridge;

import android.util.Log;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * 基本的{@link BridgeHandler}具体实现。
 * Fallback for any invoke a subclass does not handle. Both methods only log and report that
 * nothing was done.
 */
public class BaseBridgeHandler implements BridgeHandler {
    private static String TAG = "BaseContext";

    /**
     * {@link #onSendRequest(String, JSONObject)}的缺省实现
     */
    @Nullable
    @Override
    public Object onSendRequest(String invoke, JSONObject params) {
        String message = "receiveSendRequest: unknown invoke name=>[%s], params=>[%s]";
        Log.e(TAG, String.format(message, invoke, params.toString()));
        // null means the send request has no result.
        return null;
    }

    /**
     * {@link #onPostRequest(String, JSONObject)}的缺省实现
     */
    @Override
    public boolean onPostRequest(String invoke, JSONObject params) {
        String message = "receivePostRequest: unknown invoke name=>[%s], params=>[%s]";
        Log.e(TAG, String.format(message, invoke, params.toString()));
        // false reports the post request as not handled.
        return false;
    }
}
