/*
 * Plain subscription data, id and expiry time, turned to JSON for the engine.
 */
package com.appsflyer;

public class BillingSubscriptionItem {
    public String id;
    public long expireTime;
}
