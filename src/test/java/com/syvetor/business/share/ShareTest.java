/*
 * Drives sharing by three routes: the page bridge's share call on a CommonWebViewActivity, the
 * ShareActivity screen reached by its ARouter route, and the ShareManager builder called directly.
 * Every test starts from the same page, which openPage builds before each test. tearDown resets
 * the QQ install flag and the PageScripts records, so one test's platform setting or recorded page
 * replies cannot reach the next. Results are read from the page's named callback, the toast count
 * and the SensorsDataAPI log tag.
 */
package com.syvetor.business.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.syvetor.business.R;
import com.syvetor.host.FreshInstall;
import com.syvetor.host.PageScripts;
import com.syvetor.web.CommonWebViewActivity;
import com.syvetor.web.CommonWebViewFragment;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Sharing: the page's share call through ShareManager to the UMeng stand-in, the share screen opened from its
 * route, and a share to a platform whose app is missing. Toast texts, the share result the page hears and the
 * analytics event name are hidden strings (""); the share type and the content share the page's one hidden key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageScripts.class)
public class ShareTest {

    /**
     * The share payload used by all three routes; its webUrl is given percent-encoded.
     */
    private static final String CONTENT = "{\"webUrl\":\"https%3A%2F%2Fgame.example%2Finvite\",\"title\":\"Join me\","
            + "\"content\":\"A wheel of prizes\"}";

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    /**
     * Set by openPage before each test and used both as the bridge host and as the context for
     * ARouter and ShareManager.
     */
    private Activity pageScreen;

    @Before
    public void openPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra(CommonWebViewFragment.KEY_URL, "https://game.example/index.html")
                .putExtra(CommonWebViewFragment.KEY_TITLE, "Lucky wheel");
        pageScreen = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        // Drains queued main-looper work so the page and its bridge exist before any test calls
        // into them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // The install flag is set through a static call, so it is put back to not installed after
        // every test; only the screen test turns it on.
        UMShareAPI.setInstalledForTest(SHARE_MEDIA.QQ, false);
        PageScripts.clear();
    }

    @Test
    public void thePageShareReachesThePlatformStandInThePageHearsTheResultAndAnalyticsGetsTheEvent() {
        // the analytics server URL is hidden: log the events instead of posting them
        SensorsDataAPI.startWithConfigOptions(pageScreen, new SAConfigOptions("").enableLog(true));
        // Drops the log lines from page setup so the scan below only sees what the share call
        // produces.
        ShadowLog.clear();

        // the type and the content go under the one hidden key: the type reads 0, no platform, and the
        // stand-in answers the share as failed
        PageScripts.bridgeOf(pageScreen).call("share", "{\"\":" + CONTENT + ",\"_dscbstub\":\"onShare\"}");
        // Drains the main looper so any posted reply and toast are delivered before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one reply reaches the page, on the callback named by _dscbstub.
        assertEquals(List.of(""), PageScripts.receivedBy("onShare"));
        assertEquals(1, ShadowToast.shownToastCount());
        boolean tracked = false;
        // Scans every SensorsDataAPI log line for a track event that mentions the title set as
        // KEY_TITLE in openPage. The |= keeps the flag true once any single line matches.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SensorsDataAPI")) {
            tracked |= item.msg.contains("\"type\":\"track\"") && item.msg.contains("Lucky wheel");
        }
        assertTrue("share event with the page title as its source", tracked);
    }

    @Test
    public void theShareScreenOpensFromItsRouteWithTheContentAndSharesToAnInstalledPlatform() {
        // With QQ reported installed, clicking the QQ entry goes to the platform rather than down
        // the missing-app path of the last test.
        UMShareAPI.setInstalledForTest(SHARE_MEDIA.QQ, true);
        ARouter.getInstance().build("/share/ShareActivity")
                .withString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), CONTENT)
                .navigation(pageScreen);
        shadowOf(Looper.getMainLooper()).idle();
        // The shadow records the activity the route starts instead of launching it. ShareActivity
        // is therefore built from that recorded intent, which carries the content extra.
        Intent started = shadowOf(pageScreen).getNextStartedActivity();
        ShareActivity screen = Robolectric.buildActivity(ShareActivity.class, started).setup().get();

        screen.findViewById(R.id.qqLayout).performClick();
        // one toast: the platform's result (a missing app adds a notice before the error)
        assertEquals(1, ShadowToast.shownToastCount());

        // A click on the background layer finishes the screen.
        screen.findViewById(R.id.shareBgLayout).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aMissingPlatformAppIsReportedNotShared() {
        List<String> heard = new ArrayList<>();

        // Each builder call returns the manager, so context, JSON and type are set in one chain
        // before share runs. No install flag is set here, so QQ counts as missing.
        ShareManager.getInstance().setContext(pageScreen).setShareJson(CONTENT).setShareType(ShareManager.TYPE_QQ)
                .share(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        heard.add("start");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        heard.add("shared");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable error) {
                        heard.add("error " + platform);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        heard.add("cancel");
                    }
                });

        // Only onError fires, with a null platform, and onStart never runs, so the missing app is
        // reported before any share begins.
        assertEquals(List.of("error null"), heard);
        assertEquals("the missing app is reported", 1, ShadowToast.shownToastCount());
    }
}
