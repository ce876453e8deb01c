package agreement;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stand-in for the agreement server that PrivacyActivity fetches from, which can't be had here.
 * On the given port of 127.0.0.1 it answers every GET with the text of one file, read anew each
 * time, as JSON {"data": "<text>"} with the file's line breaks written as "#br", and prints each
 * request it answers.
 */
public final class AgreementServer {

    public static HttpServer start(int port, Path file) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            System.out.println("agreement server: " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
            String text = String.join("#br", Files.readAllLines(file, StandardCharsets.UTF_8));
            byte[] body = ("{\"data\": \"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
