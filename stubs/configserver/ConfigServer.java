/* Stand-in for the app's remote config server (behind SplashActivity's settings URL, not available): a loopback JDK HttpServer serving settings.json at /settings.php. */
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class ConfigServer {

    private static final String SETTINGS_PATH = "/settings.php";
    private static final String SETTINGS_RESOURCE = "/configserver/settings.json";

    private final HttpServer server;

    private ConfigServer(HttpServer server) {
        this.server = server;
    }

    /** Starts serving on 127.0.0.1; port 0 picks any free port. */
    public static ConfigServer start(int port) throws IOException {
        byte[] settings = readSettings();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> handle(exchange, settings));
        server.start();
        return new ConfigServer(server);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        System.out.println(start(port).baseUrl());
    }

    private static void handle(HttpExchange exchange, byte[] settings) throws IOException {
        try (exchange) {
            boolean found = "GET".equals(exchange.getRequestMethod())
                    && SETTINGS_PATH.equals(exchange.getRequestURI().getPath());
            byte[] body = found ? settings : "Not found".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type",
                    found ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] readSettings() {
        try (InputStream in = ConfigServer.class.getResourceAsStream(SETTINGS_RESOURCE)) {
            if (in == null) {
                throw new IllegalStateException("Missing classpath resource " + SETTINGS_RESOURCE);
            }
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
