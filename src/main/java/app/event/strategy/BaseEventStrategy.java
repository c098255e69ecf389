/*
 * Default strategy: attach stores the receiver for subclasses and always succeeds, matches accepts
 * everything, and onHandled does nothing.
 */
package app.event.strategy;

import app.event.Event;
import app.event.EventReceiver;

/**
 * 通用的{@link EventStrategy}基类。
 */
public class BaseEventStrategy implements EventStrategy {
    /**
     * The proxy that added this strategy, set by attach; null until then.
     */
    private EventReceiver receiver;

    @Override
    public boolean attach(EventReceiver receiver) {
        this.receiver = receiver;
        return true;
    }

    protected EventReceiver getReceiver() {
        return receiver;
    }

    /**
     * 缺省实现，不需要逻辑时不用覆盖此方法
     */
    @Override
    public void onHandled(Event event, boolean result) {

    }

    /**
     * 缺省实现，默认透传
     */
    @Override
    public boolean matches(Event event) {
        return true;
    }
}
