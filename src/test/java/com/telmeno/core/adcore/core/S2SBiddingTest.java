/*
 * Tests server-to-server bidding: a bidding item first asks the server for a price, then loads at
 * that price. Once a layer loads, win and loss notices go to the URLs the bids carried. The server
 * rule records every bid request as "network:id" and every notice as "win:id" or "loss:id", and
 * the tests read those lists. Notices arrive after the load callback, so the tests poll and idle
 * the main looper until they appear.
 */
package com.telmeno.core.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvetor.host.FreshInstall;
import com.syvetor.host.StandInServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * Server-to-server bidding of Kuaishou, Sigmob and CSJ through AdWorker: a position item with property 5 asks the
 * stand-in server for a bid (stubs/com/telmeno/server/positions.json: 5030, 5031, 5032, 6030, 6031, 2030, 2031) and
 * loads with it;
 * once a layer loads, the winner and the layers that bid without loading send their notices to the bids' URLs.
 */
@RunWith(RobolectricTestRunner.class)
public class S2SBiddingTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    @Rule
    public final StandInServer standIn = new StandInServer();

    @Test
    public void aBiddingPositionAsksForABidAndLoadsAtTheBidPrice() throws Exception {
        AdRun kuaishou = new AdRun("5030").load();
        assertEquals(Arrays.asList("loaded"), kuaishou.heard);
        // The bid is priced in fen and getEcpm is expected in yuan: 250 fen gives 2.5, and 180 fen
        // gives 1.8 below.
        assertEquals("Kuaishou bid of 250 fen", 2.5, kuaishou.worker.getLoadedLoader().getEcpm(), 1e-9);

        AdRun sigmob = new AdRun("6030").load();
        assertEquals(Arrays.asList("loaded"), sigmob.heard);
        assertEquals("Sigmob bid of 180 fen", 1.8, sigmob.worker.getLoadedLoader().getEcpm(), 1e-9);

        // An exact list, so each of the two positions must send exactly one bid request, in this
        // order.
        assertEquals(Arrays.asList("Kuaishou:5030001", "Sigmob:sigmob-reward-6030"), standIn.server.bidRequests());
        // the loaded Sigmob bid sends its win notice to the URL its bid carried
        for (int i = 0; i < 250 && !standIn.server.notices().contains("win:sigmob-reward-6030"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(standIn.server.notices().toString(), standIn.server.notices().contains("win:sigmob-reward-6030"));
    }

    @Test
    public void anAnswerWithNoBidIsNoBidAndTheNextSourceLoads() throws Exception {
        // Here the server answers with no bid, so the bidding layer counts as no fill and the
        // waterfall moves to the other network.
        AdRun kuaishou = new AdRun("5031").load();
        assertEquals(Arrays.asList("loaded"), kuaishou.heard);
        assertEquals("Sigmob", kuaishou.worker.getLoadedLoader().getSource().getSourceType());

        AdRun sigmob = new AdRun("6031").load();
        assertEquals(Arrays.asList("loaded"), sigmob.heard);
        assertEquals("Kuaishou", sigmob.worker.getLoadedLoader().getSource().getSourceType());

        // Checked with containsAll, so other bid requests made during these loads do not break the
        // test.
        assertTrue(standIn.server.bidRequests().containsAll(Arrays.asList("Kuaishou:4045031", "Sigmob:nofill-sigmob-6031")));
    }

    @Test
    public void theLoadedBidderSendsTheWinNoticeAndABidderThatDidNotFillTheLossNotice() throws Exception {
        // 4055032 is bid for but doesn't fill; 5032001 bids 300 fen and loads
        AdRun run = new AdRun("5032").load();
        assertEquals(Arrays.asList("loaded"), run.heard);
        assertEquals("5032001", run.worker.getLoadedLoader().getPositionId());

        // Waits for two notices. The exact size check afterwards also fails the test if a third
        // notice has arrived.
        for (int i = 0; i < 250 && standIn.server.notices().size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, standIn.server.notices().size());
        assertTrue(standIn.server.notices().containsAll(Arrays.asList("win:5032001", "loss:4055032")));
    }

    /**
     * Polls for about 5 s, idling the main looper each round, then fails with the list of notices
     * seen so far as the message.
     */
    private void awaitNotice(String notice) throws InterruptedException {
        for (int i = 0; i < 250 && !standIn.server.notices().contains(notice); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(standIn.server.notices().toString(), standIn.server.notices().contains(notice));
    }

    @Test
    public void aCsjBidLoadsAtItsPriceShowsAndClosesAndABidThatDoesNotFillLosesToAHigherKuaishouBid() throws Exception {
        AdRun csj = new AdRun("2030").load().show();
        // Only close is tapped. The filter keeps click or reward callbacks this ad may also send
        // out of the comparison.
        csj.tap(AdRun.CLOSE_TAGS);
        assertEquals(Arrays.asList("loaded", "showed", "closed"),
                csj.heard.stream().filter(Arrays.asList("loaded", "showed", "closed")::contains).collect(Collectors.toList()));
        // CSJ's price is expected as 2.2 directly, with no fen conversion as for Kuaishou and
        // Sigmob.
        assertEquals("CSJ bid of 2.2 yuan", 2.2, csj.worker.getLoadedLoader().getEcpm(), 1e-9);
        awaitNotice("win:csj-reward-2030");

        // unfilled-csj-2031 bids 120 fen but doesn't fill; 5031002 bids 260 fen and loads
        AdRun both = new AdRun("2031").load();
        assertEquals("5031002", both.worker.getLoadedLoader().getPositionId());
        awaitNotice("loss:unfilled-csj-2031");
        // Both runs share one rule server, so its bid request list holds the requests from both
        // positions.
        assertTrue(standIn.server.bidRequests().containsAll(Arrays.asList("CSJ:csj-reward-2030", "CSJ:unfilled-csj-2031")));
    }
}
