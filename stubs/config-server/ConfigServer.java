/*
 * Stand-in for the app's config server, which can't be had here. It listens on this machine,
 * answers GET /config?id=...&version=... with config.json from its own folder and prints the id
 * and version that each request asked for.
 *
 * Run: java stubs/config-server/ConfigServer.java [port]   (port 8099 unless given)
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ConfigServer {
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        Path config = Paths.get(ConfigServer.class.getProtectionDomain().getCodeSource().getLocation().toURI())
                .resolveSibling("config.json");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/config", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            System.out.println("config asked for: " + (query == null ? "" : URLDecoder.decode(query, "UTF-8").replace('&', ' ')));
            byte[] body = Files.readAllBytes(config);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("config server on http://127.0.0.1:" + port + "/");
    }
}
