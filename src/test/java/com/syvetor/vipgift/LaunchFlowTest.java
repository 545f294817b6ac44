/*
 * Runs the app's start under Robolectric. It covers VipgiftApplication and its router services,
 * and LaunchActivity's privacy dialog. It then covers the SDK's device activation against an
 * SdkStandInServer and the handoff to MainActivity. The server address is passed through the
 * SdkServer.HOST_PROPERTY system property; tearDown clears it and stops the server. Work is also
 * done off the main thread, so settle interleaves looper idling with real sleeps. The permission
 * screen tests check that MustCheckPermissionActivity finishes, with or without its layout.
 */
package com.syvetor.vipgift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.utils.SpHelper;
import com.syvetor.main.MainActivity;
import com.syvetor.main.dialog.LaunchAppFailDialog;
import com.syvetor.vipgift.application.VipgiftApplication;
import com.telmeno.core.adcore.core.SdkServer;
import com.telmeno.server.SdkStandInServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import com.syvetor.host.FreshInstall;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AdStatusEvent;
import unnamed.MainServiceImpl;
import unnamed.RouterManager;

/** The app's start: application init, the launch flow with the SDK's activation, the permission screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    /**
     * Stays null in tests that never call startServer, which is why tearDown checks it.
     */
    private SdkStandInServer server;

    @After
    public void tearDown() {
        // Cleared in every test, so the next test starts with no host set.
        System.clearProperty(SdkServer.HOST_PROPERTY);
        if (server != null) {
            server.stop();
        }
    }

    private void startServer() throws Exception {
        server = new SdkStandInServer(0);
        // start() returns the server's host, which the SDK then reads from the system property.
        System.setProperty(SdkServer.HOST_PROPERTY, server.start());
    }

    /**
     * Runs 40 rounds of idle plus a 25 ms sleep, about one second of wall time. This lets results
     * from other threads reach the main looper and run.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    private static LaunchActivity launch() throws InterruptedException {
        // The fixed ANDROID_ID is the device id that server.activationsOf is queried with.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                "0123456789abcdef");
        // Built with a MAIN/LAUNCHER intent, as the system starts an app's entry screen.
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        settle();
        return activity;
    }

    /**
     * Precondition: the latest dialog must be the showing privacy AlertDialog. Its positive button
     * accepts.
     */
    private static void acceptPrivacy() throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("privacy dialog shown", dialog instanceof AlertDialog && dialog.isShowing());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** The launch screen opens the main screen, and nothing is shown over it. */
    private static void assertOpensTheMainScreen(LaunchActivity launch) throws InterruptedException {
        // The launch only records the next start, so the test builds MainActivity from that intent
        // itself.
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that exists but is dismissed counts as none.
        assertTrue("no dialog over the main screen", dialog == null || !dialog.isShowing());
        // the launch ad's eCPM never comes here: after its 5 s wait the launch tells the page no ad is cached
        for (int i = 0; i < 10 && EventBus.getDefault().getStickyEvent(AdStatusEvent.class) == null; i++) {
            settle();
        }
        // Removing the sticky event both reads it and clears it, so a later launch's check starts
        // empty.
        assertFalse(EventBus.getDefault().removeStickyEvent(AdStatusEvent.class).needCache);
        main.destroy();
    }

    @Test
    public void appStartFindsTheRegisteredServices() {
        // Robolectric creates the application class that the manifest names.
        assertTrue(RuntimeEnvironment.getApplication() instanceof VipgiftApplication);
        // After init, the router must hand out the concrete MainServiceImpl.
        assertTrue(RouterManager.getInstance().getMainService() instanceof MainServiceImpl);
        assertNotNull(RouterManager.getInstance().getAccountService());
        assertNotNull(VipgiftApplication.vipgiftApplication.getApplicationProxy());
    }

    @Test
    public void acceptingPrivacyActivatesTheDeviceAndOpensTheMainScreenAtEachStart() throws Exception {
        startServer();
        LaunchActivity first = launch();
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button is the privacy policy button. It must leave the dialog showing.
        privacy.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        settle();
        assertTrue("the privacy policy button leaves the dialog to answer", privacy.isShowing());
        acceptPrivacy();

        // Exactly one activation is recorded for the device id after acceptance.
        assertEquals(1, server.activationsOf("0123456789abcdef"));
        assertOpensTheMainScreen(first);
        // acceptPrivacy is not called again, so the second start must reach the main screen
        // without the privacy dialog.
        assertOpensTheMainScreen(launch());
    }

    @Test
    public void activationFailureShowsTheFailDialog() throws Exception {
        // No server is started, so no host property is set and the activation fails.
        LaunchActivity activity = launch();
        acceptPrivacy();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LaunchAppFailDialog);
        assertTrue(dialog.isShowing());
        // The launch screen stays put and starts nothing.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void thePermissionScreenShowsItsStatementAndReturnsOk() {
        MustCheckPermissionActivity screen = Robolectric.buildActivity(MustCheckPermissionActivity.class).setup().get();
        assertNotNull(screen.findViewById(com.syvetor.business.R.id.permission_storage));
        // the first commit's permission lists are empty, so every permission counts as granted
        assertTrue(screen.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void aPermissionDenialSkipsThePermissionScreenForADay() {
        SpHelper prefs = SpHelper.getUserPrefs(RuntimeEnvironment.getApplication());
        // Stores the current time under the key from StringDecoder as the time of a denial. Within
        // a day of it, the screen finishes without showing.
        prefs.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        // The value is committed before the activity is built and reads it.
        prefs.commit2();

        MustCheckPermissionActivity screen = Robolectric.buildActivity(MustCheckPermissionActivity.class).setup().get();

        assertTrue(screen.isFinishing());
        // The statement layout was never set, so its view is not found.
        assertEquals(null, screen.findViewById(com.syvetor.business.R.id.permission_storage));
    }
}
