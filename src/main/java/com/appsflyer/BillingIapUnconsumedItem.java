/*
 * Plain data of an in-app item left unconsumed, turned to JSON for the engine.
 */
package com.appsflyer;

public class BillingIapUnconsumedItem {
    public String id;
    public String orderId;
}
