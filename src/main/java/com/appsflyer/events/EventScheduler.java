/*
 * Once made, posts a task to the main looper that calls Events.sendToHandler(1) every PERIOD_MS
 * (30 s) and reschedules itself each time; nothing here stops it.
 */
package com.appsflyer.events;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Retries the flush of pending events on a fixed period.
 */
class EventScheduler {
    static final long PERIOD_MS = 30000;
    private final Handler handler = new Handler(Looper.getMainLooper());

    EventScheduler(Context context) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Events.sendToHandler(1);
                handler.postDelayed(this, PERIOD_MS);
            }
        }, PERIOD_MS);
    }
}
