package com.appsflyer;

import android.app.Application;
import android.util.Log;

import com.appsflyer.events.Events;
import com.appsflyer.socket.ConnectionManager;
import com.appsflyer.socket.NetworkChangedReceiver;
import com.appsflyer.socket.ReconnectManager;
import com.appsflyer.socket.SocketClient;

import json.JsonMapper;
import billing.BillingManager;
import billing.ServerTimeSync;
import app.deviceinfo.AppUtils;

/**
 * Entry for init GameSdk functionalities
 *
 */

public class GameSdk {
    private static String TAG = "";

    static {
        TAG = strings.StringDecoder.decode(new byte[]{}, "");
    }

    private static final JsonMapper GSON = new JsonMapper();
    private static boolean INITED = false;

    public static JsonMapper getGson() {
        return GSON;
    }

    /**
     * Inits the sdk
     *
     * @param application Application in app
     * @param debug       show debug log or not
     */
    public static void init(Application application, boolean debug) {
        init(application, debug,
                strings.StringDecoder.decode(new byte[]{}, ""),
                strings.StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Inits the sdk
     *
     * @param application   Application in app
     * @param debug         show debug log or not
     * @param umengId       umeng app key
     * @param adjustId      adjust sdk app id
     */
    public static void init(Application application, boolean debug, String umengId, String adjustId) {
        if (INITED) {
            return;
        }

        INITED = true;

        com.appsflyer.events.EventsContext.setContext(application);

        Events.setLogDebug(debug);
        Log.d(TAG, strings.StringDecoder.decode(new byte[]{}, ""));


        JsonMapper.setup(strings.StringDecoder.decode(new byte[]{}, ""), false);
        eventbus.EventBus.getInstance().init();

        Events.init(application);
        AdjustSdk.init(application, adjustId);
        PublishSdk.init(application, umengId, strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));

        //长链接初始化
        SocketClient.getInstance().init();
        ServerTimeSync.getInstance().init();
        ConnectionManager.getInstance().init();
        ReconnectManager.getInstance().init();

        BillingManager.getInstance().init();

        //网络切换监听
        new NetworkChangedReceiver(application);

        LogTools.v(TAG, strings.StringDecoder.decode(new byte[]{}, "")+ AppUtils.getMetaDataString(application, strings.StringDecoder.decode(new byte[]{}, "")));
    }
}
