/*
 * Drives the ad singletons on a Robolectric Cocos2dxActivity and checks what reaches the engine
 * through the strings recorded in Cocos2dxJavascriptJavaBridge.evaluated. setUp points PluginState
 * at the activity, marks it ready and gives EnginePlugin a CocosBridge, so ad callbacks can be
 * delivered. tearDown restores the attribution percent, the config ratio and the banner no-fill
 * flag, since these are process-wide singletons and statics that would otherwise carry over into
 * the next test. Callbacks posted to the main looper are seen only after the looper is idled.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.cocos.CocosBridge;
import app.settings.AttributionState;
import app.settings.ConfigStore;

import com.anythink.ATBannerViewWrapper;
import com.appsflyer.plugin.EnginePlugin;
import com.appsflyer.plugin.PluginState;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private Cocos2dxActivity activity;
    /**
     * The same list object that the engine stub appends to, so clearing it in setUp starts each
     * test empty.
     */
    private final List<String> evaluated = Cocos2dxJavascriptJavaBridge.evaluated;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
        PluginState.getInstance().activity = activity;
        // Without ready, callbacks are withheld, as the last test shows.
        PluginState.getInstance().ready = true;
        EnginePlugin.getInstance().setBridge(new CocosBridge());
        evaluated.clear();
    }

    @After
    public void tearDown() {
        AttributionState.getInstance().stats.percent = 100;
        ConfigStore.getInstance().getConfig().ratio = 0;
        ATBannerViewWrapper.noFill = false;
    }

    private FrameLayout frame() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        return container;
    }

    @Test
    public void adsShowAndTheirCallbacksReachTheEngine() {
        FrameLayout container = frame();
        AdManager.getInstance().initialize(activity, container);

        RewardedVideoAd.getInstance().showRewardedVideoAd("levelEnd");
        InterstitialAd.getInstance().showInterstitialAd("pause");
        BannerAd.getInstance().showBannerAd(0);
        // Runs the tasks posted to the main looper, so callbacks sent through it are in evaluated
        // before the assertion.
        shadowOf(Looper.getMainLooper()).idle();

        // Each entry is a callback name joined to its placement with no separator, in the order
        // the ads were shown; the banner entries carry no placement.
        assertEquals(List.of("onRewardedVideoStartedlevelEnd", "onRewardedVideoRewardedlevelEnd",
                "onRewardedVideoClosedlevelEnd", "onInterstitialShownpause", "onInterstitialClosedpause",
                "onBannerShown"), evaluated);
        View banner = container.getChildAt(0);
        // In a FrameLayout container the banner is placed at the bottom through gravity.
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
    }

    @Test
    public void interstitialIsRefusedByChanceAndByTheGap() {
        AdManager.getInstance().initialize(activity, frame());

        // Percent 0 makes the chance roll fail, so "a" is refused. Then, with ratio 60 and a show
        // time just recorded, "b" falls inside the gap and is refused too.
        AttributionState.getInstance().stats.percent = 0;
        InterstitialAd.getInstance().showInterstitialAd("a");
        AttributionState.getInstance().stats.percent = 100;
        ConfigStore.getInstance().getConfig().ratio = 60;
        InterstitialAd.getInstance().recordShowTime();
        InterstitialAd.getInstance().showInterstitialAd("b");
        assertTrue(evaluated.isEmpty());

        // Ratio 0 removes the gap, so "c" shows even though recordShowTime was called just before.
        ConfigStore.getInstance().getConfig().ratio = 0;
        InterstitialAd.getInstance().showInterstitialAd("c");
        assertEquals(List.of("onInterstitialShownc", "onInterstitialClosedc"), evaluated);
    }

    @Test
    public void bannerReloadsAfterAFailedLoad() {
        RelativeLayout container = new RelativeLayout(activity);
        activity.setContentView(container);
        // noFill makes the wrapper fail its load during start; clearing it afterwards lets the
        // next load succeed.
        ATBannerViewWrapper.noFill = true;
        BannerAd.getInstance().start(activity, container);
        ATBannerViewWrapper.noFill = false;

        // The first show finds no loaded banner and adds no view; the second, after the reload,
        // adds one.
        BannerAd.getInstance().showBannerAd(0);
        assertEquals(0, container.getChildCount());
        BannerAd.getInstance().showBannerAd(0);

        // A RelativeLayout container gets the align-parent-bottom rule instead of gravity.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) container.getChildAt(0).getLayoutParams();
        assertEquals(RelativeLayout.TRUE, lp.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertEquals(List.of("onBannerShown"), evaluated);
    }

    @Test
    public void callbacksAreNotSentWhileThePluginIsNotReady() {
        AdManager.getInstance().initialize(activity, frame());
        // Cleared after initialize, so setup runs as usual and only the sending of callbacks is
        // tested.
        PluginState.getInstance().ready = false;

        RewardedVideoAd.getInstance().showRewardedVideoAd("x");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(evaluated.isEmpty());
    }
}
