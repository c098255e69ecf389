/*
 * Reads KEY_UID from the event preferences, "" when no uid is stored.
 */
package com.appsflyer.events;

/**
 * The logged-in uid that Events.onLoginSuccess stores.
 */
public class SDKUtils {
    public static String getUid() {
        return EventPrefs.getString(EventsContext.getContext(), "KEY_UID", "");
    }
}
