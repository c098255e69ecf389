/*
 * The host's part of a run, not a test: Robolectric plays the Android device. It creates the
 * manifest's Application and game Activity, drives them, and prints what the engine stand-ins got.
 * README's start command runs it beside the stand-in servers of stubs/servers.
 */
package host;

import android.os.Looper;
import android.view.KeyEvent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;
import com.appsflyer.game.GameActivity;
import com.appsflyer.game.GameApplication;
import com.appsflyer.plugin.EnginePlugin;
import com.appsflyer.plugin.PluginState;
import com.unity3d.player.UnityPlayer;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.ads.InterstitialAd;
import app.ads.RewardedVideoAd;
import app.unity.UnityBridge;
import billing.ServerTimeSync;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = GameApplication.class)
public class AppHost {

    /** Starts the game: connection, server time, ads and the back key reaching the engine. */
    @Test
    public void run() throws Exception {
        BillingClient.addSku(new SkuDetails("{\"productId\":\"coins_100\",\"type\":\"inapp\",\"price\":\"$0.99\"}"));
        BillingClient.addSku(new SkuDetails("{\"productId\":\"vip_month\",\"type\":\"subs\",\"price\":\"$4.99\"}"));
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        pass(15);
        System.out.println("server time (ms): " + ServerTimeSync.getInstance().getServerTime());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        InterstitialAd.getInstance().showInterstitialAd("level_end");
        RewardedVideoAd.getInstance().showRewardedVideoAd("extra_life");
        pass(1);

        System.out.println("The Cocos engine received:");
        for (String script : Cocos2dxJavascriptJavaBridge.evaluated) {
            System.out.println("  " + script);
        }
    }

    /** README's example: Unity plays host, and the billing lists reach UnitySendMessage. */
    @Test
    public void unity() {
        PluginState.getInstance().ready = true;
        EnginePlugin.getInstance().setBridge(new UnityBridge());

        BillingItemDetails product = new BillingItemDetails();
        product.id = "coins_100";
        product.price = "$0.99";
        EnginePlugin.getInstance().onInAppProducts(Collections.singletonList(product));
        BillingSubscriptionItem subscription = new BillingSubscriptionItem();
        subscription.id = "vip_month";
        subscription.expireTime = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30);
        EnginePlugin.getInstance().onSubscriptions(Collections.singletonList(subscription));

        for (String[] message : UnityPlayer.sent) {
            System.out.println("UnitySendMessage(" + String.join(", ", message) + ")");
        }
    }

    /** Lets the given seconds pass on the main looper, in step with the socket's own threads. */
    private static void pass(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 2; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        }
    }
}
