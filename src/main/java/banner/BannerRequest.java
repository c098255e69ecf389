/*
 * Carries the caller's context, listener and view from BannerAd.load to its callbacks.
 */
package banner;

import loader.LoadRequest;

import android.content.Context;

import view.BannerView;

public final class BannerRequest extends LoadRequest {
    Context context;
    BannerListener listener;
    BannerView bannerView;
}
