/*
 * Stub server, for the tests and the app's start: it stands in for the YouTube data feed
 * (gdata.youtube.com), YouTube's thumbnails (img.youtube.com) and the maker's apps server
 * (ServerInfo), none of which can be reached here. It listens on 127.0.0.1 port 80, where the
 * hosts file stubs/hosts sends both YouTube names, and answers from the data files in stubs/:
 * videos.txt (ID, seconds, title), apps.json, and thumb.png as every image.
 */
package com.stubs;

import com.server.ServerInfo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public final class StubServer {

    private static final String FEED = "/feeds/api/videos/";

    private static HttpServer server;

    /** Starts the server, once per JVM. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        Path stubs = Paths.get(System.getProperty("user.dir"), "stubs");
        Map<String, String[]> videos = new HashMap<>();
        for (String line : Files.readAllLines(stubs.resolve("videos.txt"))) {
            if (!line.startsWith("#")) {
                String[] video = line.split(" ", 3);
                videos.put(video[0], video);
            }
        }
        byte[] image = Files.readAllBytes(stubs.resolve("thumb.png"));
        byte[] apps = Files.readAllBytes(stubs.resolve("apps.json"));

        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext(FEED, exchange -> {
            String id = exchange.getRequestURI().getPath().substring(FEED.length());
            String[] video = videos.get(id);
            if (video == null) {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String entry = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                    + "<entry xmlns=\"http://www.w3.org/2005/Atom\" xmlns:media=\"http://search.yahoo.com/mrss/\""
                    + " xmlns:yt=\"http://gdata.youtube.com/schemas/2007\">"
                    + "<title>" + video[2].replace("&", "&amp;").replace("<", "&lt;") + "</title>"
                    + "<media:group><media:thumbnail url=\"http://img.youtube.com/vi/" + id + "/default.jpg\"/>"
                    + "<yt:duration seconds=\"" + video[1] + "\"/></media:group></entry>";
            send(exchange, 200, "application/atom+xml", entry.getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/vi/", exchange -> send(exchange, 200, "image/png", image));
        server.createContext(ServerInfo.PATH + "/", exchange -> {
            boolean list = exchange.getRequestURI().getPath().endsWith("/apps.php");
            send(exchange, 200, list ? "application/json" : "image/png", list ? apps : image);
        });
        server.start();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
