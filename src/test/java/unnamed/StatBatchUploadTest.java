/*
 * Tests the SDK's statistics cache end to end. Events reported through StatisticsManager are
 * stored in the Room-backed StatStore and sent to an SdkStandInServer whose URL is given through
 * the SdkServer.HOST_PROPERTY system property. The tests cover the send triggered by the twentieth
 * event, the dropping of old rows when the cache starts, and the loss of a batch the server
 * refuses. Store reads go through a single-thread executor, and waits poll with the main looper
 * idled. stopStatistics tears the singletons and worker threads down so the next test starts
 * fresh.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.syvetor.host.FreshInstall;
import com.telmeno.core.adcore.core.SdkServer;
import com.telmeno.core.statistics.StatisticsManager;
import com.telmeno.core.statistics.cache.repository.Stat;
import com.telmeno.core.statistics.cache.repository.StatStore;
import com.telmeno.server.SdkStandInServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import com.sun.net.httpserver.HttpServer;

/** The SDK's cached statistics: events kept in the Room store and sent to the SDK server in batches. */
@RunWith(RobolectricTestRunner.class)
public class StatBatchUploadTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A single thread for all store reads, so they run off the test thread and in order. It is
     * shut down in tearDown.
     */
    private final ExecutorService db = Executors.newSingleThreadExecutor();
    private SdkStandInServer server;
    private String serverUrl;

    @Before
    public void setUp() throws Exception {
        // A fixed ANDROID_ID, so the batch header's deviceId can be compared exactly.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        // the SDK uploads statistics only once the privacy agreement is accepted
        app.getSharedPreferences("telmeno_sdk", Context.MODE_PRIVATE).edit().putBoolean("privacy_accepted", true).commit();
        // Port 0 lets the server pick a free port; start returns the URL the SDK is pointed at.
        server = new SdkStandInServer(0);
        serverUrl = server.start();
        // The property is read when an upload is made. The third test relies on this when it
        // changes the property midway to switch servers.
        System.setProperty(SdkServer.HOST_PROPERTY, serverUrl);
    }

    @After
    public void tearDown() throws Exception {
        // Cleared before the server stops, so nothing later in the process is pointed at a dead
        // port.
        System.clearProperty(SdkServer.HOST_PROPERTY);
        server.stop();
        stopStatistics();
        db.shutdownNow();
    }

    @Test
    public void theTwentiethCachedEventSendsTheCacheToTheServerAsOneBatch() throws Exception {
        StatisticsManager statistics = StatisticsManager.getInstance(app);
        // Nineteen events, one short of the batch size, so all of them should wait in the store
        // and the server should see nothing.
        for (int i = 0; i < 19; i++) {
            statistics.reportAdError(1, "position" + i, "gdt", "code" + i, "no fill");
        }
        // Waiting until the store holds 19 rows ensures the events were written before the test
        // checks that no batch went out.
        waitFor(() -> cached() == 19);
        assertEquals(0, server.batches().size());

        // The twentieth event triggers the send, and the whole cache goes as one batch.
        statistics.reportAdError(1, "position19", "gdt", "code19", "no fill");
        waitFor(() -> server.batches().size() == 1);

        JSONObject batch = server.batches().get(0);
        // All twenty events travel in a single array, and the store is empty afterwards.
        assertEquals(20, batch.getJSONArray("").length());
        assertEquals("0123456789abcdef", batch.getJSONObject("phead").getString("deviceId"));
        assertEquals(0, cached());
    }

    @Test
    public void expiredCachedEventsAreDroppedWhenTheCacheStarts() throws Exception {
        // Both rows are created now and then aged by lowering statCacheTime, one by eight days and
        // one by one day.
        Stat old = StatJsonUtils.createStat("old", new JSONObject());
        old.statCacheTime -= TimeUnit.DAYS.toMillis(8);
        Stat recent = StatJsonUtils.createStat("recent", new JSONObject());
        recent.statCacheTime -= TimeUnit.DAYS.toMillis(1);
        // Inserted directly through the DAO before any StatisticsManager exists, so the cache
        // finds them when it starts.
        onDb(() -> {
            StatStore.getDao().insertAll(Arrays.asList(old, recent));
            return null;
        });

        // starting the cache clears what expired, then sends what is left
        StatisticsManager.getInstance(app);
        // The batch must hold exactly one event: the one-day-old row survives and the
        // eight-day-old row does not, so the expiry cutoff lies between one and eight days.
        waitFor(() -> server.batches().size() == 1);

        JSONArray events = server.batches().get(0).getJSONArray("");
        assertEquals(1, events.length());
        // every key is hidden (""), so what is left of each event is how long it was cached
        assertTrue(events.getJSONObject(0).getLong("") < TimeUnit.DAYS.toMillis(2));
    }

    @Test
    public void aFailedUploadLosesItsBatchBecauseTheEventsLeftTheCacheFirst() throws Exception {
        AtomicInteger refused = new AtomicInteger();
        // A second server that answers every request with 500 and counts how many it refused.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            // A length of 0 makes the response chunked, and closing the body ends it with no
            // content.
            exchange.sendResponseHeaders(500, 0);
            exchange.getResponseBody().close();
            refused.incrementAndGet();
        });
        failing.start();
        try {
            // Set before getInstance, so the first batch goes to the failing server.
            System.setProperty(SdkServer.HOST_PROPERTY, "http://127.0.0.1:" + failing.getAddress().getPort());
            StatisticsManager statistics = StatisticsManager.getInstance(app);
            for (int i = 0; i < 20; i++) {
                statistics.reportAdError(1, "position" + i, "gdt", "code" + i, "no fill");
            }
            // After exactly one refused upload the store is already empty. The twenty events were
            // taken out before sending and were not put back when the send failed.
            waitFor(() -> refused.get() == 1);
            assertEquals(0, cached());

            // Back on the working server, one new event and a flush send a batch holding only that
            // event. This proves the refused twenty are gone.
            System.setProperty(SdkServer.HOST_PROPERTY, serverUrl);
            statistics.reportAdError(1, "position20", "gdt", "code20", "no fill");
            // flush sends the cache as it is, without waiting for twenty events.
            StatManager.getInstance(app).flush();
            waitFor(() -> server.batches().size() == 1);
            assertEquals(1, server.batches().get(0).getJSONArray("").length());
        } finally {
            failing.stop(0);
        }
    }

    private int cached() throws Exception {
        return onDb(() -> StatStore.getDao().count());
    }

    /**
     * The ten-second timeout on get makes a stuck query fail the test instead of hanging it.
     */
    private <T> T onDb(Callable<T> call) throws Exception {
        // Room refuses queries on the main thread, which is the test's thread here
        return db.submit(call).get(10, TimeUnit.SECONDS);
    }

    /**
     * Polls every 20 ms for up to ten seconds, idling the main looper each round. It then asserts,
     * so a timeout fails with a clear message.
     */
    private static void waitFor(Condition condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.met() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("condition not met in time", condition.met());
    }

    /**
     * Unlike BooleanSupplier, met may throw, so a condition can query the store through onDb.
     */
    private interface Condition {
        boolean met() throws Exception;
    }

    /**
     * The statistics singletons live as long as the test process: stop the cache's two worker threads, close the
     * store and drop the singletons, so the next test's app starts its own.
     */
    static void stopStatistics() throws Exception {
        // Every step reads a private field by name. Renaming instance, delegate, dispatcher,
        // uploader, handler or database in those classes breaks this teardown at runtime.
        StatManager manager = (StatManager) field(StatManager.class, "instance").get(null);
        // The singleton is null if no test in the process started the statistics; then there are
        // no threads to stop.
        if (manager != null) {
            Object controller = field(StatManager.class, "delegate").get(manager);
            StatDispatcher dispatcher = (StatDispatcher) field(controller.getClass(), "dispatcher").get(controller);
            Object worker = field(StatDispatcher.class, "uploader").get(dispatcher);
            for (Handler handler : new Handler[]{(Handler) field(StatDispatcher.class, "handler").get(dispatcher),
                    (Handler) field(StatCacheWorker.class, "handler").get(worker)}) {
                // quitSafely lets messages that are already due run before the loop ends. join
                // then waits up to five seconds for each thread to finish.
                handler.getLooper().quitSafely();
                handler.getLooper().getThread().join(5_000);
            }
        }
        // Closed only after both threads are stopped, so no worker is using the database when it
        // closes.
        StatStore store = (StatStore) field(StatStore.class, "database").get(null);
        if (store != null) {
            store.close();
        }
        // With the singletons cleared, the next getInstance builds new ones around the next test's
        // Application.
        for (Class<?> type : new Class<?>[]{StatManager.class, StatisticsManager.class}) {
            field(type, "instance").set(null, null);
        }
        field(StatStore.class, "database").set(null, null);
    }

    /**
     * getDeclaredField sees only the given class's own fields, not inherited ones. Each lookup
     * must therefore name the class that declares the field.
     */
    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
