/*
 * Checks that DeviceIdManager, once started, ends up with FMAgent's token in SettingsStore and
 * hands that same token to a later requestResult callback. It also checks that a
 * BlackPkgNetController request the StandInServer does not serve ends in its error listener with a
 * 404. Both tests poll while idling the Robolectric main looper, because their results arrive
 * through posted callbacks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import cn.tongdun.android.shell.FMAgent;

import com.android.volley.VolleyError;
import com.syvetor.host.FreshInstall;
import com.syvetor.host.StandInServer;
import com.telmeno.core.deviceActivate.controller.BlackPkgNetController;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** The risk device id from the TongDun SDK, kept and handed to whoever asks for it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdManagerTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    @Rule
    public final StandInServer standIn = new StandInServer();

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        // the id's timing events start the SDK's statistics cache
        StatBatchUploadTest.stopStatistics();
    }

    @Test
    public void theSdksDeviceTokenIsStoredAndHandedToALaterRequest() throws Exception {
        DeviceIdManager.start(app);
        long deadline = System.currentTimeMillis() + 10_000;
        // Polls for up to ten seconds, idling the main looper every 20 ms so posted callbacks can
        // run. The loop stops as soon as SettingsStore holds a non-empty token; on timeout the
        // asserts below fail instead.
        while (SettingsStore.getToken().isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The FMAgent stub keeps one token per process, so what onEvent returns must equal what
        // DeviceIdManager stored.
        String token = FMAgent.onEvent(app);
        assertTrue(token.startsWith("td-"));
        assertEquals(token, SettingsStore.getToken());

        AtomicReference<String> result = new AtomicReference<>();
        // result is read right after the call with no waiting, so the callback must run before
        // requestResult returns once a token is stored.
        DeviceIdManager.requestResult(result::set);
        assertEquals(token, result.get());
        assertTrue(DeviceIdManager.isResultDelivered());
    }

    @Test
    public void theBlackPackageQueryWhichTheSdkServerStandInDoesNotServeEndsInItsErrorListener() throws Exception {
        AtomicReference<VolleyError> error = new AtomicReference<>();
        // The success listener is left empty because only the error path is expected. The loop
        // gives it up to 250 rounds of 20 ms, about five seconds.
        new BlackPkgNetController(app).requestBlackPkg("td-1", response -> { }, error::set);
        for (int i = 0; i < 250 && error.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(404, error.get().networkResponse.statusCode);
    }
}
