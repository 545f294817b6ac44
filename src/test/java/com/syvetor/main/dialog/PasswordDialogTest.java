/*
 * Shows PasswordDialog by calling showPackageInfo on a MainActivity's page bridge. The test then
 * types into the dialog's edit field and presses its positive button. A wrong entry shows a toast,
 * closes the dialog and starts no activity. The right PASSWORD shows the debug panel directly,
 * read through PanelScreen. That path needs the storage permission and an ANDROID_ID set before
 * the click, as the second test does.
 */
package com.syvetor.main.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.view.ViewGroup;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import com.syvetor.host.FreshInstall;
import com.syvetor.host.PageScripts;
import com.syvetor.main.MainActivity;
import com.telmeno.core.debugtools.PanelScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The password dialog the page's showPackageInfo shows (through the main service) before the debug tools. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageScripts.class)
public class PasswordDialogTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    @Test
    public void aWrongPasswordIsRefusedAndOpensNothing() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        PasswordDialog dialog = openPasswordDialog(screen.get());

        ((EditText) dialog.findViewById(android.R.id.edit)).setText("gift");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the toast and the dismiss run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("口令错误", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // Nothing was started through the application, so a refused entry opens no screen.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        screen.destroy();
    }

    @Test
    public void theRightPasswordOpensTheDebugToolsWithTheDeviceRows() {
        // With the permission granted, the launcher goes to the panel rather than a permission
        // request screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The device rows need a non-null ANDROID_ID; this value is what the id row must show.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                "0123456789abcdef");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        PasswordDialog dialog = openPasswordDialog(screen.get());

        ((EditText) dialog.findViewById(android.R.id.edit)).setText(PasswordDialog.PASSWORD);
        // The panel is shown within the click itself, so no idle is needed before
        // PanelScreen.open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        PanelScreen panel = PanelScreen.open();
        List<String> values = new ArrayList<>();
        // Only lines that are ViewGroups with more than one child are read. Single-view lines
        // never reach value().
        for (int line = 0; line < panel.lines(); line++) {
            if (panel.line(line) instanceof ViewGroup && ((ViewGroup) panel.line(line)).getChildCount() > 1) {
                values.add(panel.value(line));
            }
        }
        // The id row shows the ANDROID_ID set above.
        assertTrue("the device id row: " + values, values.contains("0123456789abcdef"));
        // The version code row must read "1".
        assertTrue("the version code row: " + values, values.contains("1"));
        screen.destroy();
    }

    /** The page's showPackageInfo asks for the password (through the account and main services). */
    private static PasswordDialog openPasswordDialog(MainActivity screen) {
        PageScripts.bridgeOf(screen).call("showPackageInfo", "{}");
        // The dialog appears from a main-looper task, so idle before fetching it.
        shadowOf(Looper.getMainLooper()).idle();
        return (PasswordDialog) ShadowDialog.getLatestDialog();
    }
}
