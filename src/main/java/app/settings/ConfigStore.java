/*
 * Works like AttributionState for the "config" message: a lazily made singleton that, after init,
 * parses each socket response of that type with the SDK's Gson and swaps in the new Config.
 * Messages with an error or no data are ignored, and a parse failure is logged, so the previous
 * Config stays.
 */
package app.settings;

import android.text.TextUtils;

import com.appsflyer.GameSdk;
import com.appsflyer.LogTools;

import admodel.AdResponse;
import eventbus.EventBus;
import eventbus.EventListener;
import eventbus.EventType;
import messages.SocketResponse;

/**
 * The ad config from the game server's "config" message: the seconds between interstitials and
 * the product lists.
 */
public class ConfigStore implements EventListener {
    private static final String TAG = "ConfigStore";
    public static final String TYPE = "config";
    private static ConfigStore instance;

    /**
     * Starts as a default Config with ratio 0 and an empty Ads, so the getters work before the
     * server's first config.
     */
    private Config config = new Config();

    public static class ConfigMessage extends protocol.SocketMessage<Config> {
    }

    public static class Config {
        @mapping.Field("ratio")
        public float ratio;

        @mapping.Field("ads")
        public Ads ads = new Ads();
    }

    public static class Ads {
        @mapping.Field("adList")
        public AdResponse.AdList adList;
    }

    public static synchronized ConfigStore getInstance() {
        if (instance == null) {
            instance = new ConfigStore();
        }
        return instance;
    }

    public void init() {
        EventBus.getInstance().subscribe(this, EventType.SOCKET_RESPONSE);
    }

    public Config getConfig() {
        return config;
    }

    public float getRatio() {
        return config.ratio;
    }

    @Override
    public void onEvent(EventType eventType, Object data) {
        SocketResponse res = (SocketResponse) data;
        if (!TYPE.equals(res.type)) return;
        try {
            ConfigMessage message = GameSdk.getGson().fromJson(res.payload, ConfigMessage.class);
            if (!TextUtils.isEmpty(message.error) || message.data == null) return;
            // A config without "ads" gets an empty Ads, so getConfig().ads is never null; adList
            // inside it can still be null.
            if (message.data.ads == null) {
                message.data.ads = new Ads();
            }
            // Swapped in only after that fix-up, so readers never see a new config with null ads.
            config = message.data;
        } catch (RuntimeException e) {
            LogTools.e(TAG, "bad config: " + e);
        }
    }
}
