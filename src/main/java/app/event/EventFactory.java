/*
 * Creates events of a given class by reflection and names them; any failure is logged and yields
 * null.
 */
package app.event;

import android.util.Log;

import androidx.annotation.NonNull;

public class EventFactory {
    private static final String TAG = "EventFactory";

    public static <EventType extends Event> EventType newEvent(@NonNull Class<EventType> classType,
                                                               @NonNull String eventName) {
        try {
            // newInstance needs an accessible no-arg constructor; a missing one, or one that
            // throws, lands in the catch, so callers must handle a null return.
            EventType event = classType.newInstance();
            event.setName(eventName);
            return event;
        } catch (Exception e) {
            String format = "newEvent: classType=>[%s], eventName=>[%s]";
            Log.e(TAG, String.format(format, classType, eventName), e);
        }
        return null;
    }

    public static Event createEvent(String eventName) {
        return newEvent(Event.class, eventName);
    }
}
