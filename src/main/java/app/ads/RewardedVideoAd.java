/*
 * Manages one rewarded video ad the same way: init builds the wrapper, registers a listener that
 * forwards start, click, reward and close events with the current placement to EnginePlugin, and
 * begins loading. Unlike interstitials there is no chance or time gate before showing; the only
 * check is that an ad is ready.
 */
package app.ads;

import ad.AdError;
import ad.AdInfo;

import strings.StringDecoder;

import android.app.Activity;
import android.util.Log;

import com.anythink.ATRewardVideoAdWrapper;
import com.appsflyer.plugin.EnginePlugin;

import rewardvideo.RewardVideoAdListener;

public class RewardedVideoAd {
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    private static RewardedVideoAd instance = new RewardedVideoAd();
    private ATRewardVideoAdWrapper rewardedVideoAd;

    /**
     * Static so listener callbacks can report the placement of the latest show request.
     */
    public static String placement = "";

    private RewardedVideoAd(){}

    public static RewardedVideoAd getInstance() { return instance; }

    public void init(Activity activity) {
        rewardedVideoAd = new ATRewardVideoAdWrapper(activity, StringDecoder.decode(new byte[]{}, ""));
        rewardedVideoAd.setAdListener(new RewardVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {}

            @Override
            public void onRewardedVideoAdFailed(AdError error) {
                Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + error.getErrorInfo());
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError error, AdInfo adInfo) {}

            @Override
            public void onRewardedVideoAdPlayStart(AdInfo adInfo) {
                EnginePlugin.getInstance().onRewardedVideoStarted(adInfo, placement);
            }

            @Override
            public void onRewardedVideoAdPlayEnd(AdInfo adInfo) {}

            @Override
            public void onRewardedVideoAdClosed(AdInfo adInfo) {
                // Reloading on close prepares the next ad; a show request made before that load
                // finishes gets false from hasRewardedVideoAd.
                if (rewardedVideoAd != null) {
                    rewardedVideoAd.load();
                }

                EnginePlugin.getInstance().onRewardedVideoClosed(adInfo, placement);
                // Closing a rewarded video also resets the interstitial gap timer, so an
                // interstitial is held back for the configured gap after it.
                InterstitialAd.getInstance().recordShowTime();
            }

            @Override
            public void onRewardedVideoAdPlayClicked(AdInfo adInfo) {
                EnginePlugin.getInstance().onRewardedVideoClicked(adInfo, placement);
            }

            @Override
            public void onReward(AdInfo adInfo) {
                EnginePlugin.getInstance().onRewardedVideoRewarded(adInfo, placement);
            }
        });
        rewardedVideoAd.load();
    }

    public boolean hasRewardedVideoAd(String placement) {
        if (rewardedVideoAd != null) {
            // An ad that is not ready triggers a new load and returns false; callers must ask
            // again later.
            if (rewardedVideoAd.isAdReady()) {
                return true;
            } else {
                rewardedVideoAd.load();
            }
        }

        return false;
    }

    public void showRewardedVideoAd(String placement) {
        if (hasRewardedVideoAd(placement)) {
            // Placement is stored before show so callbacks fired during playback report it.
            RewardedVideoAd.placement = placement;
            rewardedVideoAd.show();
        }
    }
}
