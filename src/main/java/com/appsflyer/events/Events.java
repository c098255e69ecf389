/*
 * Static front end for event reporting. init(Application) stores the context and creates one
 * EventReporter with its thread; each log method wraps its arguments in an event object and queues
 * it through reportEvent under the type NORMAL, AD_EVENT, USER_EVENT or USER_STATUS, and drops the
 * call if init has not run. onLoginSuccess stores the uid and URL prefix that the reporter needs
 * before it will post anything. setLogDebug and init() do nothing.
 */
package com.appsflyer.events;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import app.analytics.AttributeEvent;
import app.analytics.CountEvent;
import app.analytics.JsonEvent;
import app.analytics.PropertyEvent;
import app.analytics.RevenueEvent;

import com.appsflyer.LogTools;

import java.util.Map;

public class Events {

    private static String TAG = "appsflyer_events";
    private static EventReporter eventReport;

    private static void close() {
        eventReport.stopThread();
    }

    public static void setLogDebug(boolean debug) {
    }

    public static void init() {
    }

    public static void init(Application application) {
        EventsContext.setContext(application);
        // Repeat calls, such as the one PublishSdk.init makes after GameSdk.init, only replace the
        // context; the reporter keeps the context it read when it was built.
        if (eventReport == null) {
            eventReport = new EventReporter();
            eventReport.startThread();
            Log.v(TAG, "init core_version: 1.0.16");
        }

    }

    public static void log(String event, Map<String, Object> params) {

        if (eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }
        Log.v(TAG, "called log...");
        if (TextUtils.isEmpty(event)) {
            return;
        }

        reportEvent("NORMAL", new AttributeEvent(event, params));
    }

    public static void logAd(String appid, String adunitid, String adname, String adtype, String adplat, double revenue) {

        if (eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }
        Log.v(TAG, "called logAd...sdk: " + appid + " type: " + adunitid + " event: " + adplat + " revenue: " + revenue);
        reportEvent("AD_EVENT", new RevenueEvent(appid, adunitid, adname, adtype, adplat, revenue));
    }

    /**
     * Same as the double overload apart from the revenue type.
     */
    public static void logAd(String appid, String adunitid, String adname, String adtype, String adplat, float revenue) {

        if (eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }
        Log.v(TAG, "called logAd...sdk: " + appid + " type: " + adunitid + " event: " + adplat + " revenue: " + revenue);
        reportEvent("AD_EVENT", new RevenueEvent(appid, adunitid, adname, adtype, adplat, revenue));
    }

    public static void logUserEvent(String event, int count) {

        if (eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }
        Log.v(TAG, "called logUserEvent...name: " + event);
        if (TextUtils.isEmpty(event)) {
            return;
        }

        reportEvent("USER_EVENT", new CountEvent(event, count));
    }

    public static void logUserStatus(String event, String value) {

        if (eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }
        Log.v(TAG, "called logUserStatus...name: " + event);
        if (TextUtils.isEmpty(event)) {
            return;
        }

        reportEvent("USER_STATUS", new PropertyEvent(event, value));
    }

    public static void onLoginSuccess(String uid, String urlPrefix) {
        if (eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(urlPrefix)) {
            Log.e(TAG, "uid or urlPrefix is empty");
            return;
        }

        Log.v(TAG, "called onLoginSuccess...");
        // Posted to the main thread, so the values are stored after this method returns; a flush
        // that runs first still sees the old uid and prefix.
        EventsContext.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                LogTools.v(TAG, "onLoginSuccess called url: " + urlPrefix);
                String buildUrl = urlPrefix.replace("", "https:");
                // A trailing slash is removed so that appending paths like "/report_client_events"
                // does not produce a double slash.
                if(buildUrl.charAt(buildUrl.length() - 1) == '/'){
                    buildUrl = buildUrl.substring(0, buildUrl.length() - 1);
                }
                LogTools.v(TAG, "onLoginSuccess called buildUrl: " + buildUrl);
                EventPrefs.putString(EventsContext.getContext(), "KEY_UID", uid);
                EventPrefs.putString(EventsContext.getContext(), "KEY_URL_PREFIX", buildUrl);
            }
        });
    }


    private static void reportEvent(String eventType, JsonEvent event) {

        if (eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }
        eventReport.enqueue(eventType, event);
    }

    /**
     * Lets outside code trigger a message; only code 1 starts a flush.
     */
    public static void sendToHandler(int what) {
        if (eventReport == null) {
            return;
        }
        eventReport.sendMessage(what
      );
    }

}
