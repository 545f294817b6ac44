/*
 * Drives the app's debug panels and reads them through PanelScreen.open, which returns the panel
 * shown most recently. Some tests show a panel through its launcher (DebugToolsPresenter,
 * DebugMenuHelper). Others append a model to DebugToolsManager and call show. Rows are addressed
 * by index, so the checks depend on each model's row order. setUp gives every test a plain host
 * Activity, the storage permission and a fixed ANDROID_ID.
 */
package com.syvetor.main.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.provider.Settings;

import com.syvetor.business.net.NetSettings;
import com.syvetor.business.share.ShareActivity;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.host.FreshInstall;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.debugtools.DebugToolsManager;
import com.telmeno.core.debugtools.PanelScreen;
import com.telmeno.core.standard.SdkInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The app's debug panels, each opened by its own launcher or shown as its launchers show it. */
@RunWith(RobolectricTestRunner.class)
public class DebugToolsTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    private final Application app = RuntimeEnvironment.getApplication();
    private Activity activity;

    @Before
    public void setUp() {
        // Granted up front so the launchers show their panels directly instead of first asking for
        // storage permission.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The device rows read ANDROID_ID. A fixed value keeps them non-null, and the panel can
        // then be built.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void theServerPanelShowsTheStoredHostAndListsTheServers() {
        // Stored before the panel is built, so the server row reads this host.
        NetSettings.getInstance().setServerHost("http://10.0.0.2:8080");

        new DebugToolsPresenter(activity).showDebugTools();
        PanelScreen panel = PanelScreen.open();

        assertEquals(2, panel.lines());
        // The server row's value ends with a line break followed by the stored host.
        assertTrue(panel.value(1), panel.value(1).endsWith("\nhttp://10.0.0.2:8080"));
        panel.click(1);
        // Clicking the server row opens an AlertDialog listing four servers to choose from.
        assertEquals(4, shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getItems().length);
    }

    @Test
    public void theSystemAdRowStoresANumberAndRefusesEmptyOrNonNumericValues() {
        DebugToolsManager.with(app).appendDebugModel(DebugTools.buildDebugModel(activity)).show();
        PanelScreen panel = PanelScreen.open();
        // The index follows the debug model's row order, so adding a row above it moves the system
        // ad row.
        int sysAdRow = 9;
        // "7" parses as a number, so it is stored as the cached limit and also shown as the row's
        // value.
        panel.edit(sysAdRow, "7");
        assertEquals(7, PrefsManager.getInstance().getCachedLimit());
        assertEquals("7", panel.value(sysAdRow));

        // Both a non-numeric entry and an empty entry are refused, leaving the stored limit and
        // the shown value at 7.
        panel.edit(sysAdRow, "seven");
        panel.edit(sysAdRow, "");

        assertEquals(7, PrefsManager.getInstance().getCachedLimit());
        assertEquals("7", panel.value(sysAdRow));
    }

    @Test
    public void theRouteRowOpensATypedPageAndRefusesAPathWithoutSlash() {
        DebugToolsManager.with(app).appendDebugModel(new DebugCreateRoute().getDebugModel(activity)).show();
        PanelScreen panel = PanelScreen.open();

        // A path without a leading slash only shows the toast; no activity starts.
        panel.edit(1, "share/ShareActivity");
        assertEquals("路由路径需以 / 开头", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With the slash, the route resolves to ShareActivity, started from the host activity.
        panel.edit(1, "/share/ShareActivity");
        assertEquals(ShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSdkInfoPanelListsItsRowsAndItsEntryOpensTheCheckResults() {
        // With the permission already granted, this shows the SDK info panel at once.
        DebugMenuHelper.requestDebugPermission(activity);
        PanelScreen info = PanelScreen.open();
        assertEquals("a header, ten rows, the check entry", 12, info.lines());
        // Row 6 shows the channel that AdConfig reports for the activity.
        assertEquals(AdConfig.getChannel(activity), info.value(6));

        // Row 11 is the check entry. Its click shows a second panel, which is what the next
        // PanelScreen.open returns.
        info.click(11);
        PanelScreen checks = PanelScreen.open();
        assertEquals(5, checks.lines());
        // The first check line must name Baidu together with its 已接入 status text. The second line
        // is the SDK version.
        assertTrue(checks.value(1), checks.value(1).contains("Baidu") && checks.value(1).contains("已接入"));
        assertEquals(SdkInfo.getVersion(), checks.value(2));
    }
}
