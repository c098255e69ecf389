/*
 * Stores the given attribution app id under KEY_ADJUST_ID in AdjustPrefs and logs it verbosely;
 * nothing else is started here.
 */
package com.appsflyer;

import android.app.Application;

import com.appsflyer.adjust.AdjustPrefs;

/**
 * Start of the attribution part: keeps the attribution app id for the attribution service.
 */
public class AdjustSdk {
    private static final String TAG = "appsflyer_AdjustSdk";
    public static final String KEY_ADJUST_ID = "KEY_ADJUST_ID";

    public static void init(Application application, String adjustId) {
        AdjustPrefs.saveString(application, KEY_ADJUST_ID, adjustId);
        LogTools.v(TAG, "adjust_id: " + adjustId);
    }
}
