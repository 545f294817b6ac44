/*
 * Drives MainActivity with Robolectric and the default EventBus. The page's launch-status request
 * arrives as a sticky AdLoadedEvent that carries a completion handler. The activity answers it
 * with needCache taken from an AdStatusEvent, whether that status comes later or was posted sticky
 * before the screen opened. Other tests read the user time through the page bridge across five
 * seconds and check the status bar flags.
 */
package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.syvetor.host.FreshInstall;
import com.syvetor.host.PageScripts;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.AdLoadedEvent;
import unnamed.AdStatusEvent;
import wendu.dsbridge.CompletionHandler;

/** The main screen: opens with its page and dark status-bar icons, counts the user's time, answers the page's launch-status call (events via the app's index). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageScripts.class)
public class MainActivityTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    /**
     * Last value passed to complete(String); it stays null until the activity answers.
     */
    private String answer;

    private final CompletionHandler<String> handler = new CompletionHandler<String>() {
        @Override
        public void complete(String retValue) {
            answer = retValue;
        }

        // Only the complete call that carries a value is checked; the other callbacks do nothing.
        @Override
        public void complete() {
        }

        @Override
        public void setProgressData(String value) {
        }
    };

    @Test
    public void theLaunchStatusWaitsForTheAdStatusThenAnswersThePage() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // Posted after the screen is set up, so this test covers the request coming first and the
        // status coming later.
        EventBus.getDefault().postSticky(new AdLoadedEvent(handler));
        shadowOf(Looper.getMainLooper()).idle();
        // The request is held back until a status exists.
        assertNull("no ad status yet", answer);

        EventBus.getDefault().post(new AdStatusEvent(true));
        shadowOf(Looper.getMainLooper()).idle();

        // AdStatusEvent(true) becomes needCache true in the JSON answer.
        assertEquals("{\"needCache\":true}", answer);
        screen.destroy();
    }

    @Test
    public void theMainScreenOpensWithNoDialogAndCountsTheUsersTimeForThePage() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("no dialog over the main screen", ShadowDialog.getLatestDialog());
        // getAppUserTime answers synchronously through the bridge with a millisecond count as
        // text.
        long before = Long.parseLong(PageScripts.bridgeOf(screen.get()).call("getAppUserTime", "{}"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Pausing after five seconds of looper time must add at least 5000 to the count.
        screen.pause();

        long after = Long.parseLong(PageScripts.bridgeOf(screen.get()).call("getAppUserTime", "{}"));
        assertTrue("the time on the main screen counts: " + before + " -> " + after, after >= before + 5000);
        screen.destroy();
    }

    @Test
    public void anAdStatusPostedBeforeTheScreenOpensIsUsed() {
        // Posted sticky, so EventBus keeps it for the activity to receive when it subscribes
        // during setup.
        EventBus.getDefault().postSticky(new AdStatusEvent(false));
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();

        EventBus.getDefault().postSticky(new AdLoadedEvent(handler));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("{\"needCache\":false}", answer);
        screen.destroy();
    }

    @Test
    public void theMainScreenHasDarkStatusBarIcons() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        int flags = screen.get().getWindow().getDecorView().getSystemUiVisibility();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR asks for dark icons on a light status bar.
        assertTrue("dark icons on the transparent bar", (flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        screen.destroy();
    }
}
