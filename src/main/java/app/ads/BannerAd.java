/*
 * Keeps one banner ad for the app: start stores the activity and container, begins a load and
 * fixes the banner size, and showBannerAd later attaches the loaded view to the bottom of the
 * container with layout params matching the container type. A failed load only sets a flag, so the
 * next show request recycles the old view and loads a new one instead of attaching anything.
 * Shown, clicked and closed events are forwarded to EnginePlugin.
 */
package app.ads;

import ad.AdError;
import ad.AdInfo;

import banner.BannerAdListener;

import strings.StringDecoder;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.anythink.ATBannerViewWrapper;
import com.appsflyer.plugin.EnginePlugin;

public class BannerAd {
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    private static BannerAd instance = new BannerAd();

    // Activity
    private Activity activity = null;

    // AdContainer
    private ViewGroup container = null;

    // Banner Default Size
    private int width, height;

    // Set when loading failed; the next show request reloads
    private boolean loadFailed = false;

    // Ad
    private ATBannerViewWrapper bannerView;

    private BannerAd(){};

    public static BannerAd getInstance() { return instance; }

    public void start(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;

        // The load starts before width and height are computed; they are only needed when the view
        // is attached in showBannerAd.
        loadAd();

        width = activity.getResources().getDisplayMetrics().widthPixels;
        // Height follows a 6.4:1 aspect ratio; a 1080 pixel wide screen gives 1080 / 6.4 = 168.75,
        // truncated to 168.
        height = (int)(width / 6.4f);
    }

    private void loadAd() {
        // Clears the failure flag for the new attempt; the listener sets it again if this load
        // fails.
        loadFailed = false;
        bannerView = new ATBannerViewWrapper(activity);
        bannerView.setUnitId(StringDecoder.decode(new byte[]{}, ""));
        bannerView.setBannerAdListener(new BannerAdListener() {
            @Override
            public void onBannerLoaded() {}

            @Override
            public void onBannerShown(AdInfo adInfo) {
                EnginePlugin.getInstance().onBannerShown(adInfo);
            }

            @Override
            public void onBannerFailed(AdError error) {
                // Only marks the failure; the reload waits for the next showBannerAd call.
                loadFailed = true;
                Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + error.getErrorInfo());
            }

            @Override
            public void onBannerClicked(AdInfo adInfo) {
                EnginePlugin.getInstance().onBannerClicked(adInfo);
            }

            @Override
            public void onBannerClosed(AdInfo adInfo) {
                EnginePlugin.getInstance().onBannerClosed(adInfo);
            }

            @Override
            public void onBannerRefreshFailed(AdError error) {}

            @Override
            public void onBannerRefreshed(AdInfo adInfo) {}
        });
        bannerView.loadAd();
    }

    private boolean isAvailable() {
        return activity != null && container != null;
    }

    public void showBannerAd(int type) {
        // A failed banner is reloaded rather than shown, so this call attaches nothing and a later
        // call must show the new view.
        if (loadFailed) {
            reload();
            return;
        }

        if (bannerView != null && isAvailable()) {
            // A view that already has a parent is left alone, so repeated calls add it only once.
            if (bannerView.getView().getParent() != null) {
                return;
            }
            // Each container type needs its own LayoutParams to pin the banner to the bottom; any
            // other ViewGroup gets plain width and height.
            if (container instanceof FrameLayout) {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM);
                container.addView(bannerView.getView(), lp);
            }else if(container instanceof RelativeLayout) {
                RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(width, height);
                rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                container.addView(bannerView.getView(), rl);
            }else {
                container.addView(bannerView.getView(), width, height);
            }
        }
    }

    public void reload() {
        if (bannerView != null) {
            bannerView.recycle();
            bannerView = null;
        }

        // Before start has stored an activity and container, reload only drops the old view and
        // loads nothing.
        if (activity != null && container != null) {
            loadAd();
        }
    }
}
