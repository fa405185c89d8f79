package com.daltevo.animalssounds;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/* Serves an app list and its pictures from this machine with the JDK's own HTTP server, in place of
 * the publisher's servers, which are not here. */
final class LocalServer implements AutoCloseable {

    private final HttpServer server;
    /**
     * Looked up per request, so lists served after start are found.
     */
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    final AtomicInteger hits = new AtomicInteger();

    LocalServer() throws IOException {
        files.put("/icon.png", Files.readAllBytes(Paths.get("src/main/res/drawable/ic_stub.png")));
        // Port 0 takes any free port; url reads the one chosen.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = files.get(exchange.getRequestURI().getPath());
            // Length -1 sends no body; a path never served gets 404.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
            // Counted after the response closes, so a nonzero count means a reply went out.
            hits.incrementAndGet();
        });
        server.start();
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /* Serves at path a list of the apps name i of names, at market://details?id=pkg.i, with image imagePath */
    String serveList(String path, String imagePath, String... names) {
        StringBuilder xml = new StringBuilder("<apps>");
        for (int i = 0; i < names.length; i++) {
            xml.append("<app><name>").append(names[i]).append("</name><url>market://details?id=pkg.").append(i)
                    .append("</url><image>").append(url(imagePath)).append("</image></app>");
        }
        return serve(path, xml.append("</apps>").toString());
    }

    String serve(String path, String body) {
        files.put(path, body.getBytes(StandardCharsets.UTF_8));
        return url(path);
    }

    /* Runs the main looper until done holds, for at most ten seconds */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The sleep gives the server and background threads real time, which idling the looper
            // alone does not.
            Thread.sleep(20);
        }
    }

    @Override
    public void close() {
        // Delay 0 stops at once without waiting for open exchanges.
        server.stop(0);
    }
}
