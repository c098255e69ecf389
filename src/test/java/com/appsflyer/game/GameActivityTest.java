/*
 * Builds GameActivity through its full lifecycle and checks that PluginState ends up ready and
 * holding that activity. It then issues a full back-key press, down then up, and a rewarded-video
 * show with placement start. After the main looper is idled, the strings passed to
 * Cocos2dxJavascriptJavaBridge must include the GoBack user-input event and the rewarded callback
 * for start.
 */
package com.appsflyer.game;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.appsflyer.plugin.PluginState;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ads.RewardedVideoAd;

/** The start: the game Activity readies the plugin, starts ads and hands the back key to JS. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Test
    public void readiesThePluginAndSendsTheBackKeyToJs() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertTrue(PluginState.getInstance().ready);
        assertSame(activity, PluginState.getInstance().activity);
        // evaluated is a static list, so script calls made during setup or by earlier tests are
        // cleared first.
        Cocos2dxJavascriptJavaBridge.evaluated.clear();

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        RewardedVideoAd.getInstance().showRewardedVideoAd("start");
        // Drains the main looper so anything the key handler or the ad queued there has run before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(Cocos2dxJavascriptJavaBridge.evaluated.contains("JsBridge.onEvent(\"UserInput\", \"GoBack\");"));
        assertTrue(Cocos2dxJavascriptJavaBridge.evaluated.contains("onRewardedVideoRewardedstart"));
    }
}
