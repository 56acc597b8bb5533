package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's server, which can't be had here; the JDK's HttpServer on this machine.
 * POST /UploadCounterProfile keeps the profile it is sent and answers how many it holds (an empty
 * one is refused); GET /UploadCounterProfile lists those it holds; GET /BAAssessment?c=CODE&u=USER
 * answers the assessment page of that counter and user.
 * Start: java stubs/server/AppServer.java [port], 8080 by default as in CommonString.URL.
 */
public class AppServer {

    public final List<String> profiles = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public AppServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/UploadCounterProfile", exchange -> {
            if (!exchange.getRequestMethod().equals("POST")) {
                answer(exchange, 200, "application/json", "[" + String.join(",", profiles) + "]");
                return;
            }
            String profile = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (profile.isBlank()) {
                answer(exchange, 400, "text/plain", "Empty profile");
                return;
            }
            profiles.add(profile);
            answer(exchange, 200, "application/json", "{\"Result\":\"Success\",\"Received\":" + profiles.size() + "}");
        });
        server.createContext("/BAAssessment", exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            answer(exchange, 200, "text/html; charset=utf-8", "<html><body><h2>BA Assessment</h2><p>Counter: "
                    + escape(query.get("c")) + "</p><p>BA: " + escape(query.get("u")) + "</p></body></html>");
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void answer(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        AppServer server = new AppServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("App server stand-in on http://localhost:" + server.port() + "/");
    }
}
