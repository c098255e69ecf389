/*
 * Static helpers of the event reporter: a timestamp in seconds, typed access to a preferences file
 * named after the package plus ".events", and a JSON POST. Writes use apply, so they take effect
 * in memory at once and reach disk later. postJson blocks the caller's thread, up to the connect
 * and read timeouts.
 */
package com.appsflyer.events;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Preferences and http posting of the event reporter.
 */
public class EventPrefs {
    private static final int TIMEOUT_MS = 10000;

    public static int getTimestamp() {
        // Milliseconds divided by 1000, so 1500 ms gives 1; the int cast narrows the long value.
        return (int) (System.currentTimeMillis() / 1000);
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + ".events", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPrefs(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return getPrefs(context).getLong(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        getPrefs(context).edit().putLong(key, value).apply();
    }

    /**
     * Posts the json text; returns the reply text, or null on any failure.
     */
    public static String postJson(String url, String json) {
        HttpURLConnection connection = null;
        try {
            // Any exception from here on, including a bad URL or a timeout, ends in null.
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            // Each wait, connecting and each read, is bounded by 10 seconds.
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // Any status but 200, even another 2xx, gives null without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    reply.write(buffer, 0, n);
                }
            }
            // Bytes are decoded as UTF-8 only after the whole body is in, so a character split
            // across buffers stays intact.
            return reply.toString("UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                // Runs on every path, including the null returns.
                connection.disconnect();
            }
        }
    }
}
