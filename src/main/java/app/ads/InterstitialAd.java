/*
 * Manages one interstitial ad: init creates the wrapper, registers a listener and starts the first
 * load, and showInterstitialAd shows it only after a random chance check against
 * AttributionState's percent and a minimum gap since the last show, taken from ConfigStore. The
 * placement is stored in a static field just before showing so listener callbacks can report it to
 * EnginePlugin. Show and close times are recorded here, and RewardedVideoAd also records one, so
 * the gap spans both formats.
 */
package app.ads;

import ad.AdError;
import ad.AdInfo;

import strings.StringDecoder;

import android.app.Activity;
import android.text.format.DateUtils;
import android.util.Log;

import com.anythink.ATInterstitialWrapper;
import com.appsflyer.plugin.EnginePlugin;

import java.util.Date;

import app.settings.AttributionState;
import app.settings.ConfigStore;
import interstitial.InterstitialAdListener;
import app.deviceinfo.AppUtils;

public class InterstitialAd {
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    private static InterstitialAd instance = new InterstitialAd();
    private ATInterstitialWrapper interstitialAd;
    /**
     * Placement of the latest show request; shared by all callbacks and overwritten by each
     * successful show.
     */
    public static String placement = "";
    private InterstitialAd(){};

    public static InterstitialAd getInstance() { return instance; }

    /**
     * Milliseconds since the epoch of the last show or close; 0 lets the first request pass the
     * gap check.
     */
    private long lastShowTime = 0;

    public void init(Activity activity) {
        interstitialAd = new ATInterstitialWrapper(activity, StringDecoder.decode(new byte[]{}, ""));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialAdLoaded() {}

            @Override
            public void onInterstitialAdVideoError(AdError error) {}

            @Override
            public void onInterstitialAdClicked(AdInfo adInfo) {
                EnginePlugin.getInstance().onInterstitialClicked(adInfo, placement);
            }

            @Override
            public void onInterstitialAdShow(AdInfo adInfo) {
                EnginePlugin.getInstance().onInterstitialShown(adInfo, placement);
                recordShowTime();
            }

            @Override
            public void onInterstitialAdClose(AdInfo adInfo) {
                if (interstitialAd != null) {
                    // Loads the next ad as soon as one closes so a later request may find it
                    // ready.
                    interstitialAd.load();
                }
                EnginePlugin.getInstance().onInterstitialClosed(adInfo, placement);
                recordShowTime();
            }

            @Override
            public void onInterstitialAdVideoStart(AdInfo adInfo) {}

            @Override
            public void onInterstitialAdVideoEnd(AdInfo adInfo) {}

            @Override
            public void onInterstitialAdLoadFail(AdError error) {
                Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + error.getErrorInfo());
            }
        });

        interstitialAd.load();
    }

    public boolean hasInterstitialAd(String placement) {
        if (interstitialAd != null) {
            // When no ad is ready, this starts a load and returns false, so the caller must ask
            // again later.
            if (interstitialAd.isAdReady()) {
                return true;
            } else {
                interstitialAd.load();
            }
        }

        return false;
    }

    public void showInterstitialAd(String placement) {
        if (!AppUtils.rollChance(AttributionState.getInstance().getPercent())) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        // getRatio is multiplied by SECOND_IN_MILLIS, so it is read as seconds: a ratio of 30
        // blocks requests within 30000 ms of the last show or close.
        if ((new Date().getTime() - lastShowTime) < (ConfigStore.getInstance().getRatio() * DateUtils.SECOND_IN_MILLIS)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        if (hasInterstitialAd(placement)) {
            // Set before show so the shown callback reports this placement.
            InterstitialAd.placement = placement;
            interstitialAd.show();
        }
    }

    public void recordShowTime() {
        lastShowTime = new Date().getTime();
    }
}
