/*
 * A JUnit rule built on StandInServer that the anti-addiction tests share. before starts the
 * server and fails at once unless the account login URL equals the host the server publishes in a
 * system property. after stops the server, dismisses every shown dialog, and uses reflection to
 * clear SupportManager's session and the instance fields of PrefsManager and ReminderManager.
 * awaitLoginSaved and requests let tests wait for the login and count account calls.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.syvetor.host.StandInServer;
import com.telmeno.core.adcore.core.SdkServer;
import com.telmeno.core.support.api.SupportManager;

import java.lang.reflect.Field;

/**
 * Test rule for the anti-addiction tests: the SDK stand-in server, which answers the account paths, checked to be
 * where ApiUrls points. After each test it dismisses the anti-addiction dialogs and drops SupportManager's session and
 * the anti-addiction singletons that hold the finished test's app, so the next test starts from a fresh install.
 */
public class AccountServer extends StandInServer {

    @Override
    protected void before() throws Throwable {
        super.before();
        // Comparing the property with the URL itself means the URL must equal the host value
        // exactly.
        assertEquals("the account URLs point at this server", System.getProperty(SdkServer.HOST_PROPERTY), ApiUrls.accountLoginUrl);
    }

    @Override
    protected void after() {
        super.after();
        // Every dialog shown during the test is dismissed, including ones a test left open.
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        try {
            // The session field is private, so it is cleared through reflection; the logged-in
            // flag is reset separately through its setter.
            Field session = SupportManager.class.getDeclaredField("session");
            session.setAccessible(true);
            session.set(SupportManager.getInstance(), null);
            SupportManager.getInstance().setLoggedIn(false);
            // Nulling each static instance field means the next getInstance call builds a new
            // object for the next test's application.
            for (Class<?> type : new Class<?>[]{PrefsManager.class, ReminderManager.class}) {
                Field instance = type.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            // A missing field means the rule can no longer reset state, so it fails the test
            // instead of letting that state reach the next one.
            throw new IllegalStateException(e);
        }
    }

    /** Waits until the login answer is saved (its isAdult, true from the stand-in, is the last value saved) */
    public void awaitLoginSaved() throws InterruptedException {
        // Sleeps 20 ms and then idles the main looper, for about 5 s. It returns quietly on
        // timeout and leaves the assertions that follow to fail.
        for (int i = 0; i < 250 && !PrefsManager.getInstance().isReady(); i++) {
            Thread.sleep(20);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    /**
     * Counts only the requests on the account paths, as kept by the server StandInServer started.
     */
    public int requests() {
        return server.accountRequests();
    }
}
