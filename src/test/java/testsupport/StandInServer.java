/*
 * Runs a program in a separate JVM, collects every line it prints, and returns from the
 * constructor only once its ready line has appeared. A daemon thread fills out while the test
 * reads it. await polls a condition while running Robolectric's main looper, so callbacks posted
 * there still run during the wait.
 */
package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** A stand-in server of stubs/servers run as its own process, with the lines it prints. */
public class StandInServer {
    /**
     * Appended by the reader thread while the test thread reads it, hence the copy-on-write list;
     * lines keep the order they were printed in.
     */
    public final List<String> out = new CopyOnWriteArrayList<>();
    private final Process process;

    /** Starts {@code java programAndArgs...} and waits for it to print readyLine. */
    public StandInServer(String readyLine, String... programAndArgs) throws Exception {
        List<String> command = new ArrayList<>();
        command.add(System.getProperty("java.home") + "/bin/java");
        command.addAll(Arrays.asList(programAndArgs));
        // Stderr is merged into stdout so that one reader drains both streams.
        process = new ProcessBuilder(command).redirectErrorStream(true).start();
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        Thread thread = new Thread(() -> {
            try {
                reader.lines().forEach(out::add);
            } catch (UncheckedIOException stopped) {
                // the server was stopped
            }
        });
        // A daemon thread, so a reader still blocked on the stream does not keep the test JVM
        // running.
        thread.setDaemon(true);
        thread.start();
        await(() -> out.contains(readyLine));
    }

    public void stop() throws InterruptedException {
        process.destroy();
        process.waitFor(5, TimeUnit.SECONDS);
    }

    public static int freePort() throws IOException {
        // Port 0 lets the system choose a free loopback port; the socket closes when the try ends,
        // leaving the number for the server to bind.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }

    /** Waits up to 20 s for the condition, running the main looper meanwhile. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            // Checked before each sleep, so a condition still false once 20 000 ms have passed
            // fails with "timed out".
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            // Without idling, a condition that depends on a callback posted to the main looper
            // would never turn true.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
