/* Stand-in for the ad network's banner listener (plain stand-in). */
package banner;

import ad.AdError;
import ad.AdInfo;

public interface BannerAdListener {
    void onBannerLoaded();

    void onBannerShown(AdInfo adInfo);

    void onBannerFailed(AdError error);

    void onBannerClicked(AdInfo adInfo);

    void onBannerClosed(AdInfo adInfo);

    void onBannerRefreshFailed(AdError error);

    void onBannerRefreshed(AdInfo adInfo);
}
