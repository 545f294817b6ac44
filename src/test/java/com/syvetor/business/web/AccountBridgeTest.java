/*
 * Opens MainActivity, takes the DWebView bridge of its page through PageScripts and makes the
 * account calls a web page would. storeUserInfo writes user info straight into the user SpHelper
 * as fastjson text, and the userInfo call reads it back. tearDown destroys the activity and resets
 * the debug switch, the WeChat install flag and the UserSessionManager instance, so no session or
 * flag carries into the next test.
 */
package com.syvetor.business.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.syvetor.business.utils.SpHelper;
import com.syvetor.host.FreshInstall;
import com.syvetor.host.PageScripts;
import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.StringDecoder;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import unnamed.DebugSwitch;
import unnamed.UserInfo;
import unnamed.UserSessionManager;
import wendu.dsbridge.DWebView;

/**
 * The page's account calls (bind, userInfo, logout, value) made through the `_dsbridge` of the page MainActivity
 * hosts. Every key is a hidden string (""): the stored user info sits in the one preference slot, and each
 * argument's one value goes under "".
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageScripts.class)
public class AccountBridgeTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    /**
     * One key serves both as the stored user info's preference key and as the value call's
     * argument key.
     */
    private static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    private ActivityController<MainActivity> screen;
    private DWebView.BridgeInterface page;

    @Before
    public void setUp() {
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        page = PageScripts.bridgeOf(screen.get());
    }

    @After
    public void tearDown() {
        screen.destroy();
        PageScripts.clear();
        DebugSwitch.setDebug(false);
        UMShareAPI.setInstalledForTest(SHARE_MEDIA.WEIXIN, false);
        // Drops the singleton so the next test gets a new session instance.
        UserSessionManager.releaseInstance();
    }

    @Test
    public void aCancelledWeChatBindReachesThePageAsAFailure() {
        // WeChat's package name is hidden (""): only the debug switch lets AppHelper count it as installed.
        DebugSwitch.setDebug(true);
        UMShareAPI.setInstalledForTest(SHARE_MEDIA.WEIXIN, true);

        // No looper idle follows, yet the reply is already recorded when the assertion runs.
        page.call("bind", "{\"_dscbstub\":\"onBind\"}");

        assertEquals(List.of("{\"\":0}"), PageScripts.receivedBy("onBind"));
    }

    @Test
    public void theUserInfoCallReadsBackTheStoredUserInfo() {
        storeUserInfo("u-42", "tok-42");

        // The bridge call returns its answer as JSON text, which fastjson maps back onto UserInfo.
        UserInfo read = JSON.parseObject(page.call("userInfo", "{}"), UserInfo.class);

        assertEquals("u-42", read.userId);
        assertEquals("tok-42", read.token);
    }

    @Test
    public void theLogoutCallForgetsTheStoredUser() {
        storeUserInfo("u-42", "tok-42");
        // Confirms the stored user is visible before logout, so the result below comes from logout
        // and not from a missing record.
        assertEquals("u-42", JSON.parseObject(page.call("userInfo", "{}"), UserInfo.class).userId);

        page.call("logout", "{}");

        // After logout the call answers the literal text null.
        assertEquals("null", page.call("userInfo", "{}"));
    }

    @Test
    public void theValueCallAnswersTheMd5OfTheLowerCasedValue() throws Exception {
        // Lower-casing AbC gives abc, whose MD5 in lower-case hex is the expected value.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", page.call("value", new JSONObject().put(KEY, "AbC").toString()));
    }

    private static void storeUserInfo(String userId, String token) {
        UserInfo info = new UserInfo();
        info.userId = userId;
        info.token = token;
        SpHelper prefs = SpHelper.getUserPrefs(RuntimeEnvironment.getApplication());
        prefs.putString(KEY, JSON.toJSONString(info));
        // commit2 writes at once, so the bridge finds the record on its next call without a looper
        // idle.
        prefs.commit2();
    }
}
