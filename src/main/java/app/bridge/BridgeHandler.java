package app.bridge;

import org.json.JSONObject;

/**
 * JS与原生Java之间交互的接口，由Java实现。
 *
 * 用于处理各个模块的功能。
 *
 * @see BridgeModules
 *
 * @see BaseBridgeHandler
 */
public interface BridgeHandler {
    /**
     * JS可通过此接口调用Java的实现，且需要函数返回结果
     */
    Object onSendRequest(String invoke, JSONObject params);

    /**
     * JS可通过此接口调用Java的实现，且不需要函数返回结果
     */
    boolean onPostRequest(String invoke, JSONObject params);
}
