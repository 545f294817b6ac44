package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.syvetor.host.FreshInstall;
import com.telmeno.core.R;
import com.telmeno.core.support.api.EmptyLoginCallback;
import com.telmeno.core.support.api.ExitHandler;
import com.telmeno.core.support.api.SupportManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * The play-time countdown the reminder runs for a logged-in minor, and the daytime play-time timer, with the session's
 * presenter as their callback.
 * The hidden preference keys put every value in one slot, and ReminderManager picks this timer only for a logged-in
 * account, which the slot never yields. So the tests run the login (the session registers itself with ReminderManager
 * once the server answers), show the login dialog and start the timer themselves.
 */
@RunWith(RobolectricTestRunner.class)
public class CountdownControllerTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    @Rule
    public final AccountServer accountServer = new AccountServer();

    private ExitHandler exitHandler;

    @Before
    public void setUp() throws InterruptedException {
        com.telmeno.core.support.api.SupportManager.getInstance().init(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(Activity.class).setup();
        exitHandler = SupportManager.getInstance().getExitHandler();
        SupportManager.getInstance().login(new EmptyLoginCallback());
        accountServer.awaitLoginSaved();
        SupportManager.getInstance().getSession().showPrimaryDialog();
    }

    @After
    public void restoreExitHandler() {
        SupportManager.getInstance().setExitHandler(exitHandler);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void noPlayTimeLeftShowsThePlayTimeDialogWhoseExitLeavesTheGame() {
        boolean[] exited = {false};
        SupportManager.getInstance().setExitHandler(() -> exited[0] = true);

        new CountdownController().start();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("今日游戏时间已用完", text(dialog, R.id.anti_tv_title));
        assertEquals(View.GONE, dialog.findViewById(R.id.anti_btn_login).getVisibility());
        dialog.findViewById(R.id.anti_btn_exit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(exited[0]);
    }

    @Test
    public void theCountdownShowsThePlayTimeDialogWhenTheSavedSecondsRunOut() {
        PrefsManager.getInstance().setCount(30);

        new CountdownController().start();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue("time left: still the login dialog", login.findViewById(R.id.anti_btn_tourist) != null);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != login && dialog.isShowing());
        assertEquals("今日游戏时间已用完", text(dialog, R.id.anti_tv_title));
    }

    @Test
    public void theDaytimeTimerShowsNoPlayTimeDialogOnItsFirstTickOfTheDay() {
        TimeZone zone = TimeZone.getDefault();
        // the local clock at noon: the night hours (22 to 8) take the other branch
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - utcHour)));
        try {
            Dialog login = ShadowDialog.getLatestDialog();
            new NightTimer().run();
            shadowOf(Looper.getMainLooper()).idle();
            assertSame("the first minutes of play: still the login dialog", login, ShadowDialog.getLatestDialog());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
