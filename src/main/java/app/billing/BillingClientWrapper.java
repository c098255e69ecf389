/*
 * Wraps the store's BillingClient for one Activity: the constructor starts the connection, and
 * SKU-detail queries asked before the store answers wait in pendingQueries until an OK answer runs
 * them. Answered details go into a map shared by every instance, which the price getters read.
 * queryPurchases records each owned SKU with its type, hands the purchase to the listener and
 * consumes in-app ones, after which they stop counting as owned.
 */
package app.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Connects to the store, keeps the SKU details it answers and hands owned purchases to the
 * listener. In-app purchases are consumed once handed on, so they can be bought again.
 */
public class BillingClientWrapper {
    private static final String TAG = "BillingClientWrapper";

    public interface BillingListener {
        void onConsumeFinished(String token, int result);

        void onPurchasesUpdated(Purchase purchase);

        void onBillingError(int billingError);

        void onServiceDisconnected();
    }

    /**
     * Kept for the process, like the view model that owns the wrapper, so that
     * getOriginalPrice can be read without it.
     */
    private static final Map<String, SkuDetails> skuDetails = new HashMap<>();

    private final BillingClient client;
    private final BillingListener listener;
    /** SKU to type (INAPP or SUBS) of the purchases the store reported as owned. */
    private final Map<String, String> ownedTypes = new HashMap<>();
    /** CONNECTING until the store answers the connection, then its answer. */
    private int connectionState = CONNECTING;
    /** Queries asked while connecting; they run once the store is ready. */
    private final List<Runnable> pendingQueries = new ArrayList<>();
    private static final int CONNECTING = 1;

    public BillingClientWrapper(Activity activity, BillingListener listener) {
        this.listener = listener;
        client = new BillingClient(activity);
        client.startConnection(result -> {
            connectionState = result.getResponseCode();
            Logger.log(TAG, "Setup finished: " + connectionState);
            // On failure the queued queries are dropped unrun, so their response listeners never
            // get an answer; on OK they run in the order they were asked.
            if (connectionState != BillingClient.BillingResponseCode.OK) {
                listener.onBillingError(connectionState);
            } else {
                for (Runnable query : pendingQueries) query.run();
            }
            pendingQueries.clear();
        });
    }

    public boolean isReady() {
        return connectionState == BillingClient.BillingResponseCode.OK;
    }

    public int getConnectionState() {
        return connectionState;
    }

    public String getPrice(String sku) {
        SkuDetails details = skuDetails.get(sku);
        return details == null ? null : details.getPrice();
    }

    public static String getOriginalPrice(String sku) {
        SkuDetails details = skuDetails.get(sku);
        return details == null ? null : details.getOriginalPrice();
    }

    public String getCurrency(String sku) {
        SkuDetails details = skuDetails.get(sku);
        return details == null ? null : details.getPriceCurrencyCode();
    }

    /**
     * True only from queryPurchases reporting the SKU until, for an in-app purchase, a successful
     * consume of it.
     */
    public boolean isPurchased(String sku) {
        return ownedTypes.containsKey(sku);
    }

    public void querySkuDetails(@BillingClient.SkuType String skuType, List<String> skus,
                                SkuDetailsResponseListener responseListener) {
        // On an OK answer with a list, each details entry replaces any earlier one for its SKU;
        // the caller's listener is told in every case, including errors and a null list.
        Runnable query = () -> client.querySkuDetailsAsync(skuType, skus, (result, list) -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                for (SkuDetails details : list) {
                    skuDetails.put(details.getSku(), details);
                }
            }
            responseListener.onSkuDetailsResponse(result, list);
        });
        // Only CONNECTING queues; after a failed connection the query still runs at once and the
        // store's answer reaches the listener.
        if (connectionState == CONNECTING) {
            pendingQueries.add(query);
        } else {
            query.run();
        }
    }

    /** True for a subscription, false for an in-app purchase. */
    public boolean verifyPurchase(Purchase purchase) {
        // Goes by ownedTypes, so a purchase not yet reported by queryPurchases, or an in-app one
        // already consumed, gives false.
        return BillingClient.SkuType.SUBS.equals(ownedTypes.get(purchase.getSku()));
    }

    public void queryPurchases(@BillingClient.SkuType String skuType) {
        client.queryPurchasesAsync(skuType, (result, purchases) -> {
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                listener.onBillingError(result.getResponseCode());
                return;
            }
            for (Purchase purchase : purchases) {
                // Recorded before the listener call, so isPurchased and verifyPurchase already see
                // the purchase inside onPurchasesUpdated.
                ownedTypes.put(purchase.getSku(), skuType);
                listener.onPurchasesUpdated(purchase);
                if (BillingClient.SkuType.INAPP.equals(skuType)) consume(purchase);
            }
        });
    }

    private void consume(Purchase purchase) {
        client.consumeAsync(purchase.getPurchaseToken(), (result, token) -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                // Only a successful consume forgets the SKU; on failure it stays owned, and the
                // listener gets the code either way.
                ownedTypes.remove(purchase.getSku());
            }
            listener.onConsumeFinished(token, result.getResponseCode());
        });
    }

    public void destroy() {
        client.endConnection();
        connectionState = BillingClient.BillingResponseCode.SERVICE_DISCONNECTED;
        // Clears the map shared by all instances, so getOriginalPrice returns null until details
        // are queried again.
        skuDetails.clear();
    }
}
