/*
 * Eagerly made singleton that forwards every ad and billing callback to the EngineBridge given to
 * setBridge. Ad callbacks go through send with the method's name as function name and one string;
 * billing lists go to the bridge's matching method, which turns them into JSON. Each call reads
 * the volatile field once into a local, so a bridge swapped meanwhile cannot split one call; with
 * none set, the callback is logged and dropped.
 */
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
public class EnginePlugin {
    private static final String TAG = "EnginePlugin";
    private static final EnginePlugin instance = new EnginePlugin();

    /**
     * Volatile so a bridge set on one thread is seen by callbacks on others; null until setBridge.
     */
    private volatile EngineBridge bridge;

    private EnginePlugin() {}

    public static EnginePlugin getInstance() {
        return instance;
    }

    public void setBridge(EngineBridge bridge) {
        this.bridge = bridge;
    }

    // Banner
    public void onBannerShown(AdInfo adInfo) {
        // Banner callbacks send the ad's unit id as the message.
        send("onBannerShown", adInfo.getUnitId());
    }

    public void onBannerClicked(AdInfo adInfo) {
        send("onBannerClicked", adInfo.getUnitId());
    }

    public void onBannerClosed(AdInfo adInfo) {
        send("onBannerClosed", adInfo.getUnitId());
    }

    // Rewarded video
    public void onRewardedVideoStarted(AdInfo adInfo, String placement) {
        // adInfo is not passed on; the game gets only the placement string.
        send("onRewardedVideoStarted", placement);
    }

    public void onRewardedVideoClosed(AdInfo adInfo, String placement) {
        send("onRewardedVideoClosed", placement);
    }

    public void onRewardedVideoClicked(AdInfo adInfo, String placement) {
        send("onRewardedVideoClicked", placement);
    }

    public void onRewardedVideoRewarded(AdInfo adInfo, String placement) {
        send("onRewardedVideoRewarded", placement);
    }

    // Interstitial
    public void onInterstitialClicked(AdInfo adInfo, String placement) {
        send("onInterstitialClicked", placement);
    }

    public void onInterstitialShown(AdInfo adInfo, String placement) {
        send("onInterstitialShown", placement);
    }

    public void onInterstitialClosed(AdInfo adInfo, String placement) {
        send("onInterstitialClosed", placement);
    }

    // Billing
    public void onInAppProducts(List<BillingItemDetails> items) {
        EngineBridge bridge = bridge();
        if (bridge != null) bridge.onInAppProducts(items);
    }

    public void onSubscriptionProducts(List<BillingItemDetails> items) {
        EngineBridge bridge = bridge();
        if (bridge != null) bridge.onSubscriptionProducts(items);
    }

    public void onUnconsumedItems(List<BillingIapUnconsumedItem> items) {
        EngineBridge bridge = bridge();
        if (bridge != null) bridge.onUnconsumedItems(items);
    }

    public void onSubscriptions(List<BillingSubscriptionItem> subscriptions) {
        EngineBridge bridge = bridge();
        if (bridge != null) bridge.onSubscriptions(subscriptions);
    }

    private void send(String funcName, String message) {
        EngineBridge bridge = bridge();
        if (bridge != null) bridge.send(funcName, message);
    }

    /**
     * The only read of the field, logging an error for each call that is dropped.
     */
    private EngineBridge bridge() {
        EngineBridge bridge = this.bridge;
        if (bridge == null) Log.e(TAG, "no engine bridge set");
        return bridge;
    }
}
