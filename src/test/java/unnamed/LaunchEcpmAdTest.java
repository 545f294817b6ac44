/*
 * Checks two ad paths against the StandInServer. AdLoader2 loads the launch ad and posts a sticky
 * AdStatusEvent on EventBus. AdPreloadManager caches a loader per position id that can be taken
 * out exactly once. Both tests wait by polling with the main looper idled.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.syvetor.host.FreshInstall;
import com.syvetor.host.StandInServer;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launch-time eCPM ad (AdLoader2) and the preload cache (AdPreloadManager). */
@RunWith(RobolectricTestRunner.class)
public class LaunchEcpmAdTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    @Rule
    public final StandInServer standIn = new StandInServer();

    /**
     * Gives up after 250 rounds of 20 ms, about five seconds, without failing. The asserts that
     * follow then report the timeout.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void loadingTheLaunchAdPostsItsStatus() throws Exception {
        AdLoader2.getInstance().loadAd("1001");
        // Because the event is sticky, it can be read after it was posted without registering a
        // subscriber first.
        waitFor(() -> EventBus.getDefault().getStickyEvent(AdStatusEvent.class) != null);

        AdStatusEvent status = EventBus.getDefault().getStickyEvent(AdStatusEvent.class);
        assertNotNull("status posted after the ad loaded", status);
        assertFalse("the app server (hidden host) did not take the report: nothing to cache", status.needCache);
    }

    @Test
    public void aPreloadedAdIsTakenOnce() throws Exception {
        // preload takes an Activity, so a real one is built and taken through its lifecycle with
        // setup().
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdPreloadManager.getInstance().preload(activity, new SceneAdRequest("1001"));
        waitFor(() -> AdPreloadManager.getInstance().getLoader("1001") != null);

        AdLoader cached = AdPreloadManager.getInstance().getLoader("1001");
        assertNotNull("preloaded", cached);
        // getLoader only looks and leaves the loader cached. takeLoader removes it, so the second
        // take returns null.
        assertSame(cached, AdPreloadManager.getInstance().takeLoader("1001"));
        assertNull("taken out of the cache", AdPreloadManager.getInstance().takeLoader("1001"));
    }
}
