/*
 * Exercises EventReporter's queue and post path against a ReportServer process on a loopback port.
 * setUp rebuilds the reporter through Events.init and takes its private pendingEvents list by
 * reflection. flush empties that list under its lock and calls the private postEvents on the test
 * thread, so the outcome is settled when flush returns. The server prints one line per request,
 * MSGID with uid and msgid or STORED/REFUSED with the batch, and nextLine reads those lines in
 * order. The tests cover batching with msgids, the reset after a refusal, and failed posts put
 * back with or without their event ids.
 */
package com.appsflyer.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.StandInServer.await;
import static testsupport.StandInServer.freePort;

import android.app.Application;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.settings.UserSession;
import testsupport.StandInServer;

/** Events queued, batched with msgids, posted to stubs/servers/ReportServer, put back on failure. */
@RunWith(RobolectricTestRunner.class)
public class EventsReportTest {
    private StandInServer server;
    private int linesRead;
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
        // A fixed uid and msgid 0 make each test's first MSGID line read uid=u1 msgid=0.
        EventPrefs.putString(app, "KEY_UID", "u1");
        EventPrefs.putLong(app, "KEY_MSGID", 0);
    }

    @After
    public void tearDown() throws Exception {
        if (server != null) server.stop();
    }

    @Test
    public void eventsAreBatchedWithMsgidsAndPosted() throws Exception {
        setPrefix(startServer());
        Events.log("start", Collections.singletonMap("k", "v"));
        Events.logUserEvent("level", 3);
        Events.log("", null);              // empty names are not queued
        Events.logUserStatus("", "x");
        // Only start and level were queued. The empty-named log and the empty user status were
        // dropped.
        assertEquals(2, pending.size());

        flush();
        assertEquals("MSGID uid=u1 msgid=0", nextLine());
        String batch = nextLine();
        assertTrue(batch, batch.startsWith("STORED {\"msgid\":1,"));
        assertTrue(batch, batch.contains("\"evid\":1,") && batch.contains("\"evid\":2,"));
        assertTrue(batch, batch.contains("\"evtype\":\"NORMAL\"") && batch.contains("\"evtype\":\"USER_EVENT\""));
        // Trace: with 0 kept, the batch takes msgid 1 and its two events take evid 1 and 2.
        // KEY_MSGID is then saved as 2, so the next batch starts at msgid 3.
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
        // An event put back before any msgid was obtained still has event id 0.
        assertEquals(0, pending.get(0).getEventId());

        int port = startServer();
        setPrefix(port);                    // retry succeeds
        Events.log("b", null);
        flush();
        assertEquals("MSGID uid=u1 msgid=0", nextLine());
        assertTrue(nextLine().startsWith("STORED {\"msgid\":1,"));

        EventPrefs.putLong(app, "KEY_MSGID", 1); // a msgid below the server's 2: code -1
        Events.log("c", null);
        flush();
        assertTrue(nextLine().startsWith("REFUSED {\"msgid\":2,"));
        // A REFUSED reply resets KEY_MSGID to 0 and puts the event back with its id cleared to 0.
        assertEquals(0, EventPrefs.getLong(app, "KEY_MSGID", -1));
        assertEquals(1, pending.size());
        assertEquals(0, pending.get(0).getEventId());
        flush();
        // After the reset, the next exchange carries msgid 2, the server's count, and the retried
        // batch is stored with 3.
        assertEquals("MSGID uid=u1 msgid=2", nextLine());
        assertTrue(nextLine().startsWith("STORED {\"msgid\":3,"));

        setPrefix(freePort());              // post fails after the msgid: put back with its id
        Events.log("d", null);
        flush();
        assertEquals(1, pending.size());
        // The msgid step succeeded before the post failed, so d already had evid 4 and keeps it in
        // the queue.
        assertEquals(4, pending.get(0).getEventId());
        setPrefix(port);                    // the retry keeps that id and is stored
        Events.log("e", null);
        flush();
        String batch = nextLine();
        // The retried batch gets the next msgid, 5, while d keeps the evid 4 it was first given.
        assertTrue(batch, batch.startsWith("STORED {\"msgid\":5,") && batch.contains("\"evid\":4,"));
        assertTrue(pending.isEmpty());
    }

    @Test
    public void loginStoresUidAndPrefix() {
        Events.onLoginSuccess("u9", "//host/");
        // onLoginSuccess takes effect through the main looper, so it is idled before the next call
        // and before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        Events.onLoginSuccess("", "//other/"); // ignored
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("u9", UserSession.getInstance().getSession().userId);
        assertTrue(EventPrefs.getString(app, "KEY_URL_PREFIX", "").length() > 0);
    }

    /**
     * Copies and clears pending while holding its monitor, then calls the private postEvents by
     * reflection on the test thread. Anything put back is visible in pending as soon as this
     * returns.
     */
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

    private int startServer() throws Exception {
        int port = freePort();
        String ready = "LISTENING " + port;
        server = new StandInServer(ready, "stubs/servers/ReportServer.java", String.valueOf(port));
        // Skips the server output up to and including the ready line, so nextLine returns only
        // request lines.
        linesRead = server.out.indexOf(ready) + 1;
        return port;
    }

    /**
     * Waits until an unread line exists, then returns it and advances the cursor.
     */
    private String nextLine() throws InterruptedException {
        await(() -> server.out.size() > linesRead);
        return server.out.get(linesRead++);
    }
}
