/*
 * Starts the app with GameApplication, set through @Config, and checks that GameSdk.init ran every
 * step. The steps are the static event reporter, the events context, the stored id, the analytics
 * configuration, the app-events logger, the ad SDK debug flags and finally the network-change
 * receiver. It then records the init counters and calls GameSdk.init again with other arguments.
 * No counter may move and the stored id must stay as it was, showing the second call returns
 * early.
 */
package com.appsflyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import ad.AdSdkBridge;

import com.appsflyer.adjust.AdjustPrefs;
import com.appsflyer.events.EventsContext;
import com.appsflyer.socket.NetworkChangedReceiver;
import com.facebook.appevents.AppEventsLogger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The manifest's Application runs GameSdk.init to its end once; a second init does nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.appsflyer.game.GameApplication.class)
public class GameSdkInitTest {

    @Test
    public void initRunsOnceThroughTheApplication() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // eventReport is a private static field, so reflection reads it with a null target. A
        // non-null value means Events was initialised.
        Field events = com.appsflyer.events.Events.class.getDeclaredField("eventReport");
        events.setAccessible(true);
        assertNotNull(events.get(null));
        assertNotNull(EventsContext.getContext());
        assertEquals("", AdjustPrefs.getString(app, AdjustSdk.KEY_ADJUST_ID, null)); // the (hidden) id is kept
        assertTrue(UMConfigure.initCount > 0 && UMConfigure.encryptEnabled && UMConfigure.logEnabled);
        assertEquals(MobclickAgent.EScenarioType.E_UM_NORMAL, MobclickAgent.scenarioType);
        assertNotNull(AppEventsLogger.lastLogger);                // manifest has a Facebook app id
        assertTrue(AdSdkBridge.debug && AdSdkBridge.debugApplication != null);
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()  // its last piece: the network watch
                .anyMatch(r -> r.getBroadcastReceiver() instanceof NetworkChangedReceiver));

        // Counters captured before the second call. Equal counts afterwards show that neither SDK
        // was configured again.
        int umeng = UMConfigure.initCount;
        int adSdk = AdSdkBridge.initCount;
        GameSdk.init(app, false, "other-key", "other-id");
        assertEquals(umeng, UMConfigure.initCount);
        assertEquals(adSdk, AdSdkBridge.initCount);
        assertEquals("", AdjustPrefs.getString(app, AdjustSdk.KEY_ADJUST_ID, null));
    }
}
