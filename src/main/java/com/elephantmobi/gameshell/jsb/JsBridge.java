/*
 * Routes traffic between the game's JavaScript and Java. sendEvent builds a script that calls
 * JsBridge.onEvent with both strings JSON-quoted, and queues it on the GL thread of the Cocos
 * activity that PluginState holds. send and post parse the request text into a BridgeRequest, then
 * pass its invoke name and params to the handler registered for its target. The handler map is
 * static and concurrent, and the lookup happens on each call, so a registration takes effect on
 * the next request. Any target with no handler falls to the single shared BaseBridgeHandler.
 */
package com.elephantmobi.gameshell.jsb;

import android.app.Activity;
import android.util.Log;

import app.bridge.BaseBridgeHandler;
import app.bridge.BridgeHandler;
import app.bridge.BridgeRequest;

import com.appsflyer.plugin.PluginState;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * The bridge between JS and Java. Events go to the JS side through the Cocos engine; the JS side's
 * requests go to the {@link BridgeHandler} registered for their target, else to
 * {@link BaseBridgeHandler}.
 */
public class JsBridge {
    private static final String TAG = "JsBridge";
    /**
     * A ConcurrentHashMap, so registration and lookup may run on different threads; registering a
     * target again replaces its handler, and null targets or handlers are rejected by the map.
     */
    private static final Map<String, BridgeHandler> handlers = new ConcurrentHashMap<>();
    private static final BridgeHandler fallback = new BaseBridgeHandler();

    public static void register(String target, BridgeHandler handler) {
        handlers.put(target, handler);
    }

    /**
     * Runs JsBridge.onEvent(type, data) on the engine's GL thread.
     */
    public static void sendEvent(String type, String data) {
        // JSONObject.quote wraps each string in double quotes and escapes quotes, backslashes and
        // control characters, so any data becomes one JS string literal; type ad with data {"a":1}
        // gives JsBridge.onEvent("ad", "{\"a\":1}");
        String script = "JsBridge.onEvent(" + JSONObject.quote(type) + ", " + JSONObject.quote(data) + ");";
        Activity activity = PluginState.getInstance().activity;
        // With no Cocos activity there is no GL thread to run the script on, so the event is
        // logged and dropped; nothing keeps it for later.
        if (activity instanceof Cocos2dxActivity) {
            ((Cocos2dxActivity) activity).runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString(script));
        } else {
            Log.e(TAG, "sendEvent: no Cocos engine for " + type);
        }
    }

    /**
     * Called by JS with the request text; returns the handler's result as text, or null.
     */
    public static String send(String request) {
        BridgeRequest bridgeRequest = BridgeRequest.parse(request);
        if (bridgeRequest == null) {
            return null;
        }
        // The result's toString is the text JS receives; a null result stays null rather than
        // becoming the text null.
        Object result = handler(bridgeRequest).onSendRequest(bridgeRequest.getInvoke(), bridgeRequest.getParams());
        return result == null ? null : result.toString();
    }

    /**
     * Called by JS with the request text; returns whether it was handled.
     */
    public static boolean post(String request) {
        BridgeRequest bridgeRequest = BridgeRequest.parse(request);
        // Short-circuits, so text that does not parse returns false without reaching any handler.
        return bridgeRequest != null
                && handler(bridgeRequest).onPostRequest(bridgeRequest.getInvoke(), bridgeRequest.getParams());
    }

    private static BridgeHandler handler(BridgeRequest request) {
        BridgeHandler handler = handlers.get(request.getTarget());
        return handler != null ? handler : fallback;
    }
}
