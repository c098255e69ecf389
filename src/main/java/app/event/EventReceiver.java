/*
 * Callback that receives posted events; its result reports whether the event was handled.
 */
package app.event;

public interface EventReceiver {
    boolean handleEvent(Event event);
}
