package reportserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

/**
 * Stand-in for the report server that DataUploader uploads ad events to (stubs/): it takes each
 * posted event on this machine and prints it.
 * Start: java stubs/report-server/reportserver/ReportServer.java [port, 8765 by default]
 */
public class ReportServer {

    /** Serves on 127.0.0.1:port (0: any free port); each event's decoded form goes to onEvent. */
    public static HttpServer start(int port, Consumer<String> onEvent) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                onEvent.accept(URLDecoder.decode(new String(in.readAllBytes(), StandardCharsets.UTF_8),
                        StandardCharsets.UTF_8));
            }
            byte[] reply = "ok".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port, event -> System.out.println("ad event: " + event));
        System.out.println("report server on http://127.0.0.1:" + port + "/report");
    }
}
