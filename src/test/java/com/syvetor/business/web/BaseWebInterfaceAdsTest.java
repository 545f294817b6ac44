package com.syvetor.business.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.syvetor.business.R;
import com.syvetor.business.statistics.StatsStore;
import com.syvetor.business.view.AdDialogView;
import com.syvetor.host.FreshInstall;
import com.syvetor.host.PageScripts;
import com.syvetor.web.CommonWebViewActivity;
import com.syvetor.web.CommonWebViewFragment;
import com.telmeno.core.adcore.core.SdkServer;
import com.telmeno.server.SdkStandInServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import wendu.dsbridge.DWebView;

/**
 * Ads from the page through the page's {@code _dsbridge}: reward video statuses, the feed banner over the page,
 * the reward dialog, the ad flags. Every JSON key is a hidden string (""), so a call's arguments share one slot and
 * the page's position id goes as {"": id}; in the statuses the page hears, the ad's info (put last by fillAdInfo)
 * overwrites the status code, so after a load the page tells the statuses apart only by their arrival.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageScripts.class)
public class BaseWebInterfaceAdsTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    private SdkStandInServer server;
    private Activity pageScreen;
    private DWebView.BridgeInterface page;

    @Before
    public void openPage() throws Exception {
        server = new SdkStandInServer(0);
        System.setProperty(SdkServer.HOST_PROPERTY, server.start());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra(CommonWebViewFragment.KEY_URL, "https://game.example/index.html");
        pageScreen = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        settle();
        page = PageScripts.bridgeOf(pageScreen);
    }

    @After
    public void tearDown() {
        System.clearProperty(SdkServer.HOST_PROPERTY);
        server.stop();
        PageScripts.clear();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    private static String position(String id) {
        return "{\"\":\"" + id + "\",\"_dscbstub\":\"onAd\"}";
    }

    private List<String> sdkEvents() {
        List<String> names = new ArrayList<>();
        for (JSONObject event : server.events()) {
            names.add(event.optString("event") + "/" + event.optJSONObject("params").optString("positionId"));
        }
        return names;
    }

    @Test
    public void aRewardVideoFromThePageReportsEveryStatusFromLoadToClose() throws Exception {
        page.call("loadAdSdk", position("2001"));
        settle();
        // status 1 (loaded) and the loaded notice
        assertEquals(2, PageScripts.receivedBy("onAd").size());

        page.call("showAd", "{\"\":\"2001\"}");
        settle();
        // the page's tip text sits in the one slot too, so the tip bar shows over the video
        assertTrue(pageScreen.getWindow().getDecorView().findViewWithTag("2001") instanceof TextView);
        // status 4 (shown) and the play-start notice, 7 (video complete) and its notice, 8 (reward)
        assertEquals(7, PageScripts.receivedBy("onAd").size());

        // data collection on from here, so each event goes out as it is tracked
        SensorsDataAPI.startWithConfigOptions(pageScreen, new SAConfigOptions(""));
        pageScreen.getWindow().getDecorView().findViewWithTag("ad_standin_close").performClick();
        settle();
        // status 9 (reward finished), 6 (closed) and the closed notice
        assertEquals(10, PageScripts.receivedBy("onAd").size());
        assertTrue(sdkEvents().containsAll(List.of("ad_show/2001", "ad_reward/2001", "ad_close/2001")));
        // the reward video's statistics at close; all under the one hidden key, which ends holding the ad's platform
        List<JSONObject> records = SensorsDataAPI.sharedInstance().sentRecords();
        assertTrue(String.valueOf(records), records.stream().map(r -> r.optJSONObject("data").optJSONObject("properties"))
                .anyMatch(properties -> properties != null && "CSJ".equals(properties.opt(""))));
    }

    @Test
    public void aFailedLoadReachesThePageAsStatusTwo() throws Exception {
        page.call("loadAdSdk", position("9999"));
        settle();

        assertEquals(List.of("{\"\":2}"), PageScripts.receivedBy("onAd"));
    }

    @Test
    public void aSecondLoadOfAPositionAnswersTheSecondCall() throws Exception {
        page.call("loadAdSdk", position("2001"));
        settle();
        page.call("loadAdSdk", "{\"\":\"2001\",\"_dscbstub\":\"onAdAgain\"}");
        settle();

        // status 1 (loaded) and the loaded notice, to the call that asked
        assertEquals(2, PageScripts.receivedBy("onAdAgain").size());
    }

    @Test
    public void aFeedBannerLoadsIntoTheAdLayerOverThePageAndHideAdViewTakesItOut() throws Exception {
        ViewGroup adLayer = pageScreen.findViewById(R.id.ad_container_view);

        page.call("loadAdView", "{\"\":\"1001\"}");
        settle();
        assertEquals(1, adLayer.getChildCount());
        View banner = adLayer.getChildAt(0);
        assertEquals("laid out, hidden until shown", View.INVISIBLE, banner.getVisibility());
        assertTrue(((ViewGroup) banner).getChildCount() > 0);

        page.call("trackMGet", "{\"\":\"1001\"}");
        page.call("trackMPrepare", "{\"\":\"1001\"}");
        page.call("hideAdView", "{\"\":\"1001\"}");
        settle();

        assertEquals(View.GONE, banner.getVisibility());
        assertTrue(sdkEvents().containsAll(List.of("ad_page_get/1001", "ad_page_prepare/1001")));
    }

    @Test
    public void theRewardDialogShowsThePageValuesAnswersItsButtonAndCloses() throws Exception {
        page.call("preloadAdDialog", "{\"\":\"1001\"}");
        settle();
        AdDialogView dialog = pageScreen.getWindow().getDecorView().findViewWithTag(AdDialogView.class.getName());
        assertEquals(View.GONE, dialog.getVisibility());
        assertTrue("banner preloaded", ((ViewGroup) dialog.findViewById(R.id.fl_banner_container)).getChildCount() > 0);

        page.call("showAdDialog", "{\"title\":\"Double your coins\",\"btnTopText\":\"Watch\",\"adPosition\":\"1001\","
                + "\"canClose\":1,\"_dscbstub\":\"onDialog\"}");
        settle();
        assertEquals(View.VISIBLE, dialog.getVisibility());
        assertEquals("Double your coins", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.view_close).getVisibility());

        dialog.findViewById(R.id.tv_btn).performClick();
        page.call("closeAdDialog", "{}");
        settle();

        assertEquals(List.of("{\"\":\"Watch\"}"), PageScripts.receivedBy("onDialog"));
        assertEquals(View.GONE, dialog.getVisibility());
    }

    @Test
    public void aDialogPreloadedWithoutAPositionShowsTheBannerOfAPositionGivenLater() throws Exception {
        page.call("preloadAdDialog", "{\"\":\"\"}");
        settle();
        AdDialogView dialog = pageScreen.getWindow().getDecorView().findViewWithTag(AdDialogView.class.getName());
        ViewGroup banner = dialog.findViewById(R.id.fl_banner_container);
        assertEquals(View.GONE, banner.getVisibility());

        page.call("preloadAdDialog", "{\"\":\"1001\"}");
        settle();

        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildCount() > 0);
    }

    @Test
    public void thePageReadsTheSkipFlagAndTheStoredAdState() throws Exception {
        StatsStore.saveValue("7");

        // no whitelisted device id is configured in this build (and the device id is read under a hidden name)
        assertEquals("false", page.call("isSkipAd", "{}"));
        page.call("zxggzt", "{\"_dscbstub\":\"onState\"}");
        settle();

        assertEquals(List.of("{\"\":\"7\"}"), PageScripts.receivedBy("onState"));
    }
}
