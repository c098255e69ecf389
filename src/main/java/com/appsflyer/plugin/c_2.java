package com.appsflyer.plugin;

import ad.AdInfo;

import android.util.Log;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;

import java.util.List;

/**
 * Passes the ad callbacks and billing lists to the engine bridge in use. Ad callbacks carry the
 * placement, banner callbacks the ad's unit id.
 */
public class c_2 {
    private static final String TAG = "EnginePlugin";
    private static final c_2 instance = new c_2();

    private volatile e_2 bridge;

    private c_2() {}

    public static c_2 mU() {
        return instance;
    }

    public void setBridge(e_2 bridge) {
        this.bridge = bridge;
    }

    // Banner
    public void a(AdInfo adInfo) {
        send("onBannerShown", adInfo.getUnitId());
    }

    public void b(AdInfo adInfo) {
        send("onBannerClicked", adInfo.getUnitId());
    }

    public void c(AdInfo adInfo) {
        send("onBannerClosed", adInfo.getUnitId());
    }

    // Rewarded video
    public void a(AdInfo adInfo, String placement) {
        send("onRewardedVideoStarted", placement);
    }

    public void b(AdInfo adInfo, String placement) {
        send("onRewardedVideoClosed", placement);
    }

    public void c(AdInfo adInfo, String placement) {
        send("onRewardedVideoClicked", placement);
    }

    public void d(AdInfo adInfo, String placement) {
        send("onRewardedVideoRewarded", placement);
    }

    // Interstitial
    public void e(AdInfo adInfo, String placement) {
        send("onInterstitialClicked", placement);
    }

    public void f(AdInfo adInfo, String placement) {
        send("onInterstitialShown", placement);
    }

    public void g(AdInfo adInfo, String placement) {
        send("onInterstitialClosed", placement);
    }

    // Billing
    public void a(List<BillingItemDetails> items) {
        e_2 bridge = bridge();
        if (bridge != null) bridge.a(items);
    }

    public void p(List<BillingItemDetails> items) {
        e_2 bridge = bridge();
        if (bridge != null) bridge.p(items);
    }

    public void b(List<BillingIapUnconsumedItem> items) {
        e_2 bridge = bridge();
        if (bridge != null) bridge.b(items);
    }

    public void x(List<BillingSubscriptionItem> subscriptions) {
        e_2 bridge = bridge();
        if (bridge != null) bridge.x(subscriptions);
    }

    private void send(String funcName, String message) {
        e_2 bridge = bridge();
        if (bridge != null) bridge.b(funcName, message);
    }

    private e_2 bridge() {
        e_2 bridge = this.bridge;
        if (bridge == null) Log.e(TAG, "no engine bridge set");
        return bridge;
    }
}
