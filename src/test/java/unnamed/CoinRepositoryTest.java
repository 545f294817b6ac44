package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.host.FreshInstall;
import com.telmeno.core.adcore.core.SdkServer;
import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.common.CommonResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * J27: coins and withdraw through CoinRepository, against a loopback server standing in for the SDK server's coin
 * and withdraw service (the SDK stand-in server does not serve them). The answers' keys are hidden strings, i.e. "".
 */
@RunWith(RobolectricTestRunner.class)
public class CoinRepositoryTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    private HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private volatile int status = 200;
    private volatile String reply = "{}";

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty(SdkServer.HOST_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        System.clearProperty(SdkServer.HOST_PROPERTY);
        server.stop(0);
    }

    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        for (int i = 0; i < 250 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result.get();
    }

    @Test
    public void coinConfigListIsRequestedFromTheCoinServiceAndParsed() throws InterruptedException {
        reply = "{\"\":[{\"configId\":\"c1\",\"coin\":5}]}";
        AtomicReference<List<CoinConfig>> configs = new AtomicReference<>();

        CoinRepository.getInstance().getCoinConfigList(configs::set, resp -> { });

        assertNotNull("list delivered", await(configs));
        assertEquals(1, requests.size());
        assertTrue(requests.get(0), requests.get(0).startsWith("/api/coin/config/list {"));
        assertTrue("request carries the phead", requests.get(0).contains("\"phead\""));
        assertEquals("c1", configs.get().get(0).getConfigId());
        assertEquals(5, configs.get().get(0).getCoin(), 0);
    }

    @Test
    public void aServerErrorReachesTheErrorListenerWithItsStatus() throws InterruptedException {
        status = 500;
        AtomicReference<CommonResp> error = new AtomicReference<>();

        CoinRepository.getInstance().getUserCoinInfo("c1", info -> { }, error::set);

        assertNotNull("error delivered", await(error));
        assertEquals(500, error.get().getCode());
        assertTrue(requests.get(0), requests.get(0).startsWith("/api/coin/user/coin {"));
    }

    @Test
    public void withdrawWithoutABoundWeChatFailsBeforeAnyRequest() throws InterruptedException {
        AtomicReference<CommonResp> error = new AtomicReference<>();

        CoinRepository.getInstance().getWithdrawResult("w1", "c1", resp -> { }, error::set);

        assertNotNull("error delivered", await(error));
        assertEquals(CommonResp.CODE_NO_RESPONSE, error.get().getCode());
        assertEquals("no withdraw request without WeChat", 0, requests.size());
    }
}
