/*
 * Strategy accepting events by case-insensitive name, with an empty name accepting all; e.g.
 * "Pause" matches "pause" but not "Resume".
 */
package app.event;

import app.event.strategy.BaseEventStrategy;

public class NameEventFilter extends BaseEventStrategy {
    private String eventName = "";

    public NameEventFilter(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public boolean matches(Event event) {
        if (super.matches(event)) {
            if (!eventName.isEmpty()) {
                return eventName.equalsIgnoreCase(event.getName());
            }
            return true;
        }
        return false;
    }
}
