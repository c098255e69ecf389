/*
 * Static holders that billing code reads with no guard, so a read before assignment sees null;
 * Callbacks carries SKU readiness, both purchase kinds and store error codes to the app.
 */
package app.billing;

import android.content.Context;

/**
 * What the billing view model reports to: the app Context and the callbacks that take its results.
 * Both are set before BillingViewModel.init (payments.BillingHelper does this).
 */
public class Global {
    public static Context context;
    public static Callbacks callbacks;

    public interface Callbacks {
        /** Every queried SKU type has its details. */
        void onSkusReady();

        /** purchaseData is the purchase's JSON with the app's packageName added. */
        void onSubscriptionPurchased(String purchaseData);

        void onInAppPurchased(String json, String signature);

        void onError(int code);
    }
}
