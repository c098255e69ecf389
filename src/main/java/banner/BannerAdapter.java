package banner;

import ad.AdError;
import ad.BaseAdAdapter;

import loader.LoadCallback;

import android.content.Context;

import view.BannerView;

import mediation.NetworkBannerAdapter;

public final class BannerAdapter extends LoadCallback {
    BannerListener listener;
    private BannerView eventListener;

    protected BannerAdapter(Context context) {
        super(context);
    }

    @Override
    public final void onAdapterLoaded(BaseAdAdapter bannerView) {
        if (bannerView instanceof NetworkBannerAdapter) {
            ((NetworkBannerAdapter) bannerView).setATBannerView(this.eventListener);
        }
    }

    @Override
    public final void onFailed(AdError aTAdError) {
        if (this.listener != null) {
            this.listener.onError(closeOnFinish, aTAdError);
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

    public final void setEventListener(BannerView eventListener) {
        this.eventListener = eventListener;
    }
}
