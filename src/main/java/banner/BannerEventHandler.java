/*
 * Turns a network banner's show and click events into BannerListener calls and SDK tracking. Each
 * handler is tied to one NetworkBannerAdapter and one close flag given at construction. Both
 * handled events do nothing when that adapter is null, and tracking info is read from the adapter
 * each time.
 */
package banner;

import tracking.TrackingInfo;

import logging.EventLogger;

import common.Constants;
import common.SdkManager;

import stats.ClickTracker;
import stats.EventReporter;

import mediation.BannerEventListener;
import mediation.NetworkBannerAdapter;

public final class BannerEventHandler implements BannerEventListener {
    boolean closeOnFinish;
    BannerListener listener;
    NetworkBannerAdapter adView;

    public BannerEventHandler(BannerListener bannerListener, NetworkBannerAdapter bannerAdapter, boolean closeOnFinish) {
        this.closeOnFinish = closeOnFinish;
        this.listener = bannerListener;
        this.adView = bannerAdapter;
    }

    @Override
    public final void onBannerClicked() {
        // The listener hears about the click before any logging. The click tracker runs only with
        // non-null tracking info, though the logger receives it even when null.
        if (this.adView != null) {
            if (this.listener != null) {
                this.listener.onClicked(this.closeOnFinish, this.adView);
            }
            TrackingInfo trackingInfo = this.adView.getTrackingInfo();
            EventLogger.log(trackingInfo, Constants.Event.CLICK, Constants.Event.SUCCESS, "");
            if (trackingInfo != null) {
                ClickTracker.track(trackingInfo, false);
            }
        }
    }

    /**
     * Closing the banner triggers no listener call and no tracking here.
     */
    @Override
    public final void onBannerClose() {
    }

    @Override
    public final void onBannerShow() {
        if (this.adView != null) {
            TrackingInfo trackingInfo = this.adView.getTrackingInfo();
            // The show is reported with code 6 using the SDK's global context, then logged as a
            // successful show.
            EventReporter.getInstance(SdkManager.getInstance().getContext()).report(6, trackingInfo);
            EventLogger.log(trackingInfo, Constants.Event.SHOW, Constants.Event.SUCCESS, "");
            if (this.listener != null) {
                // A show reaches the listener as onLoaded, carrying the adapter that was shown.
                this.listener.onLoaded(this.closeOnFinish, this.adView);
            }
        }
    }
}
