package whois;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a whois server (none can be reached here): plain TCP on a free loopback port; reads
 * the query line and answers the record of whois.records that holds it (a domain or a name below
 * it, an IPv4 address in an inetnum range), or that there is no match, then closes. Start it with
 * {@link #start()} or main; the app asks it when the system property whois.server is set to
 * {@link #address()}.
 */
public final class WhoisServer {

    private final List<String> records = new ArrayList<>();
    private final ServerSocket socket;

    private WhoisServer() throws IOException {
        try (InputStream in = WhoisServer.class.getResourceAsStream("whois.records")) {
            StringBuilder record = new StringBuilder();
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                if (line.startsWith("%")) {
                    continue;
                }
                if (line.trim().isEmpty()) {
                    if (record.length() > 0) {
                        records.add(record.toString());
                    }
                    record.setLength(0);
                } else {
                    record.append(line).append('\n');
                }
            }
            if (record.length() > 0) {
                records.add(record.toString());
            }
        }
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    }

    public static WhoisServer start() throws IOException {
        final WhoisServer server = new WhoisServer();
        Thread thread = new Thread(server::serve, "whois");
        thread.setDaemon(true);
        thread.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        WhoisServer server = new WhoisServer();
        System.out.println("whois server " + server.address());
        server.serve();
    }

    /**
     * host:port, the form of the whois.server setting.
     */
    public String address() {
        return "127.0.0.1:" + socket.getLocalPort();
    }

    public void stop() throws IOException {
        socket.close();
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                String query = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8)).readLine();
                OutputStream out = client.getOutputStream();
                out.write(answer(query == null ? "" : query.trim().toLowerCase()).getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                // a closed socket ends the loop; a client's failure ends its query only
            }
        }
    }

    private String answer(String query) {
        for (String record : records) {
            String key = field(record, "domain:");
            String range = field(record, "inetnum:");
            if ((key != null && (query.equals(key) || query.endsWith("." + key)))
                    || (range != null && inRange(query, range))) {
                return "% Whois stand-in answer for " + query + "\n\n" + record;
            }
        }
        return "% No match for \"" + query + "\"\n";
    }

    private static String field(String record, String name) {
        for (String line : record.split("\n")) {
            if (line.startsWith(name)) {
                return line.substring(name.length()).trim().toLowerCase();
            }
        }
        return null;
    }

    private static boolean inRange(String query, String range) {
        String[] ends = range.split("-");
        long address = ipv4(query);
        return address >= 0 && ipv4(ends[0].trim()) <= address && address <= ipv4(ends[1].trim());
    }

    /**
     * The IPv4 address as a number, or -1 when the text is none.
     */
    private static long ipv4(String text) {
        String[] parts = text.split("\\.");
        if (parts.length != 4) {
            return -1;
        }
        long value = 0;
        for (String part : parts) {
            if (!part.matches("\\d{1,3}") || Integer.parseInt(part) > 255) {
                return -1;
            }
            value = value * 256 + Integer.parseInt(part);
        }
        return value;
    }
}
