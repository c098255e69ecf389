/* Stand-in for the OMID SDK's HTML ad session context (plain stand-in): partner, web view, reference data. */
package adsession;

import android.webkit.WebView;

public class AdSessionContext {
    public final Partner partner;
    public final WebView webView;
    public final String customReferenceData;

    private AdSessionContext(Partner partner, WebView webView, String customReferenceData) {
        this.partner = partner;
        this.webView = webView;
        this.customReferenceData = customReferenceData;
    }

    public static AdSessionContext createHtmlAdSessionContext(Partner partner, WebView webView,
            String customReferenceData) {
        if (partner == null) throw new IllegalArgumentException("Partner is null");
        if (webView == null) throw new IllegalArgumentException("WebView is null");
        // Keeps customReferenceData of any length, where OMID rejects data longer than 256
        // characters.
        return new AdSessionContext(partner, webView, customReferenceData);
    }
}
