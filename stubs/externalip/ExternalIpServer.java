package externalip;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the "your IP" service that InfoFragment asks for the external address (not
 * reachable here): answers every GET with the caller's address as plain text, on a free loopback
 * port. Start it with {@link #start()} or main, and point the app at {@link #url()} with the
 * system property externalip.url.
 */
public final class ExternalIpServer {

    private final HttpServer server;

    private ExternalIpServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = (exchange.getRemoteAddress().getAddress().getHostAddress() + "\n")
                        .getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
    }

    /**
     * Starts a server on a free loopback port.
     */
    public static ExternalIpServer start() throws IOException {
        ExternalIpServer ipServer = new ExternalIpServer();
        ipServer.server.start();
        return ipServer;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("externalip.url=" + start().url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/ip";
    }

    public void stop() {
        server.stop(0);
    }
}
