package unnamed;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import com.telmeno.core.adcore.core.SdkServer;
import com.telmeno.core.support.api.SupportManager;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Test rule for the anti-addiction tests: a loopback server standing in for the SDK server's account paths
 * (the stand-in SDK server doesn't serve them), answering each request with the next queued reply. With none
 * queued it answers a body that isn't JSON, so the request fails with a parse error (a plain HTTP error would
 * fail with no message, and Robolectric's Toast refuses the null text the presenter then toasts).
 * ApiUrls reads the SDK host once, when it is first used, so the server lives as long as the test process and
 * the SDK host setting points at it during each test.
 * After each test it dismisses the anti-addiction dialogs and drops SupportManager's session and the
 * anti-addiction singletons that hold the finished test's app, so the next test starts from a fresh install.
 */
public class AccountServer extends ExternalResource {

    private static HttpServer server;
    private static final Deque<String> replies = new ArrayDeque<>();
    private static final AtomicInteger requests = new AtomicInteger();

    @Override
    protected void before() throws IOException {
        synchronized (AccountServer.class) {
            if (server == null) {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.createContext("/", exchange -> {
                    requests.incrementAndGet();
                    String reply;
                    synchronized (replies) {
                        reply = replies.poll();
                    }
                    byte[] body = (reply == null ? "unavailable" : reply).getBytes(StandardCharsets.UTF_8);
                    exchange.sendResponseHeaders(200, body.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                });
                server.start();
            }
        }
        String url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
        System.setProperty(SdkServer.HOST_PROPERTY, url);
        assertEquals("the account URLs point at this server", url, ApiUrls.accountLoginUrl);
        replies.clear();
        requests.set(0);
    }

    @Override
    protected void after() {
        System.clearProperty(SdkServer.HOST_PROPERTY);
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        try {
            Field session = SupportManager.class.getDeclaredField("session");
            session.setAccessible(true);
            session.set(SupportManager.getInstance(), null);
            SupportManager.getInstance().setLoggedIn(false);
            for (Class<?> type : new Class<?>[]{PrefsManager.class, ReminderManager.class}) {
                Field instance = type.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Queues the JSON answer to the next request. */
    public void answer(String json) {
        synchronized (replies) {
            replies.add(json);
        }
    }

    public int requests() {
        return requests.get();
    }
}
