/*
 * Subclasses supply send; the billing methods here turn each list into JSON with the SDK's Gson
 * and pass it under a function name equal to their own name, so the game sees the same names that
 * EnginePlugin calls.
 */
package com.appsflyer.plugin;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;
import com.appsflyer.GameSdk;

import java.util.List;

/**
 * An engine bridge: passes a callback, by function name and message, to the game.
 */
public abstract class EngineBridge {
    protected abstract void send(String funcName, String message);

    public void onInAppProducts(List<BillingItemDetails> items) {
        send("onInAppProducts", GameSdk.getGson().toJson(items));
    }

    public void onUnconsumedItems(List<BillingIapUnconsumedItem> items) {
        send("onUnconsumedItems", GameSdk.getGson().toJson(items));
    }

    public void onSubscriptionProducts(List<BillingItemDetails> items) {
        send("onSubscriptionProducts", GameSdk.getGson().toJson(items));
    }

    public void onSubscriptions(List<BillingSubscriptionItem> subscriptions) {
        send("onSubscriptions", GameSdk.getGson().toJson(subscriptions));
    }
}
