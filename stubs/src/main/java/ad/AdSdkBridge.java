/* Stand-in for the ad SDK's start (plain stand-in): keeps the app and ids it was started with. */
package ad;

import android.app.Application;

public class AdSdkBridge {
    public static Application application;
    public static String appId;
    public static String appKey;
    public static boolean debug;
    public static Application debugApplication;
    public static int initCount;

    public static void init(Application application, String appId, String appKey) {
        AdSdkBridge.application = application;
        AdSdkBridge.appId = appId;
        AdSdkBridge.appKey = appKey;
        initCount++;
    }

    public static void setDebug(boolean debug) {
        AdSdkBridge.debug = debug;
    }

    public static void initDebug(Application application) {
        debugApplication = application;
    }
}
