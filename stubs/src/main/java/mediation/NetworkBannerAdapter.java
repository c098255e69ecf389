/*
 * Stand-in for the ad SDK's network banner adapter (plain stand-in): given a BannerView it puts its
 * banner in it and drives a banner.BannerEventHandler: shown when the banner is attached to a
 * window, clicked on a click, closed when it leaves the window.
 */
package mediation;

import ad.BaseAdAdapter;

import android.view.View;

import banner.BannerEventHandler;
import tracking.TrackingInfo;
import view.BannerView;

public class NetworkBannerAdapter extends BaseAdAdapter {
    private final TrackingInfo trackingInfo;
    private final boolean closeOnFinish;

    public NetworkBannerAdapter(TrackingInfo trackingInfo, boolean closeOnFinish) {
        this.trackingInfo = trackingInfo;
        this.closeOnFinish = closeOnFinish;
    }

    public void setATBannerView(BannerView bannerView) {
        BannerEventListener events = new BannerEventHandler(bannerView.listener, this, closeOnFinish);
        View banner = new View(bannerView.getContext());
        banner.setOnClickListener(v -> events.onBannerClicked());
        banner.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                events.onBannerShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                events.onBannerClose();
            }
        });
        bannerView.removeAllViews();
        bannerView.addView(banner);
    }

    public TrackingInfo getTrackingInfo() {
        return trackingInfo;
    }
}
