/*
 * Goes from a silent sign-in to the register dialog opened from the login dialog, then submits
 * real name, ID card, phone and two passwords. setUp inits SupportManager, shows an activity,
 * waits for the login to be saved, installs a callback that records onVerified, clicks register
 * and waits for the dialog that holds the submit button. The tests check that a password mismatch
 * is refused locally, that a valid form sends a second account request and returns to the login
 * dialog, and that a stopped server leaves the dialog open with an error. Dialogs are found by
 * polling the latest dialog for a given view id.
 */
package unnamed;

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
import android.widget.TextView;

import com.syvetor.host.FreshInstall;
import com.telmeno.core.R;
import com.telmeno.core.support.api.EmptyLoginCallback;
import com.telmeno.core.support.api.SupportManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Registering with real name and ID card from the login dialog (the account dialog). */
@RunWith(RobolectricTestRunner.class)
public class AntiAddictionPresenterTest {

    /** A valid ID number (GB 11643 check digit X). */
    private static final String ID_CARD = "11010519491231002X";

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    @Rule
    public final AccountServer accountServer = new AccountServer();

    /**
     * Set only by onVerified on the callback installed in setUp; each new test instance starts
     * with it false.
     */
    private boolean verified;

    @Before
    public void openTheRegisterDialog() throws InterruptedException {
        com.telmeno.core.support.api.SupportManager.getInstance().init(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(Activity.class).setup();
        // This login is the first account request, which is why the tests count from 1.
        SupportManager.getInstance().login(new EmptyLoginCallback());
        accountServer.awaitLoginSaved();
        SupportManager.getInstance().getSession().setCallback(new EmptyLoginCallback() {
            @Override
            public void onVerified() {
                verified = true;
            }
        });
        // The login dialog is recognised by its register button, and the register dialog that
        // follows by its submit button.
        Dialog login = awaitShown(R.id.anti_btn_register);
        login.findViewById(R.id.anti_btn_register).performClick();
        awaitShown(R.id.anti_btn_submit);
    }

    /** Waits until the latest dialog is showing and holds the given view. */
    private static Dialog awaitShown(int viewId) throws InterruptedException {
        // The same 5 s of polling as elsewhere, but a timeout fails with an AssertionError naming
        // the view id instead of returning null.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest.isShowing() && latest.findViewById(viewId) != null) {
                return latest;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no dialog with view " + viewId);
    }

    private static void awaitRequests(AccountServer server, int count) throws InterruptedException {
        // Only sleeps, because the server keeps the request count itself and the main looper is
        // not needed.
        for (int i = 0; i < 250 && server.requests() < count; i++) {
            Thread.sleep(20);
        }
    }

    /**
     * Takes the latest dialog as the register form. Only the second password varies, so the
     * mismatch case differs from the valid one in that field alone.
     */
    private static Dialog submit(String password2) {
        Dialog account = ShadowDialog.getLatestDialog();
        ((EditText) account.findViewById(R.id.anti_et_name)).setText("张三");
        ((EditText) account.findViewById(R.id.anti_et_id_card)).setText(ID_CARD);
        ((EditText) account.findViewById(R.id.anti_et_phone)).setText("13800138000");
        ((EditText) account.findViewById(R.id.anti_et_password)).setText("secret1");
        ((EditText) account.findViewById(R.id.anti_et_password2)).setText(password2);
        ((CheckBox) account.findViewById(R.id.anti_cb_agree)).setChecked(true);
        // The click checks the form and, when the check passes, sends the register request.
        account.findViewById(R.id.anti_btn_submit).performClick();
        return account;
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.anti_tv_message)).getText().toString();
    }

    @Test
    public void mismatchedPasswordsAreRefusedBeforeAnyRequest() throws InterruptedException {
        Dialog account = submit("secret2");
        shadowOf(Looper.getMainLooper()).idle();
        // The 200 ms gives any request that was sent time to reach the server before requests are
        // counted.
        Thread.sleep(200);

        // The message asks the user to fill in every field and to enter the same password twice.
        assertEquals("请填写全部信息，并确认两次输入的密码一致", message(account));
        // The count is still 1, so only setUp's login reached the server.
        assertEquals("only the login by code was sent", 1, accountServer.requests());
        assertTrue(account.isShowing());
    }

    @Test
    public void aRegisterWithAValidIdCardIsVerifiedAndReturnsToTheLoginDialog() throws InterruptedException {
        Dialog account = submit("secret1");
        // The register is the second account request.
        awaitRequests(accountServer, 2);
        // The login dialog is back once a showing dialog holds the tourist button.
        Dialog login = awaitShown(R.id.anti_btn_tourist);

        assertEquals("the register request was sent", 2, accountServer.requests());
        assertTrue(verified);
        assertFalse(account.isShowing());
        assertTrue(login.isShowing());
    }

    @Test
    public void aRegisterTheServerDoesNotAnswerShowsTheErrorInTheDialog() throws InterruptedException {
        // Stopping the server makes the register request fail, and that failure reaches the
        // dialog's message view.
        accountServer.server.stop();
        Dialog account = submit("secret1");
        // Polls until any message appears, for about 5 s at most.
        for (int i = 0; i < 250 && message(account).isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // The message starts with the verification-failure prefix, followed by the error; the
        // message is also used as the assertion's failure text.
        assertTrue(message(account), message(account).startsWith("实名认证失败："));
        assertFalse(verified);
        assertTrue(account.isShowing());
    }
}
