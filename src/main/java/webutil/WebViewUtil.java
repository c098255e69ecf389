/*
 * Helpers for embedding and setting up WebViews. One wraps a view in a full-size frame stack. The
 * other turns on JavaScript, pop-up windows, geolocation, DOM storage and file access, and hides
 * scroll bars and zoom controls. Version-gated settings sit in private helpers so configure can
 * guard them with one catch.
 */
package webutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class WebViewUtil {
    private static String TAG = "";

    /**
     * Returns a root frame with two full-size children: a hidden (GONE) frame added first and a
     * frame holding view added second, so view is drawn on top and fills the whole area.
     */
    public static FrameLayout wrapInFrame(Context context, View view) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout root = new FrameLayout(context);
        FrameLayout layout1 = new FrameLayout(context);
        layout1.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout1.setVisibility(View.GONE);
        FrameLayout layout2 = new FrameLayout(context);
        layout2.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout2.addView(view);
        root.addView(layout1, layoutParams);
        root.addView(layout2);
        return root;
    }

    public static void configure(WebView webView) {
        WebSettings mainSetting = webView.getSettings();
        mainSetting.setLoadWithOverviewMode(true);
        mainSetting.setUseWideViewPort(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        mainSetting.setAllowFileAccess(true);
        mainSetting.setBuiltInZoomControls(false);
        mainSetting.setJavaScriptEnabled(true);
        mainSetting.setSupportMultipleWindows(true);
        mainSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        mainSetting.setGeolocationEnabled(true);
        // Geolocation data goes to an app-private directory from getDir, which creates the
        // directory if it is absent.
        mainSetting.setGeolocationDatabasePath(webView.getContext().getDir("geolocation", Context.MODE_PRIVATE).getPath());
        mainSetting.setDomStorageEnabled(true);
        // Any Throwable from the version-gated setters is logged, so configure still returns
        // normally after the earlier settings are applied.
        try {
            setDisplayZoomControls(mainSetting);
            setMediaPlaybackJellyBean(mainSetting);
        } catch (Throwable e) {
            LogUtil.e(TAG, "setWebSettings - " + e.toString());
        }
    }

    private static void setDisplayZoomControls(WebSettings webSettings) {
        // Hides the on-screen zoom buttons, and is skipped on HONEYCOMB and older.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        }
    }

    @SuppressLint("NewApi")
    private static void setMediaPlaybackJellyBean(WebSettings webSettings) {
        // Lets media play without a user gesture; setMediaPlaybackRequiresUserGesture exists only
        // from JELLY_BEAN_MR1 (API 17), hence the check and the NewApi suppression.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
    }
}
