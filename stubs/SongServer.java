/*
 * Stand-in for the song server, which can't be had here: answers POST /songs with the songs of the
 * posted "cat_id", read from stubs/songs-<cat_id>.json, or 404 when that file doesn't exist.
 * Run from the project's folder: java stubs/SongServer.java (port 8080, as server_url says).
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SongServer {
    private static final Pattern CATEGORY = Pattern.compile("\"cat_id\"\\s*:\\s*\"(\\w+)\"");

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
        server.createContext("/songs", SongServer::answer);
        server.start();
        System.out.println("Song server on http://localhost:8080/songs");
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Matcher category = CATEGORY.matcher(body);
        Path songs = category.find() ? Paths.get("stubs", "songs-" + category.group(1) + ".json") : null;
        if (!"POST".equals(exchange.getRequestMethod()) || songs == null || !Files.isRegularFile(songs)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] answer = Files.readAllBytes(songs);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }
}
