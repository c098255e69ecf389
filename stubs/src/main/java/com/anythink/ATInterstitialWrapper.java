/*
 * Stand-in for the ad network's interstitial (plain stand-in): load loads at once and reports it;
 * show shows the loaded ad and closes it, calling the listener as the network does.
 */
package com.anythink;

import ad.AdInfo;

import android.app.Activity;

import interstitial.InterstitialAdListener;

public class ATInterstitialWrapper {
    private final String unitId;
    private InterstitialAdListener listener;
    private boolean ready;

    public ATInterstitialWrapper(Activity activity, String unitId) {
        this.unitId = unitId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        ready = true;
        if (listener != null) listener.onInterstitialAdLoaded();
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show() {
        if (!ready) return;
        ready = false;
        AdInfo adInfo = new AdInfo(unitId);
        if (listener != null) {
            listener.onInterstitialAdShow(adInfo);
            listener.onInterstitialAdClose(adInfo);
        }
    }
}
