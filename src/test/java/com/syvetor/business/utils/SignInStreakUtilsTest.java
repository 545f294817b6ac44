/*
 * Exercises SignInStreakUtils through plain static calls: checkSignIn on an install with no stored
 * sign-in, and isRewardEligible, whose four arguments are used here as rule type, rule value, days
 * since the last sign-in and streak count.
 */
package com.syvetor.business.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvetor.host.FreshInstall;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sign-in streak check and its reward rules. */
@RunWith(RobolectricTestRunner.class)
public class SignInStreakUtilsTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    @Test
    public void aFreshInstallWithNoSignInRecordIsNotEligible() {
        assertFalse(SignInStreakUtils.checkSignIn(true));
        assertFalse(SignInStreakUtils.checkSignIn(false));
    }

    @Test
    public void theRulesWeighDayGapAndStreakCount() {
        // rule type 0: more than one day since the last sign-in; value 0/1: streak above one / exactly one
        assertTrue(SignInStreakUtils.isRewardEligible(0, 0, 2, 2));
        // Same streak of 2 as the line above, but a gap of only 1 day, so the more-than-one-day
        // condition of type 0 fails.
        assertFalse(SignInStreakUtils.isRewardEligible(0, 0, 1, 2));
        assertTrue(SignInStreakUtils.isRewardEligible(0, 1, 3, 1));
        // rule type 1: signed in on consecutive days (gap one)
        assertTrue(SignInStreakUtils.isRewardEligible(1, 2, 1, 5));
        assertFalse(SignInStreakUtils.isRewardEligible(1, 0, 1, 1));
        // rule type 2: the streak count only; 2/2 has no limit
        assertTrue(SignInStreakUtils.isRewardEligible(2, 0, 9, 2));
        // Type 2 with value 2 passes even with a zero gap and a zero streak.
        assertTrue(SignInStreakUtils.isRewardEligible(2, 2, 0, 0));
        // an unknown combination never pays
        assertFalse(SignInStreakUtils.isRewardEligible(3, 0, 2, 2));
    }
}
