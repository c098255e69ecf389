/* Stand-in for the ad network's interstitial listener (plain stand-in). */
package interstitial;

import ad.AdError;
import ad.AdInfo;

public interface InterstitialAdListener {
    void onInterstitialAdLoaded();

    void onInterstitialAdVideoError(AdError error);

    void onInterstitialAdClicked(AdInfo adInfo);

    void onInterstitialAdShow(AdInfo adInfo);

    void onInterstitialAdClose(AdInfo adInfo);

    void onInterstitialAdVideoStart(AdInfo adInfo);

    void onInterstitialAdVideoEnd(AdInfo adInfo);

    void onInterstitialAdLoadFail(AdError error);
}
