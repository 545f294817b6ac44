package com.syvetor.main.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.blankj.utilcode.util.Utils;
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The main service's dialogs on the main screen: the page's no-network dialog and the password dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageScripts.class)
public class MainDialogsTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    private ActivityController<MainActivity> screen;

    @After
    public void tearDown() {
        screen.destroy();
        PageScripts.clear();
    }

    @Test
    public void theNoNetworkDialogsRetryAnswersThePage() {
        PageScripts.bridgeOf(openMainScreen()).call("showNoNetworkDialog", "{\"_dscbstub\":\"onRetry\"}");
        NoNetworkDialog dialog = (NoNetworkDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("no answer before the retry", List.of(), PageScripts.receivedBy("onRetry"));

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("{}"), PageScripts.receivedBy("onRetry"));
    }

    @Test
    public void theRightPasswordLaunchesTheDebugToolsStartingWithTheirStoragePermission() {
        openMainScreen();
        PasswordDialog dialog = (PasswordDialog) ShadowDialog.getLatestDialog();

        enter(dialog, PasswordDialog.PASSWORD);

        // with the permission granted the launcher builds the panel, whose info menu stops on a hidden
        // Settings name (DeviceInfo.getAndroidId answers null), so the test ends at the permission request
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("utilcode's permission request screen", UtilsTransActivity.class.getName(),
                opened.getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordOnlySaysSo() {
        openMainScreen();
        PasswordDialog dialog = (PasswordDialog) ShadowDialog.getLatestDialog();

        enter(dialog, "guess");

        assertEquals("口令错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Opens the main screen, which asks for the debug tools' password as it attaches to the main service. */
    private MainActivity openMainScreen() {
        // utilcode keeps the first test's application; the debug launcher's permission request starts from it
        Utils.init(RuntimeEnvironment.getApplication());
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    private static void enter(PasswordDialog dialog, String password) {
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
