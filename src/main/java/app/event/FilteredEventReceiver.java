/*
 * One-shot wrapper that passes on only events whose name matches and unsubscribes itself from
 * EventBus at the first match.
 */
package app.event;

import app.event.strategy.UnsubscribeStrategy;

public class FilteredEventReceiver extends ProxyEventReceiver {

    public FilteredEventReceiver(String name, EventReceiver eventReceiver) {
        super(eventReceiver);

        // Order matters: the name filter runs first, so UnsubscribeStrategy's matches is reached
        // only by matching events.
        this.addStrategy(new NameEventFilter(name));
        this.addStrategy(new UnsubscribeStrategy());
    }
}
