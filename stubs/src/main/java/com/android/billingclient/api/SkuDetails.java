/*
 * Stand-in for Google Play Billing's SkuDetails (the library is not served): one product of the
 * store's catalogue, read from its JSON text (productId, type, price, original_price,
 * price_currency_code).
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final JSONObject json;

    public SkuDetails(String json) throws JSONException {
        this.json = new JSONObject(json);
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getType() {
        return json.optString("type");
    }

    public String getPrice() {
        return json.optString("price");
    }

    /**
     * With no original_price this gives an empty string, unlike Play Billing, which falls back to
     * getPrice.
     */
    public String getOriginalPrice() {
        return json.optString("original_price");
    }

    public String getPriceCurrencyCode() {
        return json.optString("price_currency_code");
    }
}
