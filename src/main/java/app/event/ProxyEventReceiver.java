/*
 * Decorator that forwards an event to the wrapped receiver only when every attached strategy's
 * matches passes, then reports the outcome to each strategy through onHandled. Strategies run in
 * the order they were added and receive this proxy through attach.
 */
package app.event;

import android.util.Log;

import app.event.strategy.EventStrategy;

import java.util.ArrayList;
import java.util.List;

public class ProxyEventReceiver implements EventReceiver {
    private static final String TAG = "ProxyEventReceiver";

    private final EventReceiver receiver;
    private final List<EventStrategy> strategies = new ArrayList<>();

    protected ProxyEventReceiver(EventReceiver receiver) {
        this.receiver = receiver;
    }

    /**
     * A strategy whose attach returns false is dropped; returns this for chaining.
     */
    public ProxyEventReceiver addStrategy(EventStrategy strategy) {
        if (strategy.attach(this)) {
            strategies.add(strategy);
        }
        return this;
    }

    @Override
    public boolean handleEvent(Event event) {
        if (receiver != null && isTargetEvent(event)) {
            boolean result = receiver.handleEvent(event);
            notifyStrategies(event, result);
        }
        // Always false, whatever the wrapped receiver returns; the real result reaches only the
        // strategies.
        return false;
    }

    private void notifyStrategies(Event event, boolean result) {
        try {
            for (EventStrategy strategy : strategies) {
                // The catch around each strategy keeps one failing onHandled from stopping the
                // rest.
                try {
                    strategy.onHandled(event, result);
                } catch (Exception e) {
                    String format = "onEventHandled: strategy error! event=>[%s], result=>[%s]";
                    Log.e(TAG, String.format(format, event, result), e);
                }
            }
        } catch (Exception e) {
            String format = "isTargetEvent: event=>[%s], result=>[%s]";
            Log.e(TAG, String.format(format, event, result), e);
        }
    }

    /**
     * With no strategies, every event passes.
     */
    private boolean isTargetEvent(Event event) {
        try {
            for (EventStrategy strategy : strategies) {
                try {
                    // The first false rejects the event, and later strategies are not consulted,
                    // so their side effects do not run.
                    if (!strategy.matches(event)) {
                        return false;
                    }
                } catch (Exception e) {
                    // A strategy whose matches throws is logged and skipped, counting as a pass
                    // rather than a rejection.
                    Log.e(TAG, String.format("isTargetEvent: event=>[%s]", event), e);
                }
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, String.format("isTargetEvent: event=>[%s]", event), e);
        }
        return false;
    }
}
