/*
 * Singleton TCP client: init parses the address, then connect starts a daemon thread that opens
 * the socket, reads lines until the stream ends or fails, and finally clears the socket and writer
 * and publishes DISCONNECTED. Each line that is a JSON object with a "type" is published as
 * SOCKET_RESPONSE, and each state change as SOCKET_STATE, both posted to the main looper in order.
 * send refuses unless CONNECTED and otherwise queues the line on one sender thread, whose write
 * failure closes the socket and so ends the read loop.
 */
package com.appsflyer.socket;

import android.os.Handler;
import android.os.Looper;

import com.appsflyer.LogTools;
import com.appsflyer.events.EventsContext;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.deviceinfo.AppUtils;
import eventbus.EventBus;
import eventbus.EventType;
import messages.SocketResponse;

/**
 * The TCP connection to the game server named by the manifest meta-data "game_server_address"
 * ("host:port"). One JSON message per line each way: lines are read on the connection's own thread,
 * written on a sender thread; messages and state changes are published on the main thread.
 */
public class SocketClient {
    private static final String TAG = "SocketClient";
    private static final String ADDRESS_KEY = "game_server_address";
    private static final int CONNECT_TIMEOUT_MS = 10000;
    private static SocketClient instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One daemon thread writes every line in order, so concurrent senders never interleave within
     * a line and callers never block on the network.
     */
    private final ExecutorService sender = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "game-socket-send");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Volatile because the reader thread, the sender and callers all read it; connect checks and
     * sets it under the instance lock.
     */
    private volatile Connection.State state = Connection.State.DISCONNECTED;
    private volatile Socket socket;
    private volatile Writer writer;
    private String host;
    private int port;

    public static synchronized SocketClient getInstance() {
        if (instance == null) {
            instance = new SocketClient();
        }
        return instance;
    }

    /**
     * Reads the server's address from the manifest.
     */
    public void init() {
        String address = AppUtils.getMetaDataString(EventsContext.getContext(), ADDRESS_KEY);
        try {
            // Split at the last colon, so "h:7000" gives host "h" and port 7000; with no colon the
            // whole text is parsed as the port and substring(0, -1) throws, which lands in the
            // catch.
            int colon = address.lastIndexOf(':');
            port = Integer.parseInt(address.substring(colon + 1));
            host = address.substring(0, colon);
        } catch (RuntimeException e) {
            // A null host makes every later connect return at once without starting a thread.
            host = null;
            LogTools.e(TAG, "no game server address: " + address);
        }
    }

    /**
     * Starts connecting unless connected or connecting already.
     */
    public synchronized void connect() {
        // The method lock makes this check and the switch to CONNECTING one step, so two callers
        // cannot both start a reader thread.
        if (host == null || state != Connection.State.DISCONNECTED) {
            return;
        }
        setState(Connection.State.CONNECTING);
        // Copied to locals so the thread uses the address read now, even if init runs again.
        final String host = this.host;
        final int port = this.port;
        Thread thread = new Thread(() -> run(host, port), "game-socket");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Queues one line of text for the server.
     *
     * @return false when not connected
     */
    boolean send(final String line) {
        // Socket and writer are read once, so the queued write and its close on failure act on
        // this connection even if a reconnect replaces the fields.
        final Socket socket = this.socket;
        final Writer out = writer;
        if (state != Connection.State.CONNECTED || out == null) {
            return false;
        }
        sender.execute(() -> {
            try {
                out.write(line + "\n");
                out.flush();
            } catch (IOException e) {
                LogTools.e(TAG, "send failed: " + e);
                // Closing the socket makes the reader's readLine fail, which ends that loop and
                // publishes DISCONNECTED; the caller already got true.
                close(socket);
            }
        });
        return true;
    }

    private void run(String host, int port) {
        Socket socket = new Socket();
        try {
            // Blocks this thread up to CONNECT_TIMEOUT_MS; a failure goes straight to finally and
            // DISCONNECTED, which ReconnectManager turns into a retry.
            socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            // Set only after connect succeeds; send still refuses until the first line makes the
            // state CONNECTED.
            this.socket = socket;
            writer = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8));
            String line;
            // readLine gives null when the server closes the stream, which also ends in
            // DISCONNECTED.
            while ((line = reader.readLine()) != null) {
                onLine(line);
                // Up once the server has greeted with its first message (its config), so listeners
                // of CONNECTED read the settings it fills.
                if (state != Connection.State.CONNECTED) setState(Connection.State.CONNECTED);
            }
        } catch (IOException e) {
            LogTools.e(TAG, "connection to " + host + ":" + port + " lost: " + e);
        } finally {
            // Cleared before the state change, so send refuses once the writer is gone even if the
            // state event has not run yet.
            writer = null;
            this.socket = null;
            close(socket);
            setState(Connection.State.DISCONNECTED);
        }
    }

    private void onLine(String line) {
        try {
            // A line that is not a JSON object or has no "type" is logged and skipped; the whole
            // line, not just a field of it, becomes the response payload.
            String type = new JSONObject(line).getString("type");
            publish(EventType.SOCKET_RESPONSE, new SocketResponse(type, line));
        } catch (JSONException e) {
            LogTools.e(TAG, "not a message: " + line);
        }
    }

    private void setState(Connection.State state) {
        // The field changes at once on this thread, while its event reaches listeners later on the
        // main thread.
        this.state = state;
        publish(EventType.SOCKET_STATE, state);
    }

    private void publish(final EventType eventType, final Object data) {
        // Posting keeps publish order, so a line's SOCKET_RESPONSE reaches listeners before the
        // CONNECTED that follows it.
        mainHandler.post(() -> EventBus.getInstance().publish(eventType, data));
    }

    private static void close(Socket socket) {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
    }
}
