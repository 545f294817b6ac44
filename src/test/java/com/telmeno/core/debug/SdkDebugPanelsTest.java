/*
 * Opens the SDK's debug panels as a user would and reads them through PanelScreen. It covers the
 * launcher's device and test-setting rows, the ad panel that loads a typed position through
 * AdWorker against an SdkStandInServer, the log switch panel whose row state persists, and the
 * check result panel. Rows are addressed by their index in the panel's list, headers included, so
 * the fixed row numbers here shift if a panel gains or loses a row.
 */
package com.telmeno.core.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import com.syvetor.host.FreshInstall;
import com.telmeno.core.adcore.core.SdkServer;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.base.log.LogDebugFactory;
import com.telmeno.core.debugtools.PanelScreen;
import com.telmeno.server.SdkStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The SDK's own debug panels and their launcher, DebugMenuLauncher. */
@RunWith(RobolectricTestRunner.class)
public class SdkDebugPanelsTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    private final Application app = RuntimeEnvironment.getApplication();
    private Activity activity;
    private SdkStandInServer server;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // The property is cleared after every test, but the server is stopped only when
        // openAdPanel started one.
        System.clearProperty(SdkServer.HOST_PROPERTY);
        if (server != null) {
            server.stop();
        }
    }

    /**
     * The server must be running and the host property set before show2, so the panel's loads
     * reach it. PanelScreen.open then takes the activity that show2 started.
     */
    private PanelScreen openAdPanel() throws Exception {
        server = new SdkStandInServer(0);
        System.setProperty(SdkServer.HOST_PROPERTY, server.start());
        new AdDebugPanel(activity).show2();
        return PanelScreen.open();
    }

    /**
     * Idles the main looper and sleeps 20 ms up to 250 times, about 5 s, until done holds. On
     * timeout it returns silently and leaves the failure to the caller's assertion.
     */
    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void theMenuListsTheDeviceRowsKeepsATypedUserIdAndOpensTheAdSourceSwitches() {
        // Permission and Android ID are set before the menu opens, so the device rows read known
        // values.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        // the SDK reads the Android ID only once its privacy agreement is accepted
        app.getSharedPreferences("telmeno_sdk", Context.MODE_PRIVATE).edit().putBoolean("privacy_accepted", true).commit();
        new DebugMenuLauncher(activity).requestAndShowDebugMenu();
        PanelScreen menu = PanelScreen.open();
        assertEquals("four entries, device info (16 rows), test settings (6 rows)", 28, menu.lines());
        assertEquals("0123456789abcdef", menu.value(2));
        // With no user id set, this row falls back to the Android ID written above. Editing it
        // must then show the typed id instead.
        int userIdRow = 23;
        assertEquals("no user id set: the Android ID", "0123456789abcdef", menu.value(userIdRow));

        menu.edit(userIdRow, "user-42");
        assertEquals("user-42", menu.value(userIdRow));

        // The last line opens the ad source switches, which PanelScreen.open picks up as a new
        // panel activity.
        menu.click(27);
        assertEquals("a header and one switch per platform", 6, PanelScreen.open().lines());
    }

    @Test
    public void theAdPanelLoadsAndShowsTheTypedPositionThroughAdWorker() throws Exception {
        PanelScreen panel = openAdPanel();
        int loadRow = 3;
        int adInfoRow = 4;
        assertEquals("", panel.value(adInfoRow));

        panel.edit(loadRow, "1001");
        // The ad info row stays empty until the load and show finish, so its first text marks
        // completion.
        settle(() -> !panel.value(adInfoRow).isEmpty());

        assertTrue(panel.value(adInfoRow), panel.value(adInfoRow).contains("source=Baidu"));
        assertTrue(panel.value(adInfoRow).contains("position=1001"));
        // Load and show failures surface as toasts, so a toast count of zero means neither failed.
        assertEquals("neither load nor show failed", 0, ShadowToast.shownToastCount());
    }

    @Test
    public void anUnknownPositionTypedInTheAdPanelIsReportedAsFailed() throws Exception {
        PanelScreen panel = openAdPanel();

        // The same load row and ad info row as in the test above. A failed position leaves the
        // info row empty and raises a toast naming it.
        panel.edit(3, "9999");
        settle(() -> ShadowToast.shownToastCount() > 0);

        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("9999"));
        assertEquals("", panel.value(4));
    }

    @Test
    public void aLogSwitchRowStoresItsStateAndReadsItBack() {
        new LogSwitchPanel(activity).showLogSwitchPanel();
        PanelScreen panel = PanelScreen.open();
        int highEcpm = 3;
        // The row's text before the click. Clicking must change it, and the new text must agree
        // with LogDebugFactory's flag for the HIGH_ECPM tag.
        String before = panel.value(highEcpm);

        panel.click(highEcpm);
        String after = panel.value(highEcpm);

        assertNotEquals(before, after);
        assertEquals("开".equals(after), LogDebugFactory.getInstance().isDebugTag(LogConfigE.HIGH_ECPM.getValue()));
        // A fresh panel is opened so the check reads the stored state, not the old panel's views.
        new LogSwitchPanel(activity).showLogSwitchPanel();
        assertEquals(after, PanelScreen.open().value(highEcpm));
    }

    @Test
    public void theCheckPanelSplitsPassedAndFailedChecks() {
        new CheckResultPanel(activity).show();
        PanelScreen panel = PanelScreen.open();

        assertEquals(5, panel.lines());
        assertTrue(panel.value(1), panel.value(1).contains("Baidu已接入"));
        assertFalse("installed platforms aren't listed as missing", panel.value(2).contains("Baidu"));
        assertTrue(panel.value(3), panel.value(3).startsWith("SDK 初始化已初始化"));
        // the channel comes from a hidden setting, so it is empty and fails its check
        assertTrue(panel.value(4), panel.value(4).contains("channel"));
        assertFalse(panel.value(3).contains("channel"));
    }
}
