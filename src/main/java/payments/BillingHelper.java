/*
 * Connects the game's billing calls to BillingViewModel, and init must run first. init stores the
 * callback, sets Global.context to the application context and installs a Global.callbacks object
 * that turns SKU, purchase and error events into BillingCallback calls; only then does it start
 * BillingViewModel. The later methods read from BillingViewModel (init state and price) or from
 * BillingClientWrapper (original price), or start queries whose results come back through those
 * callbacks.
 */
package payments;

import android.app.Activity;

import app.billing.BillingClientWrapper;
import app.billing.BillingViewModel;
import app.billing.Global;
import app.deviceinfo.AppInfo;

/**
 * Static front of BillingViewModel: its results go through Global.callbacks to the
 * BillingCallback given to init.
 */
public class BillingHelper {
    private static BillingCallback callback;
    /** The game's user. */
    private static String userId;

    public static void init(Activity activity, BillingCallback billingCallback) {
        callback = billingCallback;
        Global.context = activity.getApplicationContext();
        // Both purchase kinds end in onPurchaseUpdate with only the purchase JSON; the in-app
        // signature goes no further than this.
        Global.callbacks = new Global.Callbacks() {
            @Override
            public void onSkusReady() {
                billingCallback.syncProductDetails();
            }

            @Override
            public void onSubscriptionPurchased(String purchaseData) {
                billingCallback.onPurchaseUpdate(purchaseData);
            }

            @Override
            public void onInAppPurchased(String json, String signature) {
                billingCallback.onPurchaseUpdate(json);
            }

            @Override
            public void onError(int code) {
                billingCallback.onStatusChanged(code);
            }
        };
        // Runs after the callbacks are installed, so any result that BillingViewModel reports
        // through Global.callbacks during its own init already finds them set.
        BillingViewModel.getInstance().init(activity);
    }

    public static boolean isBillingInitSuccess() {
        return BillingViewModel.getInstance().isBillingInitSuccess();
    }

    public static String getPrice(String sku) {
        return BillingViewModel.getInstance().getPrice(sku);
    }

    public static String getOriginalPrice(String sku) {
        return BillingClientWrapper.getOriginalPrice(sku);
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setProductIds(String[] inAppSkus, String[] subsSkus) {
        BillingViewModel.getInstance().querySkus(inAppSkus, subsSkus);
    }

    /**
     * Runs once the game server is connected (BillingManager, on the connected state), so the
     * package info goes out there first, ahead of the orders the refreshed purchases bring.
     */
    public static void queryPurchases() {
        // Uses callback and Global.context from init, so calling this before init throws a
        // NullPointerException. The package info is sent before the refresh, so it goes out ahead
        // of any purchase the refresh reports.
        callback.sendPackageInfo(AppInfo.getVersionName(Global.context), Global.context.getPackageName());
        BillingViewModel.getInstance().refreshPurchases();
    }
}
