/*
 * Stand-in for Google Play Billing's BillingClient (the library is not served). It connects at
 * once, answers SKU queries from the catalogue a run or test gives it (addSku), and answers
 * unpaid: it owns no purchase unless a test's own addPurchase call puts one there. Answers are
 * posted to the main looper, as the store's answers arrive later.
 */
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int ITEM_NOT_OWNED = 8;
    }

    public interface BillingClientStateListener {
        void onBillingSetupFinished(BillingResult result);
    }

    public interface PurchasesResponseListener {
        void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases);
    }

    public interface ConsumeResponseListener {
        void onConsumeResponse(BillingResult result, String purchaseToken);
    }

    /** The store's products by SKU, and the purchases it owns with their type. */
    private static final Map<String, SkuDetails> catalogue = new LinkedHashMap<>();
    private static final Map<Purchase, String> owned = new LinkedHashMap<>();

    private final Handler handler;
    private boolean connected;

    /**
     * A public constructor on a concrete class, unlike Play Billing, where BillingClient is
     * abstract and is built through newBuilder(context) with a purchases-updated listener.
     */
    public BillingClient(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    public static synchronized void addSku(SkuDetails details) {
        catalogue.put(details.getSku(), details);
    }

    public static synchronized void addPurchase(@SkuType String skuType, Purchase purchase) {
        owned.put(purchase, skuType);
    }

    public static synchronized void reset() {
        catalogue.clear();
        owned.clear();
    }

    /**
     * Always reports OK through the main looper without binding any service, whereas Play Billing
     * connects to the Play Store and can report failure.
     */
    public void startConnection(BillingClientStateListener listener) {
        connected = true;
        handler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    public void endConnection() {
        connected = false;
    }

    /**
     * Takes the type and SKUs as arguments, unlike Play Billing, which takes them inside a
     * SkuDetailsParams.
     */
    public void querySkuDetailsAsync(@SkuType String skuType, List<String> skus,
                                     SkuDetailsResponseListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (String sku : skus) {
                SkuDetails details = catalogue.get(sku);
                if (connected && details != null && details.getType().equals(skuType)) found.add(details);
            }
        }
        BillingResult result = result(BillingResponseCode.OK);
        handler.post(() -> listener.onSkuDetailsResponse(result, found));
    }

    public void queryPurchasesAsync(@SkuType String skuType, PurchasesResponseListener listener) {
        List<Purchase> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (Map.Entry<Purchase, String> entry : owned.entrySet()) {
                if (connected && entry.getValue().equals(skuType)) found.add(entry.getKey());
            }
        }
        BillingResult result = result(BillingResponseCode.OK);
        handler.post(() -> listener.onQueryPurchasesResponse(result, found));
    }

    /** Consumes an owned in-app purchase: the store forgets it. */
    public void consumeAsync(String purchaseToken, ConsumeResponseListener listener) {
        Purchase consumed = null;
        synchronized (BillingClient.class) {
            for (Map.Entry<Purchase, String> entry : owned.entrySet()) {
                if (connected && entry.getValue().equals(SkuType.INAPP)
                        && entry.getKey().getPurchaseToken().equals(purchaseToken)) {
                    consumed = entry.getKey();
                }
            }
            owned.remove(consumed);
        }
        BillingResult result = result(consumed != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED);
        handler.post(() -> listener.onConsumeResponse(result, purchaseToken));
    }

    /** The given code while connected, else SERVICE_DISCONNECTED. */
    private BillingResult result(int code) {
        if (!connected) code = BillingResponseCode.SERVICE_DISCONNECTED;
        return new BillingResult(code, code == BillingResponseCode.OK ? "" : "response code " + code);
    }
}
