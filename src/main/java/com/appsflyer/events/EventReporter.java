/*
 * Queues analytics events and sends them in batches from a background HandlerThread. enqueue adds
 * a record under the list lock and posts message 1; the handler then runs flushEvents, which
 * checks network and uid, drains the queue and hands the batch to postEvents. postEvents builds a
 * payload, first asking the server for a message id when none is stored, posts it, and puts events
 * back at the front of the queue on failure. startThread must run before enqueue or sendMessage,
 * since the handler is null until then.
 */
package com.appsflyer.events;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import app.analytics.JsonEvent;

import com.appsflyer.LogTools;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class EventReporter {
    private static String TAG = "appsflyer_EventReport";
    private final List<EventRecord> pendingEvents = new LinkedList<>();
    private HandlerThread handlerThread;
    private Handler handler;
    private Context context;

    EventReporter() {
        context = EventsContext.getContext();
        new EventScheduler(context);
    }

    private String buildUrl(String path) {
        String prefix = EventPrefs.getString(context, "KEY_URL_PREFIX", "");
        return prefix + path;
    }

    private void saveMsgId(long msgid) {
        EventPrefs.putLong(context, "KEY_MSGID", msgid);
    }

    private void postEvents(List<EventRecord> events) {
        // 记录本次还没有id的event
        List<EventRecord> eventsWithoutId = new LinkedList<>();
        // Gathered before buildPayload numbers them, so this list marks events numbered in this
        // attempt; on a -1 reply only these are reset and requeued, and events that already had
        // ids are not.
        for (EventRecord event : events) {
            if (event.getEventId() == 0) {
                eventsWithoutId.add(event);
            }
        }

        JSONObject jsonObject = buildPayload(events);
        if (jsonObject == null) {
            LogTools.e(TAG, "no msgid, put event list back");
            synchronized (pendingEvents) {
                // Requeued at the front so older events stay ahead of newer ones; no retry is
                // scheduled here, and the next message 1 flushes them again.
                pendingEvents.addAll(0, events);
            }
            return;
        }


        String data = jsonObject.toString();
        LogTools.v(TAG, "postEvent:" + data);
        String result = EventPrefs.postJson(buildUrl("/report_client_events"), data);
        if (result == null) {
            LogTools.v(TAG, "posthttp error! put event list back: " + data);
            // Flush failure, put events back
            synchronized (pendingEvents) {
                pendingEvents.addAll(0, events);
            }
        } else {
            try {
                JSONObject ret = new JSONObject(result);
                int code = ret.getInt("code");
                LogTools.v(TAG, "postEvent[result]: " + result);
                // Any other nonzero code, or a reply that fails to parse, is only logged and the
                // batch is not requeued.
                if (code != 0) {
                    Log.e(TAG, "postEvent[error]: " + result);
                }

                if (code == -1) {
                    // msgid err, clear msgid
                    saveMsgId(0);
                    for (EventRecord event : eventsWithoutId) {
                        event.setEventId(0);
                    }
                    synchronized (pendingEvents) {
                        pendingEvents.addAll(0, eventsWithoutId);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void flushEvents() {
        // Without network or uid the events stay queued for a later flush.
        if (!app.deviceinfo.DeviceInfo.isNetworkConnected(context) ||
            TextUtils.isEmpty(SDKUtils.getUid())) {
            LogTools.v(TAG, "Network not Available or no uid");
            return;
        }

        List<EventRecord> events;
        synchronized (pendingEvents) {
            // Copying and clearing under the lock keeps enqueue from waiting on network I/O.
            if (pendingEvents.size() == 0) {
                return;
            }
            events = new LinkedList<>(pendingEvents);
            pendingEvents.clear();
        }
        postEvents(events);
    }

    private long getMsgId() {
        return EventPrefs.getLong(context, "KEY_MSGID", 0);
    }

    private JSONObject buildPayload(List<EventRecord> events) {
        String uid = SDKUtils.getUid();
        int sessiontime = EventPrefs.getTimestamp();
        JSONArray eventList = new JSONArray();
        JSONObject root = new JSONObject();
        try {
            long msgid = getMsgId();
            // A stored id of 0 means none is known, so one is requested from the server with the
            // uid; a failed request or a nonzero code returns null and the caller requeues.
            if (msgid == 0) {
                JSONObject requestMsgId = new JSONObject();
                requestMsgId.put("uid", uid);
                LogTools.v(TAG, "no local msgid, request server msgid");
                String getMsgResult = EventPrefs.postJson(buildUrl("/get_report_msgid"), requestMsgId.toString());
                if (getMsgResult == null) {
                    LogTools.e(TAG, "request msgid error");
                    return null;
                }

                JSONObject getMsgJson = new JSONObject(getMsgResult);
                int code = getMsgJson.optInt("code");
                if (code != 0) {
                    LogTools.e(TAG, "request msgid error code: " + code);
                    return null;
                }

                msgid = getMsgJson.optLong("msgid");
            }
            // The pack id is taken before events are numbered. With stored id 10 and three new
            // events, the pack is 11, the events get 11, 12 and 13, and 13 is saved; a resent
            // event keeps its earlier id.
            long packId = msgid + 1;
            root.put("msgid", packId);

            LogTools.v(TAG, "msg pack id: " + packId + ", size: " + events.size());
            for (EventRecord record : events) {
                // 重发不需要重新设置msgid
                if (record.getEventId() == 0) {
                    record.setEventId(++ msgid);
                }

                JSONObject event = new JSONObject();
                event.put("evid", record.getEventId());
                event.put("evtime", record.getEventTime());
                event.put("evtype", record.getEventType());
                event.put("data", record.getEventData().toJson());
                eventList.put(event);
            }
            // Saved before the post is attempted, so ids are not reused even if the post fails.
            saveMsgId(msgid);

            root.put("sessiontime", sessiontime);
            root.put("uid", uid);
            root.put("events", eventList);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return root;
    }

    public void startThread() {
        handlerThread = new HandlerThread("report event");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    flushEvents();
                }
            }
        };
    }

    void sendMessage(int what) {
        // Dropping any queued message with the same code makes a burst of enqueues run as one
        // flush.
        handler.removeMessages(what);
        handler.sendEmptyMessage(what);
    }

    void enqueue(String eventType, JsonEvent event) {
        synchronized (pendingEvents) {
            pendingEvents.add(new EventRecord(eventType, event));
        }
        LogTools.v(TAG, "reportEvents");
        sendMessage(1);
    }

    void stopThread() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (handlerThread != null) {
            // Queued messages are dropped, but records stay in pendingEvents.
            handlerThread.quit();
        }
    }
}
