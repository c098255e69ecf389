/*
 * Tests the native-to-engine and JS-to-native bridges. setUp gives PluginState a live
 * Cocos2dxActivity, marks it ready, and clears the static capture lists
 * Cocos2dxJavascriptJavaBridge.evaluated and UnityPlayer.sent. The first test swaps EnginePlugin's
 * bridge so billing lists are routed to each engine in turn. The other tests register a
 * BridgeHandler under the target Report and pass JSON requests to JsBridge.send and post. They
 * check which handler method runs, what it returns, and when a BaseContext log line appears.
 */
package com.appsflyer.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.bridge.BridgeHandler;
import app.cocos.CocosBridge;
import app.unity.UnityBridge;

import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;
import com.elephantmobi.gameshell.jsb.JsBridge;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BridgesTest {
    /**
     * The same static list the Cocos bridge appends to, held here so the tests read it directly.
     */
    private final List<String> evaluated = Cocos2dxJavascriptJavaBridge.evaluated;

    @Before
    public void setUp() {
        PluginState.getInstance().activity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
        // Leaves PluginState as GameActivity does after its start, without building that activity.
        PluginState.getInstance().ready = true;
        evaluated.clear();
        UnityPlayer.sent.clear();
    }

    @Test
    public void billingListsReachCocosAndUnity() {
        BillingItemDetails item = new BillingItemDetails();
        item.id = "gems_100";
        EnginePlugin.getInstance().setBridge(new CocosBridge());
        EnginePlugin.getInstance().onInAppProducts(List.of(item));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, evaluated.size());
        // The script is the callback name followed directly by the JSON array, with no parentheses
        // between them.
        assertTrue(evaluated.get(0).startsWith("onInAppProducts[{\"id\":\"gems_100\""));

        BillingSubscriptionItem subscription = new BillingSubscriptionItem();
        subscription.expireTime = 1700000000L;
        EnginePlugin.getInstance().setBridge(new UnityBridge());
        EnginePlugin.getInstance().onSubscriptions(List.of(subscription));
        // Checked without idling the looper, so the Unity path delivers on the calling thread.
        // Element 2 of each recorded call holds the message text.
        assertEquals(1, UnityPlayer.sent.size());
        assertTrue(UnityPlayer.sent.get(0)[2].contains("1700000000"));
    }

    @Test
    public void jsRequestsReachTheirHandler() {
        List<String> got = new ArrayList<>();
        JsBridge.register("Report", new BridgeHandler() {
            public Object onSendRequest(String invoke, JSONObject params) { return invoke + params.optInt("n"); }

            public boolean onPostRequest(String invoke, JSONObject params) { return got.add(invoke); }
        });
        // send returns the handler's value: invoke "count" joined with n 7 gives "count7".
        assertEquals("count7", JsBridge.send("{\"target\":\"Report\",\"invoke\":\"count\",\"params\":{\"n\":7}}"));
        // post returns onPostRequest's boolean, and List.add returns true.
        assertTrue(JsBridge.post("{\"target\":\"Report\",\"invoke\":\"log\",\"params\":{}}"));
        assertEquals(List.of("log"), got);

        ShadowLog.clear();
        // An unregistered target makes post return false and logs exactly one line under
        // BaseContext.
        assertFalse(JsBridge.post("{\"target\":\"Nobody\",\"invoke\":\"log\",\"params\":{}}"));
        assertEquals(1, ShadowLog.getLogsForTag("BaseContext").size());
    }

    @Test
    public void malformedOrTargetlessRequestsReachNoHandler() {
        List<String> got = new ArrayList<>();
        JsBridge.register("Report", new BridgeHandler() {
            public Object onSendRequest(String invoke, JSONObject params) { return got.add(invoke); }

            public boolean onPostRequest(String invoke, JSONObject params) { return got.add(invoke); }
        });
        ShadowLog.clear();
        // Truncated JSON makes send return null without reaching the handler.
        assertNull(JsBridge.send("{\"target\":\"Report\""));
        // A missing target and an empty target both fail before dispatch. Unlike the unknown
        // target in the previous test, neither logs under BaseContext.
        assertFalse(JsBridge.post("{\"invoke\":\"log\",\"params\":{}}"));
        assertFalse(JsBridge.post("{\"target\":\"\",\"invoke\":\"log\",\"params\":{}}"));
        assertTrue(got.isEmpty());
        assertTrue(ShadowLog.getLogsForTag("BaseContext").isEmpty());
    }
}
