/*
 * Strategy whose matches unsubscribes its receiver from EventBus yet still accepts the event, so
 * the current event is still delivered.
 */
package app.event.strategy;

import app.event.Event;
import app.event.EventBus;
import app.event.EventReceiver;

public class UnsubscribeStrategy extends BaseEventStrategy {
    @Override
    public boolean matches(Event event) {
        if (super.matches(event)) {
            EventReceiver receiver = getReceiver();
            if (receiver != null) EventBus.unsubscribe(receiver);
            return true;
        }
        return false;
    }
}
