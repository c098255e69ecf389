/*
 * Runs the socket stack against a GameServer process that listens on a free loopback port and
 * replays a JSON-lines file. setUp subscribes one recorder to every EventType, so events collects
 * every payload in order and state tracks the latest SOCKET_STATE. setUp also writes the server
 * address into the manifest metadata and initialises SocketClient and ReconnectManager. Each test
 * starts the server, and connect() then initialises ConnectionManager and keeps calling connect
 * until state is CONNECTED. The tests check parsed responses, sends echoed by the server,
 * heartbeat time sync, settings stores, skipping of unparsable lines, and reconnection after a
 * drop or a connectivity broadcast.
 */
package com.appsflyer.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.StandInServer.await;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.appsflyer.events.EventsContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import admodel.AdListResponse;
import apimodel.EmptyResponse;
import app.settings.AttributionState;
import app.settings.ConfigStore;
import billing.ServerTimeSync;
import eventbus.EventBus;
import eventbus.EventListener;
import eventbus.EventType;
import messages.SocketResponse;
import protocol.SocketMessage;
import testsupport.StandInServer;

/** The game-server connection, server time and server settings, against stubs/servers/GameServer.java on a loopback port. */
@RunWith(RobolectricTestRunner.class)
public class GameServerConnectionTest {
    private static final String MESSAGES = "stubs/servers/game-messages.jsonl";
    /**
     * Every payload published on the bus, in order. The list is copy-on-write because listeners
     * can run on other threads while await reads it.
     */
    private static final List<Object> events = new CopyOnWriteArrayList<>();
    private static volatile Connection.State state;
    private static final EventListener recorder = (type, data) -> {
        events.add(data);
        // Only SOCKET_STATE payloads are cast to Connection.State; all others are just recorded.
        if (type == EventType.SOCKET_STATE) state = (Connection.State) data;
    };
    private Application app;
    private StandInServer server;
    private int port;

    @Before
    public void setUp() throws Exception {
        events.clear();
        // Subscribes to every type so settings and message events are recorded alongside state
        // changes.
        for (EventType type : EventType.values()) EventBus.getInstance().subscribe(recorder, type);
        app = RuntimeEnvironment.getApplication();
        EventsContext.setContext(app);
        port = StandInServer.freePort();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("game_server_address", "127.0.0.1:" + port);
        SocketClient.getInstance().init();
        ReconnectManager.getInstance().init();
    }

    @After
    public void tearDown() throws Exception {
        stopServer();
    }

    @Test
    public void connectsPublishesMessagesAndSends() throws Exception {
        startServer(MESSAGES);
        connect();
        SocketResponse config = awaitResponse(ConfigStore.TYPE);
        // The config response's payload is the first line of the messages file, unchanged.
        assertEquals(Files.readAllLines(new File(MESSAGES).toPath()).get(0), config.payload);
        SocketMessage<String> hello = new SocketMessage<>();
        hello.type = "hello";
        hello.data = "world";
        // send returns true while connected, and the server echoes each frame it reads as a
        // received line.
        assertTrue(MessageSender.getInstance().send(hello));
        await(() -> server.out.contains("received {\"type\":\"hello\",\"data\":\"world\"}"));
    }

    @Test
    public void heartbeatTakesServerTimeForItemExpiry() throws Exception {
        startServer(MESSAGES);
        connect();
        ServerTimeSync.getInstance().init();
        // With server time forced to 0, the item with ttl 1000 counts as valid. Once the heartbeat
        // reply sets the real time, the same item is expired.
        ServerTimeSync.getInstance().setServerTime(0);
        AdListResponse.AdItem item = new AdListResponse().new AdItem();
        item.ttl = 1000;
        assertTrue(item.isValid());
        // Advances the main looper by one heartbeat interval so the scheduled heartbeat runs.
        ShadowLooper.idleMainLooper(ServerTimeSync.HEARTBEAT_INTERVAL_MS, TimeUnit.MILLISECONDS);
        await(() -> ServerTimeSync.getInstance().getServerTime() > 0);
        assertTrue(server.out.contains("received {\"type\":\"\",\"data\":{}}"));
        // The synced server time must lie within 10 seconds of this machine's clock.
        assertTrue(Math.abs(ServerTimeSync.getInstance().getServerTime() - System.currentTimeMillis()) < 10000);
        assertFalse(item.isValid());
    }

