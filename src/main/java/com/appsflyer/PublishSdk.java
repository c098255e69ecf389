/*
 * Sets up the publishing SDKs for an application: Umeng analytics when an app key is given, the
 * local events module, the ad bridge, and a Facebook event logger when the manifest holds a real
 * app id. The debug flag comes from the app's debuggable manifest flag and turns on Umeng logging
 * and ad debug mode. The context stored in ContextHolder during init is what reportError later
 * reads, so init must run first.
 */
package com.appsflyer;

import ad.AdSdkBridge;

import android.app.Application;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.events.Events;
import com.appsflyer.publish.ContextHolder;
import com.appsflyer.publish.PublishPrefs;
import com.facebook.appevents.AppEventsLogger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * Entry for init publish related sdk
 *
 */

public class PublishSdk {
    private static final String TAG = "appsflyer_PublishSdk";

    /**
     * Set up app id used by umeng UMConfigure init
     */
    public static void init(Application application, String umengId, String appsflyerId, String amplitudeId) {

        // Read from the manifest flag, not from the debug argument GameSdk receives.
        boolean debug = com.appsflyer.adjust.AdjustPrefs.isDebuggable(application);

        ContextHolder.setContext(application);

        if (umengId != null) {
            String info = null;
            Resources resources = application.getResources();
            // The locale string, such as en_US, is passed as the third argument of
            // UMConfigure.init, its channel; an empty string is turned into null first.
            if (resources != null && resources.getConfiguration() != null && resources.getConfiguration().locale != null) {
                info = resources.getConfiguration().locale.toString();
            }

            if (TextUtils.isEmpty(info)) {
                info = null;
            }

            UMConfigure.init(application, umengId, info, UMConfigure.DEVICE_TYPE_PHONE, null);
            UMConfigure.setEncryptEnabled(true);
            UMConfigure.setLogEnabled(debug);

            MobclickAgent.setScenarioType(application, MobclickAgent.EScenarioType.E_UM_NORMAL);
        }

        //初始化数据上报相关模块
        Events.init(application);

        //清除计数数据
        PublishPrefs.putInt(application, "KEY_REPORT_ERROR", 0);

        //初始化广告模块SDK
        AdSdkBridge.init(application, appsflyerId, amplitudeId);
        if (debug) {
            AdSdkBridge.setDebug(true);
            AdSdkBridge.initDebug(application);
        }

        Log.v(TAG, "adjust_version: 1.0.45");

        String facebookId = app.deviceinfo.AppUtils.getMetaDataString(application, "com.facebook.sdk.ApplicationId");
        LogTools.v(TAG, "facebook_app_id: " + facebookId);
        // An empty id or the literal "[APP_ID]" text leaves ContextHolder without an events
        // logger.
        if (!TextUtils.isEmpty(facebookId) && !TextUtils.equals(facebookId, "[APP_ID]")) {
            ContextHolder.setAppEvents(AppEventsLogger.newLogger(application));
        }
    }

    /**
     * 上报错误日志
     */
    public static void reportError(String message) {
        // Only the hash of the last reported message is kept, so only back-to-back repeats are
        // suppressed: messages A, A, B, A report A, B, A. Init resets the stored hash to 0.
        int errorHash = (PublishPrefs.getReportPrefix(ContextHolder.getContext()) + message).hashCode();
        int reportId = PublishPrefs.getInt(ContextHolder.getContext(), "KEY_REPORT_ERROR", 0);
        // 仅当该错误没有报错过才上报给友盟
        if (errorHash != reportId) {
            MobclickAgent.reportError(ContextHolder.getContext(), message);
            PublishPrefs.putInt(ContextHolder.getContext(), "KEY_REPORT_ERROR", errorHash);
        }
    }
}
