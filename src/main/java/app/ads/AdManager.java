/*
 * Singleton that starts all three ad formats with one initialize call; only the banner also
 * receives the container it is later attached to.
 */
package app.ads;

import android.app.Activity;
import android.view.ViewGroup;

public class AdManager {

    private AdManager() {}

    private static AdManager instance = new AdManager();

    public static AdManager getInstance() { return instance; }

    public void initialize(Activity activity, ViewGroup adContainer) {
        RewardedVideoAd.getInstance().init(activity);
        InterstitialAd.getInstance().init(activity);
        BannerAd.getInstance().start(activity, adContainer);
    }
}
