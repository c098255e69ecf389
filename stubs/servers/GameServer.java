/*
 * Stand-in for the game server (the app's long connection, not served here).
 * Run: java stubs/servers/GameServer.java PORT [messages.jsonl]
 * Listens on 127.0.0.1:PORT and speaks the client's framing: one JSON object per line.
 * To each client it sends, on connect, the messages of the file (one per line: the config and
 * items of a run); it answers each heartbeat (a message whose data is {}) with its own clock,
 * {"type":<the heartbeat's type>,"data":{"time":<seconds>}}, and prints every line it receives.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GameServer {
    private static final Pattern TYPE = Pattern.compile("\"type\"\\s*:\\s*(\"(?:[^\"\\\\]|\\\\.)*\")");
    private static final Pattern EMPTY_DATA = Pattern.compile("\"data\"\\s*:\\s*\\{\\s*}");

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        List<String> messages = args.length > 1 ? Files.readAllLines(Path.of(args[1])) : List.of();
        try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
            System.out.println("listening on 127.0.0.1:" + port);
            while (true) {
                Socket client = server.accept();
                new Thread(() -> serve(client, messages)).start();
            }
        }
    }

    private static void serve(Socket client, List<String> messages) {
        System.out.println("connected " + client.getRemoteSocketAddress());
        try (client;
             BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
             Writer out = new OutputStreamWriter(client.getOutputStream(), StandardCharsets.UTF_8)) {
            for (String message : messages) {
                if (!message.isBlank()) send(out, message.trim());
            }
            String line;
            while ((line = in.readLine()) != null) {
                System.out.println("received " + line);
                Matcher type = TYPE.matcher(line);
                if (EMPTY_DATA.matcher(line).find() && type.find()) {
                    send(out, "{\"type\":" + type.group(1) + ",\"data\":{\"time\":" + System.currentTimeMillis() / 1000 + "}}");
                }
            }
        } catch (IOException e) {
            System.out.println("error " + e);
        }
        System.out.println("closed");
    }

    private static void send(Writer out, String message) throws IOException {
        out.write(message + "\n");
        out.flush();
    }
}
