/* Stand-in for the ad network's rewarded video listener (plain stand-in). */
package rewardvideo;

import ad.AdError;
import ad.AdInfo;

public interface RewardVideoAdListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailed(AdError error);

    void onRewardedVideoAdPlayFailed(AdError error, AdInfo adInfo);

    void onRewardedVideoAdPlayStart(AdInfo adInfo);

    void onRewardedVideoAdPlayEnd(AdInfo adInfo);

    void onRewardedVideoAdClosed(AdInfo adInfo);

    void onRewardedVideoAdPlayClicked(AdInfo adInfo);

    void onReward(AdInfo adInfo);
}
