/*
 * Drives BillingManager end to end. A StandInServer process replays a config line naming gem_pack
 * and vip_month, followed by a stats line. The billing client is seeded with those two SKUs, and
 * an EngineBridge records every engine callback as "funcName message". The test waits for the
 * product lists and the subscription to reach the engine, and for the package name to reach the
 * server. It then checks that a consume call produces an outgoing message. The SOCKET_STATE
 * subscription and attach come before the socket connects, and tearDown stops the server and waits
 * until the socket leaves CONNECTED.
 */
package billing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.StandInServer.await;

import android.app.Activity;
import android.app.Application;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.appsflyer.events.EventsContext;
import com.appsflyer.plugin.EngineBridge;
import com.appsflyer.plugin.EnginePlugin;
import com.appsflyer.socket.Connection;
import com.appsflyer.socket.ConnectionManager;
import com.appsflyer.socket.SocketClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import eventbus.EventBus;
import eventbus.EventType;
import testsupport.StandInServer;

/** BillingManager.attach with the stand-in store and the stand-in game server. */
@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    /**
     * Engine callbacks in arrival order. The list is copy-on-write because the bridge can add to
     * it while await polls it from the test thread.
     */
    private final List<String> engine = new CopyOnWriteArrayList<>();
    private StandInServer server;
    /**
     * Latest SOCKET_STATE value from the event bus. It is volatile so the await in stopServer sees
     * writes made on another thread.
     */
    private volatile Object socketState;

    @After
    public void tearDown() throws Exception {
        stopServer();
    }

    @Test
    public void productsOfTheConfigReachTheEngineAndConsumedIdsTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EventsContext.setContext(app);
        int port = StandInServer.freePort();
        // Writes the server address into the app's manifest metadata under game_server_address,
        // pointing the socket client at the loopback port the server will bind.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("game_server_address", "127.0.0.1:" + port);
        File messages = File.createTempFile("billing", ".jsonl");
        messages.deleteOnExit();
        // The first line is a config whose interstitial list names gem_pack and whose banner list
        // names vip_month. The second is a stats line with one vip_month item. Both ids match the
        // two SKUs seeded below.
        Files.write(messages.toPath(), List.of(
                "{\"type\":\"config\",\"data\":{\"ads\":{\"adList\":{\"interstitials\":[{\"itemId\":\"gem_pack\"}],\"banners\":[{\"itemId\":\"vip_month\"}]}}}}",
                "{\"type\":\"stats\",\"data\":{\"items\":[{\"id\":\"vip_month\",\"ttl\":0,\"type\":\"order-7\"}]}}"));
        // Reset before seeding so the static client starts from this test's two SKUs.
        BillingClient.reset();
        BillingClient.addSku(new SkuDetails("{\"productId\":\"gem_pack\",\"type\":\"inapp\",\"price\":\"$1.99\",\"original_price\":\"$2.99\"}"));
        BillingClient.addSku(new SkuDetails("{\"productId\":\"vip_month\",\"type\":\"subs\",\"price\":\"$4.99\",\"original_price\":\"$4.99\"}"));
        EnginePlugin.getInstance().setBridge(new EngineBridge() {
            @Override
            protected void send(String funcName, String message) {
                engine.add(funcName + " " + message);
            }
        });

        EventBus.getInstance().subscribe((type, state) -> socketState = state, EventType.SOCKET_STATE);
        BillingManager.getInstance().attach(Robolectric.buildActivity(Activity.class).setup().get());
        // SocketClient is initialised before the server starts and ConnectionManager after it, the
        // same order GameServerConnectionTest uses.
        SocketClient.getInstance().init();
        startServer(port, messages);
        ConnectionManager.getInstance().init();
        // connect() is called on every poll because early attempts can run before the server
        // accepts. The wait ends only when the subscription product list has arrived.
        await(() -> {
            SocketClient.getInstance().connect();
            return engine.contains("onSubscriptionProducts [{\"id\":\"vip_month\",\"type\":\"\",\"price\":\"$4.99\",\"originalPrice\":\"$4.99\"}]");
        });
        // There is no await here, so the in-app list must already have arrived by the time the
        // subscription list did.
        assertTrue(engine.contains("onInAppProducts [{\"id\":\"gem_pack\",\"type\":\"\",\"price\":\"$1.99\",\"originalPrice\":\"$2.99\"}]"));
        // The subscription comes from the stats line's vip_month item, whose ttl is 0, and the
        // expected expireTime is 0.
        await(() -> engine.contains("onSubscriptions [{\"id\":\"vip_month\",\"expireTime\":0}]"));
        // server.out holds the server process's output lines, and one of them must carry this
        // app's package name.
        await(() -> server.out.stream().anyMatch(line -> line.contains("\"packageName\":\"" + app.getPackageName() + "\"")));

        // order-7 is the stats item's type field. Consuming it must send the server a message
        // titled order-7 with count 0.
        BillingManager.getInstance().consumeBillingIapPurchase("order-7");
        await(() -> server.out.contains("received {\"type\":\"\",\"data\":{\"title\":\"order-7\",\"count\":0}}"));
    }

    private void startServer(int port, File messages) throws Exception {
        server = new StandInServer("listening on 127.0.0.1:" + port, "stubs/servers/GameServer.java", String.valueOf(port), messages.getPath());
    }

    private void stopServer() throws Exception {
        if (server == null) return;
        server.stop();
        server = null;
        // Waits for the client to notice the drop, so the next test does not start with a socket
        // still marked CONNECTED.
        await(() -> socketState != Connection.State.CONNECTED);
    }
}
