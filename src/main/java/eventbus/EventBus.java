/*
 * Routes events by type to subscribed listeners through a lazily created shared instance.
 * Subscriptions and snapshots of the listener lists are taken under a lock on the map. Delivery
 * happens outside the lock on the publishing thread.
 */
package eventbus;

import androidx.collection.ArrayMap;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class EventBus {

    private static EventBus instance;
    /**
     * One list per event type, created on the first subscription. All access is synchronized on
     * this map.
     */
    final Map<EventType, List<EventListener>> listeners = new ArrayMap<>();

    protected EventBus() {
    }

    public static EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    public void init() {
    }

    public void subscribe(EventListener listener, EventType eventType) {
        synchronized (listeners) {
            List<EventListener> eventListeners;
            if (!listeners.containsKey(eventType)) {
                eventListeners = new LinkedList<>();
                listeners.put(eventType, eventListeners);
            } else {
                eventListeners = listeners.get(eventType);
            }
            // contains uses equals, so subscribing the same listener twice for a type has no
            // effect.
            if (!eventListeners.contains(listener)) {
                eventListeners.add(listener);
            }
        }
    }

    /**
     * Listeners are called in subscription order. Publishing a type with no subscribers does
     * nothing.
     */
    public void publish(EventType eventType, Object data) {
        List<EventListener> eventListeners;
        synchronized (listeners) {
            List<EventListener> register = listeners.get(eventType);
            // Copy so listeners can be called outside the lock
            eventListeners = register != null ? new LinkedList<>(register) : null;
        }
        if (eventListeners == null) return;
        for (EventListener listener : eventListeners) {
            listener.onEvent(eventType, data);
        }
    }
}
