/*
 * Exercises AdStatsFacade's play limit: reportBatch sets it up, each play() records one video, and
 * queryCount answers for the next video. The answer stays 0 below the limit, changes once the
 * limit is reached, and stays 0 for a VIP.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.syvetor.host.FreshInstall;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** EventDispatcher's frequency gate through AdStatsFacade. Labels are the hidden strings (""). */
@RunWith(RobolectricTestRunner.class)
public class FrequencyGateTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    /**
     * One play is both calls, report and then reportEvent. The test counts each pair as one of the
     * two plays its messages refer to.
     */
    private static void play(String videoId) {
        AdStatsFacade.report(videoId, "", "");
        AdStatsFacade.reportEvent(videoId, "", "", 0, "");
    }

    @Test
    public void theFrequencyGateBlocksAtItsLimit() {
        // Must come before any play. The 2 here is the limit the assert messages call "two", so
        // queryCount changes only after the second play.
        AdStatsFacade.reportBatch(600, 2, 0, null);

        assertEquals(0, AdStatsFacade.queryCount("v1", "", "", false, false));
        play("v1");
        assertEquals("one of two played", 0, AdStatsFacade.queryCount("v2", "", "", false, false));
        play("v2");
        assertEquals("limit reached", 6, AdStatsFacade.queryCount("v3", "", "", false, false));
        assertEquals("a VIP is never limited", 0, AdStatsFacade.queryCount("v3", "", "", true, false));
    }
}
