/*
 * Checks that the game-loading bar's rotating tips stop once its activity is destroyed. It does
 * this by reading the main looper's next scheduled task after a further second of idle time.
 */
package com.syvetor.business.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;

import com.syvetor.host.FreshInstall;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The game-loading bar: its tips turn while it shows, and stop once its screen closes. */
@RunWith(RobolectricTestRunner.class)
public class GameLoadingProgressBarTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    @Test
    public void itsTipsStopTurningOnceItsScreenCloses() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        GameLoadingProgressBar bar = new GameLoadingProgressBar(screen.get());
        // The bar is built in code rather than inflated, so onFinishInflate is called by hand, as
        // inflation would call it.
        bar.onFinishInflate();
        screen.get().setContentView(bar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        screen.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // a tip turns every half second while they run
        long next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis();
        // Zero means nothing is queued. Otherwise the next task must lie more than 500 ms ahead,
        // which a still-running half-second tip timer could not do.
        assertTrue("next task at " + next, next == 0 || next - SystemClock.uptimeMillis() > 500);
    }
}
