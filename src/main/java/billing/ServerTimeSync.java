/*
 * Keeps a server clock in milliseconds and sends a repeating heartbeat over the socket. init
 * subscribes to socket responses, seeds the clock from device time cut to whole seconds, and
 * starts the heartbeat on the main looper. After that, each matching socket message replaces the
 * clock with the server's seconds value. The clock does not advance between messages, so
 * getServerTime returns the last value set.
 */
package billing;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.appsflyer.GameSdk;
import com.appsflyer.socket.MessageSender;

import apimodel.EmptyResponse;

import admodel.TimeResponse;

import messages.SocketResponse;

import eventbus.EventBus;
import eventbus.EventListener;
import eventbus.EventType;

import strings.StringDecoder;

public class ServerTimeSync implements EventListener {
    private static ServerTimeSync instance;
    public static final long HEARTBEAT_INTERVAL_MS = 6000;

    private long serverTimeMillis;

    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Sends an empty message and then reposts itself, so once started it repeats every
     * HEARTBEAT_INTERVAL_MS on the main thread.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            MessageSender.getInstance().send(new EmptyResponse());
            mHandler.postDelayed(mRunnable, HEARTBEAT_INTERVAL_MS);
        }
    };

    public void init() {
        EventBus.getInstance().subscribe(this, EventType.SOCKET_RESPONSE);
        // Integer division drops the millisecond part. For example, 1,234,567 ms becomes 1234 s
        // and then 1,234,000 ms.
        setServerTime((int) (System.currentTimeMillis() / DateUtils.SECOND_IN_MILLIS));
        mHandler.postDelayed(mRunnable, HEARTBEAT_INTERVAL_MS);
    }

    public static ServerTimeSync getInstance() {
        if (instance == null) {
            instance = new ServerTimeSync();
        }
        return instance;
    }

    public void setServerTime(int serverTime) {
        // The int seconds value is multiplied by a long constant, so the result is computed as
        // long.
        this.serverTimeMillis = serverTime * DateUtils.SECOND_IN_MILLIS;
    }

    public long getServerTime() {
        return serverTimeMillis;
    }

    @Override
    public void onEvent(EventType eventType, Object data) {
        switch (eventType) {
            case SOCKET_RESPONSE:
                handleMessage((SocketResponse) data);
                break;
            default:
                break;
        }
    }

    private void handleMessage(SocketResponse res) {
        String type = res.type;
        if (type.equals(StringDecoder.decode(new byte[]{}, ""))) {
            applyServerTime(res.payload);
        }
    }

    private void applyServerTime(String payload) {
        TimeResponse response = GameSdk.getGson().fromJson(payload, TimeResponse.class);
        // A response with a non-empty error leaves the clock unchanged.
        if (!TextUtils.isEmpty(response.error)) return;
        setServerTime(response.data.time);
    }
}
