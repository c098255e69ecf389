/*
 * A lazily made singleton that, once init subscribes it, sees every socket response and keeps only
 * those of type "stats". The payload is parsed with the SDK's Gson, and its data replaces stats
 * unless the message carries an error or no data. A parse failure is logged and keeps the previous
 * stats.
 */
package app.settings;

import android.text.TextUtils;

import com.appsflyer.GameSdk;
import com.appsflyer.LogTools;

import java.util.List;

import admodel.AdListResponse;
import eventbus.EventBus;
import eventbus.EventListener;
import eventbus.EventType;
import messages.SocketResponse;

/**
 * The user's state from the game server's "stats" message: the chance (0-100) to show an
 * interstitial and the user's purchase items. New items are announced as SYNC_SUBSCRIPTIONS.
 */
public class AttributionState implements EventListener {
    private static final String TAG = "AttributionState";
    public static final String TYPE = "stats";
    private static AttributionState instance;

    /**
     * Replaced whole by each accepted message; before the first one, percent is 100 and items is
     * null.
     */
    public Stats stats = new Stats();

    public static class StatsMessage extends protocol.SocketMessage<Stats> {
    }

    public static class Stats {
        @mapping.Field("percent")
        public int percent = 100;

        @mapping.Field("items")
        public List<AdListResponse.AdItem> items;
    }

    public static synchronized AttributionState getInstance() {
        if (instance == null) {
            instance = new AttributionState();
        }
        return instance;
    }

    public void init() {
        EventBus.getInstance().subscribe(this, EventType.SOCKET_RESPONSE);
    }

    public int getPercent() {
        return stats.percent;
    }

    @Override
    public void onEvent(EventType eventType, Object data) {
        SocketResponse res = (SocketResponse) data;
        if (!TYPE.equals(res.type)) return;
        try {
            StatsMessage message = GameSdk.getGson().fromJson(res.payload, StatsMessage.class);
            if (!TextUtils.isEmpty(message.error) || message.data == null) return;
            stats = message.data;
        } catch (RuntimeException e) {
            LogTools.e(TAG, "bad stats: " + e);
            return;
        }
        // Published after stats is replaced, on every accepted message carrying items, even when
        // they match the previous ones.
        if (stats.items != null) {
            EventBus.getInstance().publish(EventType.SYNC_SUBSCRIPTIONS, stats.items);
        }
    }
}
