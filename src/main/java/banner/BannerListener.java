/*
 * Callbacks for a banner load and its display; each passes back the closeOnFinish flag the load
 * was started with.
 */
package banner;

import ad.AdError;

import mediation.NetworkBannerAdapter;

public interface BannerListener {

    void onLoaded(boolean closeOnFinish, NetworkBannerAdapter bannerAdapter);

    void onClose(boolean closeOnFinish);

    void onError(boolean closeOnFinish, AdError error);

    void onClicked(boolean closeOnFinish, NetworkBannerAdapter bannerAdapter);

    void onDestroy(boolean closeOnFinish);
}
