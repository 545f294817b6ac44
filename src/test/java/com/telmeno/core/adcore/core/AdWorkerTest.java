package com.telmeno.core.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.syvetor.host.FreshInstall;
import com.syvetor.host.StandInServer;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** AdWorker's waterfall and its failure paths (Baidu, CSJ, GDT, Kuaishou, Sigmob), its statistics, and the CSJ splash with click-eye. */
@RunWith(RobolectricTestRunner.class)
public class AdWorkerTest {

    /**
     * JUnit builds a new test instance for each test, so each test's server holds only that test's
     * events, which the reporting test depends on.
     */
    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    @Rule
    public final StandInServer standIn = new StandInServer();

    @Test
    public void aSourceThatFailsHandsTheLoadToTheNextOne() throws Exception {
        // The first source for 3001 reports no fill, so the waterfall moves on and the listener
        // hears only loaded, never failed. The loader that won is read back to name the source
        // that filled.
        AdRun noFill = new AdRun("3001").load();
        assertEquals("Baidu has no fill: CSJ loads", Arrays.asList("loaded"), noFill.heard);
        assertEquals("CSJ", noFill.worker.getLoadedLoader().getSource().getSourceType());

        AdRun gdtNoFill = new AdRun("4012").load();
        assertEquals("GDT has no fill: Baidu loads", Arrays.asList("loaded"), gdtNoFill.heard);
        assertEquals("Baidu", gdtNoFill.worker.getLoadedLoader().getSource().getSourceType());

        AdRun ksNoFill = new AdRun("5020").load();
        assertEquals("Kuaishou has no fill: Sigmob loads", Arrays.asList("loaded"), ksNoFill.heard);
        assertEquals("Sigmob", ksNoFill.worker.getLoadedLoader().getSource().getSourceType());

        AdRun sigmobNoFill = new AdRun("6020").load();
        assertEquals("Sigmob has no fill: Kuaishou loads", Arrays.asList("loaded"), sigmobNoFill.heard);
        assertEquals("Kuaishou", sigmobNoFill.worker.getLoadedLoader().getSource().getSourceType());
    }

    @Test
    public void whenEverySourceFailsTheListenerHearsEachReasonAndNothingShows() throws Exception {
        // Every source for 3002 fails, so the listener is called once, with failure text that
        // joins each source's type and reason, as both contains checks need.
        AdRun run = new AdRun("3002").load();

        assertEquals(Arrays.asList("failed"), run.heard);
        assertTrue(run.failure, run.failure.contains("Baidu/nofill-baidu-3002") && run.failure.contains("CSJ/nofill-csj-3002"));

        // Showing after a failed load displays nothing; it only appends showFailed after the
        // earlier failed callback.
        run.show();
        assertEquals(Arrays.asList("failed", "showFailed"), run.heard);
    }

    @Test
    public void whenSigmobAndKuaishouBothFailTheListenerHearsBothReasons() throws Exception {
        AdRun run = new AdRun("6021").load();

        assertEquals(Arrays.asList("failed"), run.heard);
        // The two reasons are written in different forms, so each is matched by a fragment of its
        // own.
        assertTrue(run.failure, run.failure.contains("nofill-sigmob-6021") && run.failure.contains("4046021"));
    }

    @Test
    public void aSigmobSplashThatCannotShowTellsTheListener() throws Exception {
        AdWorkerParams params = new AdWorkerParams();
        AdRun run = new AdRun("6001", params).load();
        // The container is cleared only after load, so loading succeeds and the show step fails
        // because it has no container to draw into.
        params.setBannerContainer(null);
        run.show();

        assertEquals(Arrays.asList("loaded", "showFailed"), run.heard);
    }

    @Test
    public void aSigmobAdShownASecondTimeTellsTheListenerItCannotShow() throws Exception {
        for (String position : new String[]{"6001", "6002", "6003"}) {
            // Each position is loaded once and shown twice. Only the last callback is checked, so
            // the second show must end in showFailed whatever the first did.
            AdRun run = new AdRun(position).load().show().show();

            assertEquals(position, "showFailed", run.heard.get(run.heard.size() - 1));
        }
    }

    @Test
    public void aPositionWithNoConfigFailsWithTheServersReason() throws Exception {
        // Position 9999 has no config, so there is no source to try and the failure carries the
        // server's message instead of source reasons.
        AdRun run = new AdRun("9999").load();

        assertEquals(Arrays.asList("failed"), run.heard);
        assertTrue(run.failure, run.failure.contains("no ad config for position 9999"));
    }

    @Test
    public void eachCallbackIsReportedToTheSdkServer() throws Exception {
        AdRun run = new AdRun("1001").load().show();
        run.tap(AdRun.CLICK_TAGS);
        run.tap(AdRun.CLOSE_TAGS);

        List<String> events = null;
        // Reports may reach the server after the callbacks return, so the filter is retried up to
        // 100 times, 20 ms apart. Sorting makes the check independent of arrival order.
        for (int i = 0; i < 100; i++) {
            events = standIn.server.events().stream()
                    .filter(e -> "1001".equals(e.optJSONObject("params").optString("positionId")))
                    .map(e -> e.optString("event")).sorted().collect(Collectors.toList());
            if (events.size() >= 4) {
                break;
            }
            Thread.sleep(20);
        }
        assertEquals(Arrays.asList("ad_click", "ad_close", "ad_loaded", "ad_show"), events);
    }

    @Test
    public void theCsjSplashShrinksToAClickEyeIconWhenSkipped() throws Exception {
        AdWorkerParams params = new AdWorkerParams();
        // With the splash animation on, the close tap shrinks the splash into the click-eye icon
        // instead of only removing it.
        params.setShouldShowTTSplashAnim(true);
        AdRun run = new AdRun("2002", params).load().show();
        // The splash view is kept before the taps so the test can check afterwards that it was
        // detached.
        View splash = run.container.getChildAt(0);

        run.tap(AdRun.CLICK_TAGS);
        run.tap(AdRun.CLOSE_TAGS);

        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), run.heard);
        assertNull("splash view removed", splash.getParent());
        assertEquals("click-eye icon in the container", 1, run.container.getChildCount());
        assertTrue(AdRun.find(run.container, AdRun.CLICK_TAGS) != null);
    }
}
