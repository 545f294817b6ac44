package com.syvetor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.syvetor.business.push.PushBoundedList;
import com.syvetor.host.FreshInstall;
import com.syvetor.host.PageScripts;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The common web page: its fragment's QuanWebView opens the URL it is given, the page can close it, and it hears
 * arrived pushes through the web subscriber index.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageScripts.class)
public class CommonWebViewActivityTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    @After
    public void tearDown() {
        PageScripts.clear();
    }

    @Test
    public void theCommonWebPageOpensItsUrlAndThePageClosesIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra(CommonWebViewFragment.KEY_URL, "https://example.com/rules.html")
                .putExtra(CommonWebViewFragment.KEY_WITH_HEAD, false);
        CommonWebViewActivity screen = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PageScripts page = PageScripts.of(screen.getWindow().getDecorView());
        assertEquals("https://example.com/rules.html", shadowOf(page.webView()).getLastLoadedUrl());

        page.call("close", new JSONObject());

        assertTrue(screen.isFinishing());
    }

    @Test
    public void theWebPageKeepsTheLatestArrivedPush() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra(CommonWebViewFragment.KEY_URL, "https://example.com/rules.html");
        CommonWebViewActivity screen = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        PushBoundedList pushes = new PushBoundedList(2);
        pushes.add("push-1");
        pushes.add("push-2");

        EventBus.getDefault().post(pushes);

        CommonWebViewFragment page =
                (CommonWebViewFragment) screen.getSupportFragmentManager().findFragmentById(android.R.id.custom);
        assertEquals("push-2", page.getPushArriveId());
    }
}
