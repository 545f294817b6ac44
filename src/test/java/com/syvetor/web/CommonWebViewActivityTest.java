/*
 * Opens CommonWebViewActivity with a URL and a title or head flag, and drives its page through
 * PageScripts. PageScripts reaches the page bridge from the activity's decor view and runs queued
 * bridge work on drain. The tests cover loading the given URL and closing from the page, and the
 * latest push delivered over EventBus. They also cover title bar transparency on scroll, action
 * buttons and the more menu replaced by each new set, the ActionBarMenuController sub menu, and
 * the keyboard height answer in portrait and landscape.
 */
package com.syvetor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.business.push.PushBoundedList;
import com.syvetor.business.web.actionbarmenu.view.ActionBarMenuController;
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

import java.util.List;

/**
 * The common web page: its fragment's QuanWebView opens the URL it is given under a covered title bar, the page can
 * close it, set the bar's buttons and config, and it hears arrived pushes through the web subscriber index.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageScripts.class)
public class CommonWebViewActivityTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    @After
    public void tearDown() {
        // Clears what PageScripts recorded, so one test's calls do not carry into the next.
        PageScripts.clear();
    }

    @Test
    public void theCommonWebPageOpensItsUrlAndThePageClosesIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra(CommonWebViewFragment.KEY_URL, "https://example.com/rules.html")
                .putExtra(CommonWebViewFragment.KEY_WITH_HEAD, false);
        CommonWebViewActivity screen = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        // Runs posted setup work so the URL has already been handed to the web view.
        shadowOf(Looper.getMainLooper()).idle();
        PageScripts page = PageScripts.of(screen.getWindow().getDecorView());
        assertEquals("https://example.com/rules.html", shadowOf(page.webView()).getLastLoadedUrl());

        // The page's close call finishes the activity at once, without draining.
        page.call("close", new JSONObject());

        assertTrue(screen.isFinishing());
    }

    @Test
    public void theWebPageKeepsTheLatestArrivedPush() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra(CommonWebViewFragment.KEY_URL, "https://example.com/rules.html");
        CommonWebViewActivity screen = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        // Bounded to two entries, so it holds both pushes in the order they were added.
        PushBoundedList pushes = new PushBoundedList(2);
        pushes.add("push-1");
        pushes.add("push-2");

        EventBus.getDefault().post(pushes);

        // The fragment sits in android.R.id.custom and reports the last entry of the posted list.
        CommonWebViewFragment page =
                (CommonWebViewFragment) screen.getSupportFragmentManager().findFragmentById(android.R.id.custom);
        assertEquals("push-2", page.getPushArriveId());
    }

    @Test
    public void thePageShowsItsTitleBarAndTheButtonsItSets() throws Exception {
        CommonWebViewActivity screen = open();
        PageScripts page = PageScripts.of(screen.getWindow().getDecorView());
        TextView title = screen.findViewById(R.id.tv_title);
        // The bar whose alpha is checked is the parent of rl_content.
        View bar = (View) screen.findViewById(R.id.rl_content).getParent();
        assertEquals("Rules", title.getText().toString());
        page.webView().scrollTo(0, 100);
        // A scroll of 100 is expected to leave the bar half transparent; the delta of 0 demands
        // exactly 0.5.
        assertEquals(0.5f, bar.getAlpha(), 0f);

        page.call("setActionButtons", new JSONObject("{\"buttons\":[{\"type\":1,\"src\":\"Share\",\"javascript\":\"share()\"},"
                + "{\"type\":1,\"src\":\"Help\",\"javascript\":\"help()\"}]}"));
        // drain runs the queued bridge work so the buttons exist before they are counted.
        page.drain();
        LinearLayout buttons = screen.findViewById(R.id.ll_menu_container);
        assertEquals(2, buttons.getChildCount());
        // Clicking the second button evaluates its javascript field, so the last script is help().
        buttons.getChildAt(1).performClick();
        page.drain();
        assertEquals("help()", page.getLastEvaluatedJavascript());

        // the config's keys are hidden (""): its one value is the style, the title and the colours at once
        page.callAsync("updateCoveredTitleBar", new JSONObject().put("", 1), "bar");
        page.drain();
        assertEquals("1", title.getText().toString());
    }

    @Test
    public void theMoreMenuHoldsTheButtonsOfTheLatestSet() throws Exception {
        CommonWebViewActivity screen = open();
        PageScripts page = PageScripts.of(screen.getWindow().getDecorView());
        // Two sets with more set to true: the second replaces the first rather than adding to it.
        page.call("setActionButtons", new JSONObject("{\"more\":true,\"buttons\":[{\"type\":1,\"src\":\"Share\",\"javascript\":\"share()\"},"
                + "{\"type\":1,\"src\":\"Help\",\"javascript\":\"help()\"}]}"));
        page.call("setActionButtons", new JSONObject("{\"more\":true,\"buttons\":[{\"type\":1,\"src\":\"Rules\",\"javascript\":\"rules()\"}]}"));
        page.drain();

        LinearLayout bar = screen.findViewById(R.id.ll_menu_container);
        // The first child opens the more popup, whose content view holds one row per button of the
        // latest set.
        bar.getChildAt(0).performClick();
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(1, menu.getChildCount());
        assertEquals("Rules", ((TextView) menu.getChildAt(0)).getText().toString());
        // A row click runs that button's script, the same as a bar button does.
        menu.getChildAt(0).performClick();
        page.drain();
        assertEquals("rules()", page.getLastEvaluatedJavascript());
    }

    @Test
    public void theTitleBarSubMenuHoldsTheItemsOfTheLatestConfig() {
        CommonWebViewActivity screen = open();
        LinearLayout bar = screen.findViewById(R.id.ll_menu_container);
        // A controller built directly on the screen, outside the page bridge.
        ActionBarMenuController menus = new ActionBarMenuController(screen);
        menus.showMenu(bar, "{\"subMenu\":{\"items\":[{\"title\":\"Share\"},{\"title\":\"Help\"}]}}");
        menus.showMenu(bar, "{\"subMenu\":{\"items\":[{\"title\":\"Rules\"}]}}");

        // Only the items of the last showMenu call remain in the popup.
        bar.getChildAt(0).performClick();
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(1, menu.getChildCount());
        assertEquals("Rules", ((TextView) menu.getChildAt(0)).getText().toString());
    }

    @Test
    public void theKeyboardHeightCallAnswersThePageAlsoAfterTheScreenTurns() throws Exception {
        // With no keyboard shown, the page hears a height of 0.
        assertEquals(List.of("0"), keyboardHeightOnANewPage("input"));

        // turned, the window's own bottom is the baseline, not the one measured upright
        RuntimeEnvironment.setQualifiers("+land");
        // A page opened after the turn must also hear 0.
        assertEquals(List.of("0"), keyboardHeightOnANewPage("turned"));
    }

    /** What a newly opened page hears for onInputHeight once it calls offInputHeight. */
    private static List<String> keyboardHeightOnANewPage(String callback) throws Exception {
        // Opens a new screen on each call, so each call measures its own window.
        PageScripts page = PageScripts.of(open().getWindow().getDecorView());
        page.callAsync("onInputHeight", new JSONObject(), callback);
        // offInputHeight ends the listening, and the answers gathered so far are returned after
        // draining.
        page.call("offInputHeight", new JSONObject());
        page.drain();
        return page.answersTo(callback);
    }

    private static CommonWebViewActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra(CommonWebViewFragment.KEY_URL, "https://example.com/rules.html")
                .putExtra(CommonWebViewFragment.KEY_TITLE, "Rules");
        CommonWebViewActivity screen = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        // Idles once so posted setup work has run before the tests read any views.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }
}
