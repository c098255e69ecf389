/*
 * Static facade over one shared EventDispatcher, so every post, subscribe and unsubscribe in the
 * process goes through the same instance.
 */
package app.event;

public class EventBus {
    private static final EventDispatcher dispatcher = new EventDispatcher();

    public static void post(Event event) {
        dispatcher.post(event);
    }

    public static void subscribe(EventReceiver receiver) {
        dispatcher.subscribe(receiver);
    }

    public static void unsubscribe(EventReceiver receiver) {
        dispatcher.unsubscribe(receiver);
    }
}
