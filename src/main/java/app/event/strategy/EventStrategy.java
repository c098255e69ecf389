package app.event.strategy;

import app.event.Event;
import app.event.EventReceiver;

/**
 * ProxyEventReceiver calls attach once when the strategy is added, matches before each delivery,
 * and onHandled after it.
 */
public interface EventStrategy {

    /**
     * 将此策略绑定到具体的{@link EventReceiver}上
     * @param receiver {@link EventReceiver}
     * @return 是否绑定成功
     */
    boolean attach(EventReceiver receiver);

    /**
     * 判断此事件是否满足策略
     * @param event 接受到的事件
     * @return 是否处理此事件
     */
    boolean matches(Event event);

    /**
     * 在{@link EventReceiver}分发{@code event}给{@link EventReceiver#handleEvent(Event)}后触发
     * @param result 是否处理了此事件
     */
    void onHandled(Event event, boolean result);
}
