/*
 * Per-load callback built by BannerAd.createCallback. Once a network adapter loads, it receives
 * the banner view. The load's final failure or success is forwarded to the listener as onError or
 * onClose, with the inherited close flag.
 */
package banner;

import ad.AdError;
import ad.BaseAdAdapter;

import loader.LoadCallback;

import android.content.Context;

import view.BannerView;

import mediation.NetworkBannerAdapter;

public final class BannerAdapter extends LoadCallback {
    /**
     * Package-visible so BannerAd can assign it directly; after release clears it, onFailed and
     * onSucceeded do nothing.
     */
    BannerListener listener;
    private BannerView bannerView;

    protected BannerAdapter(Context context) {
        super(context);
    }

    @Override
    public final void onAdapterLoaded(BaseAdAdapter adapter) {
        // Only NetworkBannerAdapter instances get the view; other adapter types are ignored.
        if (adapter instanceof NetworkBannerAdapter) {
            ((NetworkBannerAdapter) adapter).setATBannerView(this.bannerView);
        }
    }

    @Override
    public final void onFailed(AdError error) {
        if (this.listener != null) {
            this.listener.onError(closeOnFinish, error);
        }
    }

    @Override
    public final void onSucceeded() {
        if (this.listener != null) {
            this.listener.onClose(closeOnFinish);
        }
    }

    @Override
    public final void release() {
        this.listener = null;
    }

    private void setListener(BannerListener bannerListener) {
        this.listener = bannerListener;
    }

    public final void setBannerView(BannerView bannerView) {
        this.bannerView = bannerView;
    }
}
