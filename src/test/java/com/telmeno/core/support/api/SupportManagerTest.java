/*
 * Drives the anti-addiction module through SupportManager against the AccountServer rule: init, a
 * visible activity, then login, with the session's dialogs found through Robolectric's dialog
 * shadow. Login and its saving finish off the test thread, so each test polls, alternating short
 * sleeps with idling the main looper, until the answer is saved, a dialog shows or a callback
 * fires. One test checks a silent sign-in, one fills the login dialog and then presses its tourist
 * button, and one checks that the exit listener waits for the confirm click. AccountServer clears
 * the session and singletons after each test, so test order does not matter.
 */
package com.telmeno.core.support.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.syvetor.host.FreshInstall;
import com.telmeno.core.R;
import com.telmeno.core.support.net.decode.GameAccountLoginResponse;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AccountServer;
import unnamed.PrefsManager;

/**
 * The anti-addiction module's entry. The start initialises it (AdAppInitializer.initSensorsTracking calls
 * SupportManager.init) once the user has agreed to data collection; the tests make that call themselves, because the
 * consent flag the start stores first shares the hidden preference slot that login reads as the token.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportManagerTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    @Rule
    public final AccountServer accountServer = new AccountServer();

    /**
     * Runs before each test, after the rules are in place; the activity set up here gives the
     * module a page for its dialogs.
     */
    @Before
    public void startModuleOnAScreen() {
        SupportManager.getInstance().init(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(Activity.class).setup();
    }

    /**
     * Polls up to 250 times, 20 ms apart (about 5 s), idling the main looper on each pass so that
     * posted dialog shows run. It returns the newest dialog once that dialog is showing, or null
     * when none shows in time, which the callers assert against.
     */
    private static Dialog awaitShownDialog() throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest.isShowing()) {
                return latest;
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void loginWithoutAStoredTokenSignsInAtTheServerWithoutAskingTheUser() throws InterruptedException {
        // With no stored token, login returns false at once and signs in asynchronously;
        // awaitLoginSaved then waits for the saved answer.
        assertFalse(SupportManager.getInstance().login(new EmptyLoginCallback()));
        accountServer.awaitLoginSaved();

        assertEquals("the login by code went to the account server", 1, accountServer.requests());
        assertTrue("the login answer was saved", PrefsManager.getInstance().isReady());
        Dialog latest = ShadowDialog.getLatestDialog();
        // A dialog may still exist without showing, so only a showing one counts as a failure.
        assertFalse("no login dialog after a sign-in", latest != null && latest.isShowing());
    }

    @Test
    public void theLoginDialogSignsInWithAccountAndPasswordAndItsTouristButtonPlaysOn() throws InterruptedException {
        SupportManager.getInstance().login(new EmptyLoginCallback());
        accountServer.awaitLoginSaved();
        // Single-element arrays let the anonymous callback write results that the test reads
        // afterwards, because captured locals must be effectively final.
        GameAccountLoginResponse[] heard = {null};
        boolean[] tourist = {false};
        // Replacing the callback after the first sign-in routes the dialog's later login and
        // tourist events to this test.
        SupportManager.getInstance().getSession().setCallback(new EmptyLoginCallback() {
            @Override
            public void onLoginResponse(GameAccountLoginResponse response) {
                heard[0] = response;
            }

            @Override
            public void onLogout() {
                tourist[0] = true;
            }
        });
        // Waits for the login dialog the session goes on to show, which this test then fills in.
        Dialog dialog = awaitShownDialog();
        assertNotNull("login dialog shown", dialog);
        ((EditText) dialog.findViewById(R.id.anti_et_account)).setText("13800138000");
        ((EditText) dialog.findViewById(R.id.anti_et_password)).setText("secret1");
        ((CheckBox) dialog.findViewById(R.id.anti_cb_agree)).setChecked(true);
        // The click sends the account-and-password login off the main thread. The loop below
        // sleeps first and then idles, until the callback records a response or about 5 s pass.
        dialog.findViewById(R.id.anti_btn_login).performClick();
        for (int i = 0; i < 250 && heard[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertFalse(dialog.isShowing());
        assertNotNull("the callback heard the login response", heard[0]);
        // The device id is the one the account server answers, which shows the callback got the
        // parsed server reply.
        assertEquals("standin-account-device", heard[0].getDeviceId());

        // Shows the login dialog again; the test keeps using the same Dialog reference, so the
        // session must reshow that same instance.
        SupportManager.getInstance().getSession().showPrimaryDialog();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.anti_btn_tourist).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue("the tourist plays on", tourist[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theExitListenerIsCalledOnlyAfterTheUserConfirms() throws InterruptedException {
        boolean[] exited = {false};
        // Setting the data listener alone makes the module show its exit confirmation; the
        // listener must stay uncalled until the confirm button is clicked.
        SupportManager.getInstance().setDataListener(() -> exited[0] = true);

        Dialog dialog = awaitShownDialog();
        assertNotNull("exit confirmation shown", dialog);
        assertFalse(exited[0]);
        dialog.findViewById(R.id.anti_btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(exited[0]);
        assertFalse(dialog.isShowing());
    }
}
