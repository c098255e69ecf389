package com.appsflyer.plugin;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;
import com.appsflyer.GameSdk;

import java.util.List;

/**
 * An engine bridge: passes a callback, by function name and message, to the game.
 */
public abstract class e_2 {
    protected abstract void b(String funcName, String message);

    public void a(List<BillingItemDetails> items) {
        b("onInAppProducts", GameSdk.getGson().toJson(items));
    }

    public void b(List<BillingIapUnconsumedItem> items) {
        b("onUnconsumedItems", GameSdk.getGson().toJson(items));
    }

    public void p(List<BillingItemDetails> items) {
        b("onSubscriptionProducts", GameSdk.getGson().toJson(items));
    }

    public void x(List<BillingSubscriptionItem> subscriptions) {
        b("onSubscriptions", GameSdk.getGson().toJson(subscriptions));
    }
}
