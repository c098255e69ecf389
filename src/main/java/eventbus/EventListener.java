/*
 * Callback through which EventBus.publish delivers an event type and its payload.
 */
package eventbus;

public interface EventListener {
    void onEvent(EventType eventType, Object data);
}
