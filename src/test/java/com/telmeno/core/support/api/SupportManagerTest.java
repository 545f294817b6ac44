package com.telmeno.core.support.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.syvetor.host.FreshInstall;
import com.telmeno.core.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AccountServer;

/**
 * The anti-addiction module's entry. The start initialises it (AdAppInitializer.initSensorsTracking calls
 * support.api.a) once the user has agreed to data collection; the tests make that call themselves, because the
 * consent flag the start stores first shares the hidden preference slot that login reads as the token.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportManagerTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    @Rule
    public final AccountServer accountServer = new AccountServer();

    @Before
    public void startModuleOnAScreen() {
        a.a().a(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(Activity.class).setup();
    }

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
    public void loginWithoutAStoredTokenAsksTheServerThenShowsTheLoginDialogWhoseTouristButtonPlaysOn()
            throws InterruptedException {
        boolean[] tourist = {false};
        assertFalse(SupportManager.getInstance().login(new EmptyLoginCallback() {
            @Override
            public void onLogout() {
                tourist[0] = true;
            }
        }));

        Dialog dialog = awaitShownDialog();
        assertEquals("the login by code went to the account server", 1, accountServer.requests());
        assertNotNull("login dialog shown", dialog);
        assertNotNull(dialog.findViewById(R.id.anti_btn_login));
        dialog.findViewById(R.id.anti_btn_tourist).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue("the tourist plays on", tourist[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theExitListenerIsCalledOnlyAfterTheUserConfirms() throws InterruptedException {
        boolean[] exited = {false};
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
