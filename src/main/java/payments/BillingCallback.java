package payments;

/**
 * Takes the billing results that BillingHelper reports.
 */
public interface BillingCallback {
    /** A billing error code. */
    void onStatusChanged(int code);

    /** A purchase as its JSON text. */
    void onPurchaseUpdate(String json);

    /** Tells the game server which app version and package the orders are for. */
    void sendPackageInfo(String version, String packageName);

    /** The queried products have their details: prices can be read. */
    void syncProductDetails();
}
