/*
 * Named event carrying a mutable parameter map, which posts itself to the static EventBus.
 */
package app.event;

import androidx.annotation.Keep;

import java.util.HashMap;

public class Event {
    private String name = "";
    private final HashMap<String, Object> params = new HashMap<>();

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns this for chaining; a repeated parameter name replaces the earlier value.
     */
    public Event putParam(String name, Object param) {
        this.params.put(name, param);
        return this;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the live map, so changes made by the caller affect the event itself.
     */
    public HashMap<String, Object> getParams() {
        return params;
    }

    @Override
    @Keep
    public String toString() {
        return this.name;
    }

    /**
     * {@link EventBus#post(Event)}
     */
    public void post() {
        EventBus.post(this);
    }
}
