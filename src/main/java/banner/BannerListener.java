package banner;

import ad.AdError;

import mediation.NetworkBannerAdapter;

public interface BannerListener {

    void onLoaded(boolean closeOnFinish, NetworkBannerAdapter aTBannerView);

    void onClose(boolean closeOnFinish);

    void onError(boolean closeOnFinish, AdError aTAdError);

    void onClicked(boolean closeOnFinish, NetworkBannerAdapter aTBannerView);

    void onDestroy(boolean closeOnFinish);
}
