/*
 * Stand-in for the ad network's banner (plain stand-in): loadAd loads at once and reports it; the
 * banner's view reports shown when it is attached to a window, clicked on a click and closed when
 * it leaves the window. A run sets noFill to have the loads fail.
 */
package com.anythink;

import ad.AdError;
import ad.AdInfo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import banner.BannerAdListener;

public class ATBannerViewWrapper {
    /** While true, loads fail as they do when the network has no ad to give. */
    public static volatile boolean noFill;

    private final View view;
    private String unitId;
    private BannerAdListener listener;
    private boolean loaded;

    public ATBannerViewWrapper(Activity activity) {
        view = new View(activity);
        view.setOnClickListener(v -> {
            if (loaded && listener != null) listener.onBannerClicked(new AdInfo(unitId));
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (loaded && listener != null) listener.onBannerShown(new AdInfo(unitId));
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (loaded && listener != null) listener.onBannerClosed(new AdInfo(unitId));
            }
        });
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = !noFill;
        if (listener == null) return;
        if (loaded) {
            listener.onBannerLoaded();
        } else {
            listener.onBannerFailed(new AdError("no fill"));
        }
    }

    public View getView() {
        return view;
    }

    public void recycle() {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        listener = null;
        loaded = false;
    }
}
