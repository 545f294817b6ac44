/*
 * Sends requests through the app's default Volley queue to an HttpServer on a free loopback port.
 * Its one /api handler answers 200 with whatever bytes the test put in reply. One test sends a
 * gzipped error header through ServerJsonRequest and expects a CommonServerError and a toast; the
 * other sends a plain POST with no parameters. The main looper is paused, so each test pumps it in
 * a polling loop until its listener fires or ten seconds pass.
 */
package com.syvetor.business.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import com.syvetor.host.FreshInstall;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPOutputStream;


/** Requests sent through the app's Volley queue (OkHttp stack) to a loopback server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ServerJsonRequestTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    private HttpServer server;
    private byte[] reply;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port; the tests read the chosen port back from
        // getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api", exchange -> {
            // reply is read when the request arrives, so each test must set it before adding its
            // request.
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        // A zero delay closes the server at once, before the next test creates its own.
        server.stop(0);
    }

    @Test
    public void aFailingHeaderReachesTheErrorListenerAndCodeFourIsToasted() throws Exception {
        // Every key the app reads is hidden (""), so the header's status and code share one slot.
        JSONObject body = new JSONObject().put("", new JSONObject().put("", 4));
        ByteArrayOutputStream gzipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(gzipped)) {
            gzip.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The bytes are gzip-compressed with no Content-Encoding header, so the assertions hold
        // only if the request inflates the body itself before reading it.
        reply = gzipped.toByteArray();

        AtomicReference<VolleyError> failure = new AtomicReference<>();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
        // The success listener does nothing; only the error listener records a result.
        ServerJsonRequest request = new ServerJsonRequest(url, new JSONObject(), response -> {
        }, failure::set);
        VolleyQueueHolder.getDefaultQueue(RuntimeEnvironment.getApplication()).add(request);

        long deadline = System.currentTimeMillis() + 10_000;
        // Volley delivers results through the main looper, which is paused here. The loop
        // therefore idles it every 20 ms until a result lands or the deadline passes.
        while (failure.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertTrue(String.valueOf(failure.get()), failure.get() instanceof CommonServerError);
        // The code taken from the header becomes both the error message and the toast text.
        assertEquals("4", failure.get().getMessage());
        assertEquals("4", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPostWithoutParametersIsSentAndAnswered() throws Exception {
        reply = "ok".getBytes(StandardCharsets.UTF_8);
        AtomicReference<Object> outcome = new AtomicReference<>();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
        VolleyQueueHolder.getDefaultQueue(RuntimeEnvironment.getApplication())
                .add(new StringRequest(Request.Method.POST, url, outcome::set, outcome::set));

        long deadline = System.currentTimeMillis() + 10_000;
        while (outcome.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals("ok", outcome.get());
    }
}
