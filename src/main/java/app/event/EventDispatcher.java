/*
 * The copy-on-write list makes post walk a snapshot taken as it starts, so subscribe or
 * unsubscribe during delivery only affect later posts. An exception from one receiver is logged
 * and delivery goes on to the rest.
 */
package app.event;

import android.util.Log;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers each posted event, on the posting thread, to every receiver subscribed when the post
 * began, once each. Receivers may subscribe or unsubscribe while an event is being delivered.
 */
public class EventDispatcher {
    private static final String TAG = "EventDispatcher";

    private final CopyOnWriteArrayList<EventReceiver> receivers = new CopyOnWriteArrayList<>();

    public void post(Event event) {
        for (EventReceiver receiver : receivers) {
            try {
                receiver.handleEvent(event);
            } catch (Exception e) {
                Log.e(TAG, String.format("post: event=>[%s], receiver=>[%s]", event, receiver), e);
            }
        }
    }

    public void subscribe(EventReceiver receiver) {
        // Null is ignored, and a receiver already present is not added again, so it gets each
        // event once.
        if (receiver != null) receivers.addIfAbsent(receiver);
    }

    public void unsubscribe(EventReceiver receiver) {
        receivers.remove(receiver);
    }
}
