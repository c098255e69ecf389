package com.appsflyer.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 5: events queued, batched with msgids, posted to stubs/servers/ReportServer, put back on failure. */
@RunWith(RobolectricTestRunner.class)
public class EventsReportTest {
    private final BlockingQueue<String> serverLines = new LinkedBlockingQueue<>();
    private Process server;
    private Application app;
    private EventReporter reporter;
    private List<EventRecord> pending;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Field field = Events.class.getDeclaredField("eventReport");
        field.setAccessible(true);
        if (field.get(null) != null) { // left by an earlier test in this sandbox
            ((EventReporter) field.get(null)).stopThread();
            field.set(null, null);
        }
        Events.init(app);
        reporter = (EventReporter) field.get(null);
        Field list = EventReporter.class.getDeclaredField("pendingEvents");
        list.setAccessible(true);
        pending = (List<EventRecord>) list.get(reporter);
        EventPrefs.putString(app, "KEY_UID", "u1");
        EventPrefs.putLong(app, "KEY_MSGID", 0);
    }

    @After
    public void tearDown() {
        if (server != null) server.destroy();
    }

    @Test
    public void eventsAreBatchedWithMsgidsAndPosted() throws Exception {
        setPrefix(startServer());
        Events.log("start", Collections.singletonMap("k", "v"));
        Events.logUserEvent("level", 3);
        Events.log("", null);              // empty names are not queued
        Events.logUserStatus("", "x");
        assertEquals(2, pending.size());

        flush();
        assertEquals("MSGID uid=u1 msgid=0", nextLine());
        String batch = nextLine();
        assertTrue(batch, batch.startsWith("STORED {\"msgid\":1,"));
        assertTrue(batch, batch.contains("\"evid\":1,") && batch.contains("\"evid\":2,"));
        assertTrue(batch, batch.contains("\"evtype\":\"NORMAL\"") && batch.contains("\"evtype\":\"USER_EVENT\""));
        assertEquals(2, EventPrefs.getLong(app, "KEY_MSGID", 0));

        Events.logAd("app", "unit", "name", "video", "plat", 0.5);
        flush();                            // next pack continues from the kept msgid
        assertTrue(nextLine().startsWith("STORED {\"msgid\":3,"));
        assertTrue(pending.isEmpty());
    }

    @Test
    public void failedPostsArePutBackAndRetried() throws Exception {
        setPrefix(freePort());              // nobody listens: no msgid, all put back
        Events.log("a", null);
        flush();
        assertEquals(1, pending.size());
        assertEquals(0, pending.get(0).getEventId());

        setPrefix(startServer());           // retry succeeds
        flush();
        assertEquals("MSGID uid=u1 msgid=0", nextLine());
        assertTrue(nextLine().startsWith("STORED {\"msgid\":1,"));

        EventPrefs.putLong(app, "KEY_MSGID", 50); // a msgid the server does not expect: code -1
        Events.log("b", null);
        flush();
        assertTrue(nextLine().startsWith("REFUSED {\"msgid\":51,"));
        assertEquals(0, EventPrefs.getLong(app, "KEY_MSGID", -1));
        assertEquals(1, pending.size());
        assertEquals(0, pending.get(0).getEventId());
        flush();
        assertEquals("MSGID uid=u1 msgid=1", nextLine());
        assertTrue(nextLine().startsWith("STORED {\"msgid\":2,"));

        setPrefix(freePort());              // post fails after the msgid: put back with its id
        Events.log("c", null);
        flush();
        assertEquals(1, pending.size());
        assertEquals(3, pending.get(0).getEventId());
    }

    @Test
    public void loginStoresUidAndPrefix() {
        Events.onLoginSuccess("u9", "//host/");
        shadowOf(Looper.getMainLooper()).idle();
        Events.onLoginSuccess("", "//other/"); // ignored
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("u9", SDKUtils.getUid());
        assertTrue(EventPrefs.getString(app, "KEY_URL_PREFIX", "").length() > 0);
    }

    private void flush() throws Exception {
        List<EventRecord> batch;
        synchronized (pending) {
            batch = new ArrayList<>(pending);
            pending.clear();
        }
        Method post = EventReporter.class.getDeclaredMethod("postEvents", List.class);
        post.setAccessible(true);
        post.invoke(reporter, batch);
    }

    private void setPrefix(int port) {
        EventPrefs.putString(app, "KEY_URL_PREFIX", "http://127.0.0.1:" + port);
    }

    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }

    private int startServer() throws Exception {
        int port = freePort();
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/servers/ReportServer.java", String.valueOf(port)).redirectErrorStream(true).start();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(server.getInputStream()))) {
                for (String line; (line = in.readLine()) != null; ) serverLines.add(line);
            } catch (Exception ignored) {
            }
        });
        reader.setDaemon(true);
        reader.start();
        assertEquals("LISTENING " + port, nextLine());
        return port;
    }

    private String nextLine() throws InterruptedException {
        String line = serverLines.poll(30, TimeUnit.SECONDS);
        assertNotNull("no line from ReportServer", line);
        return line;
    }
}
