/*
 * Process-wide singleton between a BillingClientWrapper and the app callbacks in Global: init
 * creates the wrapper, querySkus asks it for SKU details, and purchase results come back through
 * the BillingListener methods. Two flags track whether the requested in-app and subscription
 * queries have succeeded; when both are true onSkusReady fires and isBillingInitSuccess reports
 * readiness. Purchases are routed to the subscription or in-app callback by membership in the SKU
 * sets filled by querySkus. getPrice, getCurrency and isPurchased use the wrapper directly, so
 * they must be called between init and release.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArraySet;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class BillingViewModel implements BillingClientWrapper.BillingListener {
    private static final String TAG = "BillingViewModel";

    /**
     * Holder idiom: the JVM builds INSTANCE when getInstance first touches this class, and class
     * initialization ensures it is created once.
     */
    private static final class InstanceHolder {
        static final BillingViewModel INSTANCE = new BillingViewModel();
    }

    private BillingClientWrapper client;

    /**
     * True means no query of that type is pending; a type that was never requested stays true, so
     * it does not block onSkusReady.
     */
    private boolean inAppQueried = true;
    private boolean subsQueried = true;
    /**
     * These sets only grow, since repeated querySkus calls add to them and nothing removes
     * entries; they decide routing in onPurchasesUpdated.
     */
    private Set<String> inAppSkus = new ArraySet<>();
    private Set<String> subsSkus = new ArraySet<>();

    private BillingViewModel() {
    }

    public boolean isBillingInitSuccess() {
        return client != null && client.isReady()
                && inAppQueried && subsQueried;
    }

    public String getPrice(@NonNull String sku) {
        return client.getPrice(sku);
    }

    public String getCurrency(@NonNull String sku) {
        return client.getCurrency(sku);
    }

    public static BillingViewModel getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public boolean isPurchased(@NonNull String sku) {
        return client.isPurchased(sku);
    }

    /**
     * Each non-null list clears its flag before querying, so readiness waits for that type.
     * Example: querySkus(["coins"], null) leaves subsQueried true, so an OK in-app response alone
     * triggers onSkusReady.
     */
    public void querySkus(String[] inAppSkuList, String[] subsSkuList) {
        if (inAppSkuList != null) {
            inAppSkus.addAll(Arrays.asList(inAppSkuList));
            inAppQueried = false;
            querySkuType(BillingClient.SkuType.INAPP, inAppSkuList);
        }
        if (subsSkuList != null) {
            subsSkus.addAll(Arrays.asList(subsSkuList));
            subsQueried = false;
            querySkuType(BillingClient.SkuType.SUBS, subsSkuList);
        }
    }

    private void querySkuType(final @BillingClient.SkuType String skuType, String[] skus) {
        // the wrapper reports a negative state while it cannot serve queries
        if (client == null || client.getConnectionState() <= -1) {
            // Returning here leaves the flag cleared by querySkus at false, so
            // isBillingInitSuccess stays false until a later query of that type succeeds.
            return;
        }

        // A fresh ArrayList is passed because Arrays.asList gives a fixed-size view backed by the
        // caller's array.
        List<String> list = new ArrayList<>(Arrays.asList(skus));
        client.querySkuDetails(skuType, list, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(@NonNull BillingResult result,
                                             @Nullable List<SkuDetails> skuDetailsList) {
                // A failed response only logs and leaves this type's flag false, so the readiness
                // check below cannot pass.
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    String message = "Unsuccessful query for type: " + skuType + ". Error code: "
                            + result.getResponseCode() + ", " + result.getDebugMessage();
                    Logger.log(TAG, message);
                } else if (TextUtils.equals(skuType, BillingClient.SkuType.INAPP)) {
                    inAppQueried = true;
                } else {
                    subsQueried = true;
                }
                // Fires on every OK response that finds both flags true, so a later querySkus call
                // can trigger it again.
                if (inAppQueried && subsQueried) Global.callbacks.onSkusReady();
            }
        });
    }

    @Override
    public void onConsumeFinished(String token, int result) {
        Log.d(TAG, "Consumption finished. Purchase token: " + token + ", result: " + result);
    }

    @Override
    public void onPurchasesUpdated(Purchase purchase) {
        Logger.log(TAG, "onPurchasesUpdated: " + purchase.toString());
        String sku = purchase.getSku();
        if (sku == null) return;

        // The result of verifyPurchase selects the subscription path only for SKUs in subsSkus;
        // any other SKU falls through to the in-app check, and a SKU in neither set is ignored.
        boolean isSubs = client.verifyPurchase(purchase);
        if (isSubs && subsSkus.contains(sku)) {
            Context context = Global.context;
            // Stays empty if parsing or put fails, and the callback below still receives it.
            String purchaseData = "";
            try {
                JSONObject object = new JSONObject(purchase.getOriginalJson());
                // The package name is added to the purchase JSON so the receiver gets it alongside
                // the purchase fields.
                object.put("packageName", context.getPackageName());
                purchaseData = object.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Global.callbacks.onSubscriptionPurchased(purchaseData);
        } else if (inAppSkus.contains(sku)) {
            Global.callbacks.onInAppPurchased(purchase.getOriginalJson(), purchase.getSignature());
        }
    }

    @Override
    public void onBillingError(int billingError) {
        Global.callbacks.onError(billingError);
    }

    @Override
    public void onServiceDisconnected() {

    }

    public void refreshPurchases() {
        // Purchases are queried only when the wrapper reports state 0; any other state makes this
        // a no-op.
        if (client != null && client.getConnectionState() == 0) {
            client.queryPurchases(BillingClient.SkuType.INAPP);
            client.queryPurchases(BillingClient.SkuType.SUBS);
        }
    }

    public void onResume(Activity activity) {
    }

    public void init(Activity activity) {
        // The view model registers itself as listener, so purchase, consume and error events from
        // the wrapper arrive at the methods above.
        client = new BillingClientWrapper(activity, this);
    }

    public void release(Activity activity) {
        if (client != null) {
            client.destroy();
            // Clearing the reference makes later querySkuType and refreshPurchases calls return
            // early instead of reaching the destroyed wrapper.
            client = null;
        }
    }
}
