/*
 * Calls the main service's dialogs through the page bridge of a real MainActivity. For
 * showNoNetworkDialog, the _dscbstub field names the page callback; the dialog's positive button
 * later answers that callback with an empty JSON object. showPackageInfo shows the PasswordDialog,
 * and the right entry starts the debug tools. openMainScreen keeps the controller, so tearDown can
 * destroy the screen and reset PageScripts.
 */
package com.syvetor.main.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.host.FreshInstall;
import com.syvetor.host.PageScripts;
import com.syvetor.main.MainActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The main service's dialogs on the main screen: the page's no-network dialog and the password dialog (showPackageInfo). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageScripts.class)
public class MainDialogsTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    private ActivityController<MainActivity> screen;

    /**
     * Runs after every test, so each test must call openMainScreen first.
     */
    @After
    public void tearDown() {
        screen.destroy();
        // Resets PageScripts' static state, such as what receivedBy reads, so one test's callbacks
        // don't show up in the next.
        PageScripts.clear();
    }

    @Test
    public void theNoNetworkDialogsRetryAnswersThePage() {
        // The JSON names onRetry as the callback that the dialog's retry must answer.
        PageScripts.bridgeOf(openMainScreen()).call("showNoNetworkDialog", "{\"_dscbstub\":\"onRetry\"}");
        NoNetworkDialog dialog = (NoNetworkDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // An empty list proves that showing the dialog alone sends nothing back to the page.
        assertEquals("no answer before the retry", List.of(), PageScripts.receivedBy("onRetry"));

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The answer reaches the page through the main looper, so idle before reading it.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one answer is expected, an empty JSON object.
        assertEquals(List.of("{}"), PageScripts.receivedBy("onRetry"));
    }

    @Test
    public void theRightPasswordLaunchesTheDebugToolsStartingWithTheirStoragePermission() {
        // The dialog is shown from a task on the main looper, so idle before fetching it.
        PageScripts.bridgeOf(openMainScreen()).call("showPackageInfo", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        PasswordDialog dialog = (PasswordDialog) ShadowDialog.getLatestDialog();

        // Uses the dialog's own PASSWORD constant, so the test follows any change to it.
        enter(dialog, PasswordDialog.PASSWORD);

        // with the permission granted the launcher builds the panel, whose info menu stops on a hidden
        // Settings name (DeviceInfo.getAndroidId answers null), so the test ends at the permission request
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // WRITE_EXTERNAL_STORAGE is not granted in this test, so the first activity started is the
        // permission request screen.
        assertEquals("utilcode's permission request screen", UtilsTransActivity.class.getName(),
                opened.getComponent().getClassName());
    }

    /**
     * Builds the main screen and runs pending main-looper tasks. It stores the controller for
     * tearDown.
     */
    private MainActivity openMainScreen() {
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    /**
     * Types into the dialog's android.R.id.edit field and confirms. It then idles so the dialog's
     * response runs before any check.
     */
    private static void enter(PasswordDialog dialog, String password) {
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