    @Test
    public void settingsComeFromServerMessages() throws Exception {
        startServer(MESSAGES);
        connect();
        // Waits until the stats items list itself has been published on the bus before reading the
        // stores.
        await(() -> events.contains(AttributionState.getInstance().stats.items));
        assertEquals(30f, ConfigStore.getInstance().getRatio(), 0f);
        assertEquals("coins_100", ConfigStore.getInstance().getConfig().ads.adList.interstitials.get(0).itemId);
        assertEquals("vip_month", ConfigStore.getInstance().getConfig().ads.adList.banners.get(0).itemId);
        assertEquals(100, AttributionState.getInstance().getPercent());
        assertEquals("vip_month", AttributionState.getInstance().stats.items.get(0).id);
    }

    @Test
    public void messagesThatDoNotParseAreSkipped() throws Exception {
        File file = File.createTempFile("messages", ".jsonl");
        file.deleteOnExit();
        // Four lines: text that is not JSON, JSON without a type, a config whose ratio is a
        // string, and a message with only the type last.
        Files.write(file.toPath(), List.of("not json", "{\"no\":\"type\"}",
                "{\"type\":\"config\",\"data\":{\"ratio\":\"soon\"}}", "{\"type\":\"last\"}"));
        startServer(file.getPath());
        connect();
        ConfigStore.Config config = ConfigStore.getInstance().getConfig();
        awaitResponse("last");
        // Only two of the four lines become SocketResponse events.
        assertEquals(2, events.stream().filter(e -> e instanceof SocketResponse).count());
        // The config with a string ratio does not replace the stored Config object, and the
        // connection stays up.
        assertSame(config, ConfigStore.getInstance().getConfig());
        assertSame(Connection.State.CONNECTED, state);
    }

    @Test
    public void reconnectsAfterADropAndWhenTheNetworkIsBack() throws Exception {
        // Created with the app so it is in place for the connectivity broadcast sent later.
        new NetworkChangedReceiver(app);
        startServer(MESSAGES);
        connect();
        stopServer();
        // With the server stopped and the client disconnected, send reports failure.
        assertFalse(MessageSender.getInstance().send(new EmptyResponse()));

        startServer(MESSAGES);
        // Advances by the reconnect delay so ReconnectManager's pending attempt runs against the
        // new server.
        ShadowLooper.idleMainLooper(ReconnectManager.RECONNECT_DELAY_MS, TimeUnit.MILLISECONDS);
        await(() -> state == Connection.State.CONNECTED);
        stopServer();

        startServer(MESSAGES);
        // Second recovery path: a connectivity broadcast brings the connection back without
        // advancing the looper.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> state == Connection.State.CONNECTED);
        assertTrue(MessageSender.getInstance().send(new EmptyResponse()));
    }

    private void startServer(String messages) throws Exception {
        server = new StandInServer("listening on 127.0.0.1:" + port, "stubs/servers/GameServer.java", String.valueOf(port), messages);
    }

    private void stopServer() throws Exception {
        if (server == null) return;
        server.stop();
        server = null;
        // Waits only if connected; a test that never connected would otherwise wait for a state
        // change that never comes.
        if (state == Connection.State.CONNECTED) await(() -> state == Connection.State.DISCONNECTED);
    }

    private void connect() throws Exception {
        ConnectionManager.getInstance().init();
        // connect is repeated on every poll because early attempts can fail before the server
        // accepts.
        await(() -> {
            SocketClient.getInstance().connect();
            return state == Connection.State.CONNECTED;
        });
    }

    private SocketResponse awaitResponse(String type) throws Exception {
        // Waits for the first response of that type, then returns that same first match.
        await(() -> events.stream().anyMatch(e -> e instanceof SocketResponse && type.equals(((SocketResponse) e).type)));
        return (SocketResponse) events.stream().filter(e -> e instanceof SocketResponse && type.equals(((SocketResponse) e).type)).findFirst().get();
    }
}
