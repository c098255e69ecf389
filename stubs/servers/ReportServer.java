/*
 * Stand-in for the event-report server that EventReporter posts to (JDK only, 127.0.0.1).
 * Run: java stubs/servers/ReportServer.java PORT
 * POST /get_report_msgid {"uid":..}      -> {"code":0,"msgid":N}, N the uid's last msgid
 * POST /report_client_events {"msgid":P,..,"uid":..,"events":[{"evid":..},..]}
 *      -> {"code":0} when P is above that last msgid (the batch is stored and printed, and the last
 *         becomes the highest id stored), else {"code":-1}: the client resends an event under the id it
 *         was given, so a pack may follow ids that never arrived
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReportServer {
    private static final Pattern UID = Pattern.compile("\"uid\":\"([^\"]*)\"");
    private static final Pattern PACK_ID = Pattern.compile("^\\{\"msgid\":(\\d+)");
    private static final Pattern EVENT_ID = Pattern.compile("\"evid\":(\\d+)");
    private static final Map<String, Long> lastMsgIds = new HashMap<>();

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/get_report_msgid", exchange -> {
            String uid = find(UID, read(exchange), "");
            long msgid;
            synchronized (lastMsgIds) {
                msgid = lastMsgIds.getOrDefault(uid, 0L);
            }
            System.out.println("MSGID uid=" + uid + " msgid=" + msgid);
            reply(exchange, "{\"code\":0,\"msgid\":" + msgid + "}");
        });
        server.createContext("/report_client_events", exchange -> {
            String body = read(exchange);
            String uid = find(UID, body, "");
            long packId = Long.parseLong(find(PACK_ID, body, "-1"));
            long last = packId - 1;
            Matcher evid = EVENT_ID.matcher(body);
            while (evid.find()) {
                last = Math.max(last, Long.parseLong(evid.group(1)));
            }
            boolean expected;
            synchronized (lastMsgIds) {
                expected = packId > lastMsgIds.getOrDefault(uid, 0L);
                if (expected) {
                    lastMsgIds.put(uid, last);
                }
            }
            System.out.println((expected ? "STORED " : "REFUSED ") + body);
            reply(exchange, expected ? "{\"code\":0}" : "{\"code\":-1}");
        });
        server.start();
        System.out.println("LISTENING " + args[0]);
    }

    private static String find(Pattern pattern, String text, String otherwise) {
        Matcher matcher = pattern.matcher(text);
        return matcher.find() ? matcher.group(1) : otherwise;
    }

    private static String read(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
