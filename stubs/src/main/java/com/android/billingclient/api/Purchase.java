/*
 * Stand-in for Google Play Billing's Purchase (the library is not served): an owned product, read
 * from its JSON text (productId, purchaseToken) and signature.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.json = new JSONObject(originalJson);
    }

    public String getSku() {
        return json.optString("productId", null);
    }

    public String getPurchaseToken() {
        // Reads only purchaseToken; Play Billing reads a token field first and falls back to
        // purchaseToken.
        return json.optString("purchaseToken");
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }
}
