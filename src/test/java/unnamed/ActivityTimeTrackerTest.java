/*
 * Calls ActivityTimeTracker's pause and stop callbacks for a page of the tracked class, then waits
 * for an activity_usage_time row in the statistics store. The row is written asynchronously, so
 * the test polls for up to 10 s, idling the main looper between reads. Reads go to the Room store
 * through a single-thread executor, and tearDown stops the statistics pipeline and that executor
 * after each test.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.syvetor.host.FreshInstall;
import com.telmeno.core.statistics.cache.repository.Stat;
import com.telmeno.core.statistics.cache.repository.StatStore;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** Leaving the tracked page records its usage time in the SDK's statistics cache. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTimeTrackerTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    /**
     * A single worker thread, so store queries run one at a time and off the test thread.
     */
    private final ExecutorService db = Executors.newSingleThreadExecutor();

    @After
    public void tearDown() throws Exception {
        // Stops statistics through StatBatchUploadTest's helper, so nothing left running reaches
        // the next test.
        StatBatchUploadTest.stopStatistics();
        db.shutdownNow();
    }

    @Test
    public void stoppingTheTrackedPageRecordsItsUsageTime() throws Exception {
        // The tracker matches pages by canonical class name, so the plain Activity built below
        // counts as the tracked page.
        ActivityTimeTracker tracker = new ActivityTimeTracker(Activity.class.getCanonicalName());
        // Built without setup: the tracker's callbacks are called directly with 0, not driven
        // through the lifecycle.
        Activity page = Robolectric.buildActivity(Activity.class).get();

        // Pause comes before stop, in the order Android reports them, and the stop is what records
        // the time.
        tracker.onActivityPaused(page, 0);
        tracker.onActivityStopped(page, 0);

        long deadline = System.currentTimeMillis() + 10_000;
        while (!recorded("activity_usage_time") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(recorded("activity_usage_time"));
    }

    /**
     * Scans every stored stat for a matching event name. The query gets at most 10 s, after which
     * get throws a TimeoutException.
     */
    private boolean recorded(String eventName) throws Exception {
        // Room refuses queries on the main thread, which is the test's thread here
        return db.submit(() -> {
            for (Stat stat : StatStore.getDao().queryAll()) {
                if (eventName.equals(stat.eventName)) {
                    return true;
                }
            }
            return false;
        }).get(10, TimeUnit.SECONDS);
    }
}
