/*
 * Holds one queued analytics event: its type, its payload and a creation timestamp from
 * EventPrefs. An id of 0 means none is assigned yet; EventReporter assigns ids while building a
 * payload and may reset them to 0.
 */
package com.appsflyer.events;

import app.analytics.JsonEvent;

class EventRecord {
    private long eventId = 0;
    private int eventTime;
    private String eventType;
    private JsonEvent eventData;

    EventRecord(String eventType, JsonEvent eventData) {
        this.eventTime = EventPrefs.getTimestamp();
        this.eventType = eventType;
        this.eventData = eventData;
    }

    long getEventId() {
        return eventId;
    }

    void setEventId(long eventId) {
        this.eventId = eventId;
    }

    int getEventTime() {
        return eventTime;
    }

    String getEventType() {
        return eventType;
    }

    JsonEvent getEventData() {
        return eventData;
    }
}
