/*
 * Runs the same load, show, click, close sequence once per ad format family and compares the
 * listener's callbacks with the row's expected list. Each parameter row gives a display name, a
 * position id, whether the ad must appear in a dialog, and the expected callbacks as one
 * space-separated string. Each test creates its own SdkStandInServer with port 0 and points
 * SdkServer.HOST_PROPERTY at the host start() returns, before AdRun builds the worker. Afterwards
 * the property is cleared and the server stopped.
 */
package com.telmeno.core.adcore.core;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.syvetor.host.FreshInstall;
import com.telmeno.server.SdkStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Each Baidu, CSJ, GDT, Kuaishou and Sigmob format family through AdWorker: the stand-in server maps the position to the network and
 * format (stubs/com/telmeno/server/positions.json); load then show, tap the ad, then its close button.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class AdWorkerFormatsTest {

    /**
     * name = "{0}" labels each run with its family string, so a failure report names the format
     * that broke.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> families() {
        // Columns are family, position, popUp and expected callbacks. The word order in the last
        // column is the order the listener must hear them: row 1002 expects reward before clicked,
        // and row 4002 expects reward before videoFinish.
        return Arrays.asList(new Object[][]{
                {"Baidu feed/native", "1001", false, "loaded showed clicked closed"},
                // the first commit's Baidu banner is retired and always fails; the position's next source is express
                {"Baidu banner, then express", "1006", false, "loaded showed clicked"},
                {"Baidu reward video", "1002", false, "loaded showed reward clicked closed"},
                {"Baidu full-screen video", "1003", false, "loaded showed videoFinish clicked closed"},
                {"Baidu interaction", "1004", true, "loaded showed clicked closed"},
                {"Baidu splash", "1005", false, "loaded showed clicked closed"},
                {"CSJ express banner", "2006", false, "loaded showed clicked closed"},
                {"CSJ reward video", "2001", false, "loaded showed reward clicked closed"},
                {"CSJ full-screen video", "2004", false, "loaded showed videoFinish clicked closed"},
                {"CSJ feed", "2003", false, "loaded showed clicked closed"},
                {"CSJ native", "2011", false, "loaded showed clicked closed"},
                {"CSJ draw", "2009", false, "loaded showed clicked closed"},
                {"CSJ express feed", "2008", false, "loaded showed clicked closed"},
                {"GDT native express", "4001", false, "loaded showed clicked closed"},
                {"GDT reward video", "4002", false, "loaded showed reward videoFinish clicked closed"},
                {"GDT self-render feed", "4003", false, "loaded showed clicked closed"},
                {"GDT splash", "4004", false, "loaded showed clicked closed"},
                {"GDT half-screen interstitial", "4005", false, "loaded showed clicked closed"},
                {"GDT banner", "4006", false, "loaded showed clicked closed"},
                {"GDT native interstitial", "4007", true, "loaded showed clicked closed"},
                {"GDT full-screen interstitial", "4008", false, "loaded showed videoFinish clicked closed"},
                // 4009 (adType 13) is 4002's worker under another source type: same path, left out
                {"GDT native splash", "4010", false, "loaded showed clicked closed"},
                {"GDT full-screen interstitial (reward)", "4011", false, "loaded showed videoFinish clicked closed"},
                {"Kuaishou reward video", "5001", false, "loaded showed reward clicked closed"},
                {"Kuaishou splash", "5002", false, "loaded showed clicked closed"},
                {"Kuaishou interstitial", "5003", false, "loaded showed clicked closed"},
                {"Kuaishou template feed", "5004", false, "loaded showed clicked closed"},
                {"Kuaishou full-screen video", "5005", false, "loaded showed videoFinish clicked closed"},
                {"Kuaishou native interstitial", "5007", true, "loaded showed clicked closed"},
                {"Kuaishou full-screen video (second worker)", "5009", false, "loaded showed videoFinish clicked closed"},
                // a Kuaishou draw ad has no close: its listener hears show and click only
                {"Kuaishou draw", "5010", false, "loaded showed clicked"},
                {"Kuaishou self-render", "5011", false, "loaded showed clicked closed"},
                {"Sigmob splash", "6001", false, "loaded showed clicked closed"},
                {"Sigmob reward video", "6002", false, "loaded showed reward clicked closed"},
                {"Sigmob interstitial", "6003", false, "loaded showed clicked closed"},
                {"Sigmob native feed", "6004", false, "loaded showed clicked closed"},
        });
    }

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    private final String family;
    private final String position;
    private final boolean popUp;
    private final List<String> expected;
    private SdkStandInServer server;

    public AdWorkerFormatsTest(String family, String position, boolean popUp, String expected) {
        this.family = family;
        this.position = position;
        this.popUp = popUp;
        // Splits on single spaces, so two spaces in a row would add an empty entry that no
        // callback can match.
        this.expected = Arrays.asList(expected.split(" "));
    }

    @Before
    public void setUp() throws Exception {
        server = new SdkStandInServer(0);
        // Must be set before AdRun builds its AdWorker, so the worker's config request goes to
        // this server.
        System.setProperty(SdkServer.HOST_PROPERTY, server.start());
    }

    @After
    public void tearDown() {
        // Cleared so a later test does not reach this stopped server.
        System.clearProperty(SdkServer.HOST_PROPERTY);
        server.stop();
    }

    @Test
    public void loadsShowsAndPassesOnClickAndClose() throws Exception {
        AdRun run = new AdRun(position).load().show();
        // A shown dialog means the ad popped up; otherwise it is expected in the activity's own
        // window.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(family + ": shown as a pop-up", popUp, dialog != null && dialog.isShowing());

        // tap returns false when no tagged view is shown. The result is ignored here, so a missing
        // button shows up only as a missing callback in the comparison.
        run.tap(AdRun.CLICK_TAGS);
        run.tap(AdRun.CLOSE_TAGS);

        // Only these names are compared: the six always watched plus any the row expects. Row 2001
        // therefore checks reward but ignores a videoFinish the worker might also send, while an
        // unexpected failed or showFailed still breaks every row.
        Set<String> watched = new HashSet<>(expected);
        watched.addAll(Arrays.asList("loaded", "failed", "showed", "showFailed", "clicked", "closed"));
        assertEquals(family, expected, run.heard.stream().filter(watched::contains).collect(Collectors.toList()));
    }
}
