/*
 * Tests SpHelper, the preference wrapper reached through getUserPrefs and getCachePrefs. Values
 * staged with put calls reach storage only through apply or commit2, and clearAllPrefs empties the
 * files. A read of a slot written with another type falls back to the caller's default. The last
 * test holds the separate SharedPrefsHelper to the same slot.
 */
package com.syvetor.business.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;


import org.junit.Before;
import com.syvetor.host.FreshInstall;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.SharedPrefsHelper;


@RunWith(RobolectricTestRunner.class)
public class SpHelperTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void appliedValuesReachThePreferenceFileOnTheMainThread() {
        SpHelper prefs = SpHelper.getUserPrefs(app);
        prefs.putString("name", "gift");
        prefs.putLong("since", 42L);
        prefs.apply();
        // A freshly obtained user SpHelper still reads the default after apply, so the staged
        // values are only written once the main looper runs.
        assertEquals("nothing is written before the main thread runs", "none",
                SpHelper.getUserPrefs(app).getString("name", "none"));

        shadowOf(Looper.getMainLooper()).idle();

        SpHelper reread = SpHelper.getUserPrefs(app);
        assertEquals("gift", reread.getString("name", "none"));
        assertEquals(42L, reread.getLong("since", 0L));
    }

    @Test
    public void clearAllPrefsEmptiesEveryFile() {
        SpHelper prefs = SpHelper.getCachePrefs(app);
        prefs.putBoolean("flag", true);
        // commit2 stores the value without any looper idle, so it is in the file before
        // clearAllPrefs runs.
        prefs.commit2();

        SpHelper.clearAllPrefs(app);

        assertEquals(false, SpHelper.getCachePrefs(app).getBoolean("flag", false));
    }

    @Test
    public void aSlotHoldingAnotherTypeGivesTheCallersDefaultInBothWrappers() {
        // every hidden key is "", so values of different types meet in one slot
        SpHelper prefs = SpHelper.getUserPrefs(app);
        prefs.putLong("", 42L);
        prefs.commit2();

        // A Long sits in the slot, so the String and int reads give the caller's default while
        // getLong returns the stored 42.
        assertEquals("gift", prefs.getString("", "gift"));
        assertEquals(7, prefs.getInt("", 7));
        assertEquals(42L, prefs.getLong("", 0L));
        SharedPrefsHelper helper = new SharedPrefsHelper(app, "");
        // SharedPrefsHelper takes no default, so its mismatched String and boolean reads give its
        // own fallbacks while its getLong still finds 42.
        assertEquals("", helper.getString(""));
        assertEquals(false, helper.getBoolean(""));
        assertEquals(42L, helper.getLong(""));
    }
}
