/*
 * Stand-in for the ad network's rewarded video (plain stand-in): load loads at once and reports it;
 * show plays the loaded ad to its end, rewards and closes it, calling the listener as the network does.
 */
package com.anythink;

import ad.AdInfo;

import android.app.Activity;

import rewardvideo.RewardVideoAdListener;

public class ATRewardVideoAdWrapper {
    private final String unitId;
    private RewardVideoAdListener listener;
    private boolean ready;

    public ATRewardVideoAdWrapper(Activity activity, String unitId) {
        this.unitId = unitId;
    }

    public void setAdListener(RewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        ready = true;
        if (listener != null) listener.onRewardedVideoAdLoaded();
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show() {
        if (!ready) return;
        ready = false;
        AdInfo adInfo = new AdInfo(unitId);
        if (listener != null) {
            listener.onRewardedVideoAdPlayStart(adInfo);
            listener.onReward(adInfo);
            listener.onRewardedVideoAdClosed(adInfo);
        }
    }
}
