/*
 * Provides a test HTTP server for the reader tests. It reads the fixture PDF once and binds to
 * port 0 on loopback, so the system picks a free port. It answers each request by path and counts
 * every hit, so a test can prove that a second open did not download again. waitFor drives
 * Robolectric's main looper so that callbacks posted from download threads actually run.
 */
package com.fenridex.class6;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** Test helper: serves stubs/pdfs/1.pdf as /1.pdf on a free loopback port; other paths are 404. */
final class PdfHost implements AutoCloseable {
    final HttpServer server;
    final AtomicInteger hits = new AtomicInteger();

    PdfHost() throws IOException {
        final byte[] pdf = Files.readAllBytes(Paths.get("stubs/pdfs/1.pdf"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            boolean found = exchange.getRequestURI().getPath().equals("/1.pdf");
            // A length of -1 tells the JDK server that the 404 has no body.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? pdf.length : -1);
            if (found) {
                exchange.getResponseBody().write(pdf);
            }
            exchange.close();
        });
        server.start();
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 1000 rounds with a 10 ms sleep give the ten-second limit, and the assert after the loop
        // fails the test if the condition never held.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
