package com.appsflyer.plugin;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;

import java.util.List;

import json.JsonMapper;

/**
 * An engine bridge: passes a callback, by function name and message, to the game.
 */
public abstract class e_2 {
    protected abstract void b(String funcName, String message);

    public void a(List<BillingItemDetails> items) {
        b("onInAppProducts", new JsonMapper().bJ(items));
    }

    public void b(List<BillingIapUnconsumedItem> items) {
        b("onUnconsumedItems", new JsonMapper().bJ(items));
    }

    public void p(List<BillingItemDetails> items) {
        b("onSubscriptionProducts", new JsonMapper().bJ(items));
    }

    public void x(List<BillingSubscriptionItem> subscriptions) {
        b("onSubscriptions", new JsonMapper().bJ(subscriptions));
    }
}
