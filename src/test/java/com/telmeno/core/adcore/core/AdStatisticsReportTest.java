/*
 * Checks that an ad's impression and click, and an ad report strategy's value, arrive as events on
 * the server the StandInServer rule records. Each test drives an AdRun, then polls the server's
 * recorded events for up to about 2 s, because reporting finishes off the test thread.
 */
package com.telmeno.core.adcore.core;

import static org.junit.Assert.assertEquals;

import com.syvetor.host.FreshInstall;
import com.syvetor.host.StandInServer;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A shown and clicked ad is reported through the SDK's ad statistics (StatisticsReporter) and its ad report strategies to the SDK server. */
@RunWith(RobolectricTestRunner.class)
public class AdStatisticsReportTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    @Rule
    public final StandInServer standIn = new StandInServer();

    @Test
    public void theImpressionAndTheClickReachTheSdkServer() throws Exception {
        AdRun run = new AdRun("1001").load().show();
        run.tap(AdRun.CLICK_TAGS);

        // StatisticsReporter's event names are hidden strings: its impression and click arrive named ""
        long reported = 0;
        // Up to 100 polls of 20 ms, stopping once two events with an empty name are counted. Any
        // other nameless event would be counted too.
        for (int i = 0; i < 100 && reported < 2; i++) {
            Thread.sleep(20);
            reported = standIn.server.events().stream().filter(e -> e.optString("event").isEmpty()).count();
        }
        assertEquals(2, reported);
    }

    @Test
    public void aShownAdFeedsTheAdReportStrategiesWhoseValueReachesTheSdkServer() throws Exception {
        // position 1020 is of position type 5: PositionTypeStrategy (type 6) reports the shown ad's eCPM, the one its
        // waterfall item is configured with
        new AdRun("1020").load().show();

        JSONObject report = null;
        // The last matching event seen in a poll wins. If none arrives within about 2 s, report
        // stays null and the final line throws NullPointerException rather than failing on the
        // value.
        for (int i = 0; i < 100 && report == null; i++) {
            Thread.sleep(20);
            for (JSONObject event : standIn.server.events()) {
                if ("device_activate_report".equals(event.optString("event")) && event.getJSONObject("params").getInt("type") == 6) {
                    report = event.getJSONObject("params");
                }
            }
        }
        assertEquals("12.5", report.getString("value"));
    }
}
