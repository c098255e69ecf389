/*
 * Runs one banner load that succeeds and is clicked, then one with a null placement that fails. It
 * checks the listener calls, the logged show and click events, the reported value and the tracked
 * placement. EventLogger, ClickTracker and EventReporter keep static lists, so they are cleared
 * first to make the counts exact.
 */
package banner;

import static org.junit.Assert.assertEquals;

import ad.AdError;

import android.app.Activity;

import common.Constants;

import java.util.ArrayList;
import java.util.List;

import logging.EventLogger;
import mediation.NetworkBannerAdapter;
import stats.ClickTracker;
import stats.EventReporter;
import view.BannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {
    private final List<String> got = new ArrayList<>();

    private final BannerListener listener = new BannerListener() {
        public void onLoaded(boolean closeOnFinish, NetworkBannerAdapter adapter) { got.add("loaded"); }

        public void onClose(boolean closeOnFinish) { got.add("close"); }

        public void onError(boolean closeOnFinish, AdError error) { got.add("error"); }

        public void onClicked(boolean closeOnFinish, NetworkBannerAdapter adapter) { got.add("clicked"); }

        public void onDestroy(boolean closeOnFinish) { got.add("destroy"); }
    };

    @Test
    public void bannerLoadsShowsAndIsClickedAndTracked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventLogger.logged.clear();
        ClickTracker.tracked.clear();
        EventReporter.getInstance(activity).reported.clear();
        // The same listener goes to the view and to both loads, so got holds all their calls in
        // order.
        BannerView view = new BannerView(activity, listener);

        BannerAd.getInstance(activity, "home").load(activity, view, true, listener);
        activity.setContentView(view);
        // The banner's first child is clicked only after setContentView attaches the view.
        view.getChildAt(0).performClick();
        // A null placement gives only an error callback and adds nothing to the logs, the reports
        // or the tracking.
        BannerAd.getInstance(activity, null).load(activity, view, true, listener);

        // close comes before loaded, both from the first load.
        assertEquals(List.of("close", "loaded", "clicked", "error"), got);
        String ok = " " + Constants.Event.SUCCESS;
        assertEquals(List.of(Constants.Event.SHOW + ok, Constants.Event.CLICK + ok), EventLogger.logged);
        assertEquals(List.of(6), EventReporter.getInstance(activity).reported);
        assertEquals("home", ClickTracker.tracked.get(0).placementId);
    }
}
