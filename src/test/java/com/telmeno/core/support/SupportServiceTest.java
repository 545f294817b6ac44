/*
 * Checks the two calls the support service exposes by making them directly on the instance
 * ServiceManager returns after a fresh install under Robolectric. The withdraw call gets the
 * Application and must start WithdrawActivity as a new task. The general dialog call gets a
 * created activity and must leave an AlertDialog showing its text once the main looper has run.
 */
package com.telmeno.core.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.syvetor.host.FreshInstall;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.support.functions.withdraw.WithdrawActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The support service WithdrawAction and GeneralDialogAction call through ServiceManager. Their action names
 * are hidden (""), so no payload selects them (see unnamed.ActionDispatchTest); these tests make the handlers' own
 * call on the service the app start registers.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportServiceTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    private final ISupportService service = ServiceManager.getService(ISupportService.class);

    @Test
    public void theWithdrawActionsCallOpensTheWithdrawScreenFromTheAppContext() {
        Application app = RuntimeEnvironment.getApplication();

        // An Application context has no task of its own, which is why the recorded intent must
        // carry FLAG_ACTIVITY_NEW_TASK; Robolectric records the start instead of launching
        // anything.
        service.launchWithdrawActivity(app);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WithdrawActivity.class.getName(), started.getComponent().getClassName());
        // Masking the single flag keeps the check independent of any other flags set alongside it.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void theGeneralDialogActionsCallShowsItsTextOverThePage() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();

        // The 1 and the SceneAdPath are passed as given; only the text is checked afterwards.
        service.LaunchGeneralDialog(page, 1, "+100 coins", new SceneAdPath("scene", "push"));
        // Runs any work the call posted to the main looper, so the dialog is showing whether it
        // was shown directly or posted.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("+100 coins", shadowOf(dialog).getMessage().toString());
    }
}
