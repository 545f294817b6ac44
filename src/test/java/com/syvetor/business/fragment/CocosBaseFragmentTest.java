/*
 * Uses the PageScripts shadow, which records what is sent to the game page, to count scripts from
 * a Cocos fragment. One script is expected on resume, one on a back press it takes over and one on
 * pause, and none once its resume and pause callbacks are switched off.
 */
package com.syvetor.business.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvetor.host.FreshInstall;
import com.syvetor.host.PageScripts;
import com.syvetor.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/** A Cocos fragment tells the game page, through the app's Cocos service, of resume, pause and a taken-over back press. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = PageScripts.class)
public class CocosBaseFragmentTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    /**
     * Concrete subclass with no overrides, so only base-class behaviour is exercised.
     */
    public static class GameFragment extends CocosBaseFragment {
    }

    @Test
    public void resumePauseAndATakenOverBackPressReachTheGamePage() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // In paused looper mode, main-thread posts wait in the queue, so each step idles the
        // looper before counting.
        shadowOf(Looper.getMainLooper()).idle();
        // Cleared after MainActivity's own startup so that only the fragment's scripts are
        // counted.
        PageScripts.clear();
        GameFragment fragment = new GameFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(fragment, "game").commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // Adding the fragment to an already resumed activity resumes it, which sends the first
        // script.
        assertEquals(1, PageScripts.scripts().size());

        // Back presses are not taken over by default, so this returns false and sends nothing.
        assertFalse(fragment.onBackPressed());
        fragment.enableOnBackPressed(true);
        assertTrue(fragment.onBackPressed());
        shadowOf(Looper.getMainLooper()).idle();
        // The taken-over back press returns true and sends the second script.
        assertEquals(2, PageScripts.scripts().size());

        controller.pause();
        shadowOf(Looper.getMainLooper()).idle();
        // Pausing the host pauses the fragment and sends the third script.
        assertEquals(3, PageScripts.scripts().size());

        fragment.callbackWhenResumAndPause(false);
        controller.resume().pause();
        shadowOf(Looper.getMainLooper()).idle();
        // With callbacks off, a full resume and pause sends nothing, so the count stays at 3.
        assertEquals(3, PageScripts.scripts().size());
        controller.destroy();
    }
}
