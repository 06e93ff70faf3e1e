/*
 * Tests the downloader's pieces directly: the hash key for a url, folder and file name; redirect
 * following against a local server that answers by path; and how ending a request delivers
 * callbacks and removes it from the queue. Delivered callbacks pass through the main looper, so
 * the test idles it before checking them.
 */
package com.quavimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quavimex.connection.Connection;
import com.quavimex.internal.RequestQueue;
import com.quavimex.internal.Settings;
import com.quavimex.request.Request;
import com.quavimex.request.RequestBuilder;
import com.quavimex.request.RequestCompleteRunnable;
import com.quavimex.util.HttpUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {

    @Test
    public void hashKeyIsTheHashOfTheZeroPaddedMd5() {
        String url = "http://localhost:8000/1.pdf", dir = "/sdcard/.com.fenridex.class6/";
        // Pins the exact key for this input, so any change in how the key is derived breaks the
        // test, and a different file name must give a different key.
        assertEquals(-1289021148, HttpUtils.hashKey(url, dir, "1.pdf"));
        assertNotEquals(HttpUtils.hashKey(url, dir, "1.pdf"), HttpUtils.hashKey(url, dir, "2.pdf"));
    }

    @Test
    public void followRedirectsFollowsLocationAndStopsOnBadOnes() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // /hop redirects once to /end, /loop redirects to itself and /nowhere answers 302 with no
        // Location; only /end answers 200.
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/hop")) {
                exchange.getResponseHeaders().add("Location", base + "/end");
            } else if (path.equals("/loop")) {
                exchange.getResponseHeaders().add("Location", base + "/loop");
            }
            exchange.sendResponseHeaders(path.equals("/end") ? 200 : 302, -1);
            exchange.close();
        });
        server.start();
        try {
            // Following /hop must also rewrite request.url to the address it ended on.
            Request request = follow(base + "/hop", 200);
            assertEquals(base + "/end", request.url);
            // A redirect without a Location header and an endless self-redirect must both throw
            // IllegalAccessException, so follow never reaches its own assert.
            assertThrows(IllegalAccessException.class, () -> follow(base + "/nowhere", 0));
            assertThrows(IllegalAccessException.class, () -> follow(base + "/loop", 0));
        } finally {
            server.stop(0);
        }
    }

    /**
     * Connects first, as Connection requires, then follows redirects and checks the final status;
     * the request is returned so its rewritten url can be inspected.
     */
    static Request follow(String url, int expectedCode) throws Exception {
        Request request = new Request(new RequestBuilder(url, "dir", "file"));
        Connection connection = Settings.getInstance().newConnection();
        connection.connect(request);
        assertEquals(expectedCode, HttpUtils.followRedirects(connection, request).getResponseCode());
        return request;
    }

    @Test
    public void endingARequestCallsBackOnceAndLeavesTheQueue() {
        List<String> calls = new ArrayList<>();
        Callback callback = new Callback() {
            @Override
            public void onComplete() {
                calls.add("complete");
            }

            @Override
            public void onError() {
                calls.add("error");
            }
        };
        Request request = new Request(new RequestBuilder("http://127.0.0.1:1/x", "dir", "file"));
        // A new request takes its connect timeout from Settings, which is 20000.
        assertEquals(Settings.getInstance().getConnectTimeout(), request.connectTimeout);
        request.requestId = 7;
        request.callback = callback;
        RequestQueue.getInstance().requests.put(7, request);

        // A cancelled request must get no callback at all when an error is delivered.
        request.status = Status.CANCELLED;
        request.deliver(new LoadError("cancelled"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls.isEmpty());

        // A running request's error must reach onError exactly once, after which the callback is
        // cleared and the id leaves the queue, so getStatus answers UNKNOWN.
        request.status = Status.RUNNING;
        request.deliver(new LoadError("failed"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("error"), calls);
        assertNull(request.callback);
        assertEquals(Status.UNKNOWN, RequestQueue.getInstance().getStatus(7));

        // Re-arms the request and runs the completion runnable directly on this thread, to check
        // that it likewise calls onComplete once and removes the id.
        request.callback = callback;
        RequestQueue.getInstance().requests.put(7, request);
        new RequestCompleteRunnable(request).run();
        assertEquals(List.of("error", "complete"), calls);
        assertEquals(Status.UNKNOWN, RequestQueue.getInstance().getStatus(7));
    }
}
