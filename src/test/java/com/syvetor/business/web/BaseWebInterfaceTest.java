/*
 * Drives MainActivity's page bridge from the page's side and checks each native effect through
 * Robolectric shadows. setUp builds and resumes MainActivity, idles the main looper, and takes the
 * PageScripts shadow of its DWebView, which both calls the _dsbridge interface and records the
 * scripts the app sends back. Sync calls return their value directly. Async calls name a callback,
 * and its answers are parsed out of the recorded scripts, so most tests drain or await before they
 * assert. tearDown destroys the activity, empties the static script list and stops any HTTP server
 * a test started, and the FreshInstall rule resets process-wide app state around each test.
 */
package com.syvetor.business.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Base64;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;
import com.sun.net.httpserver.HttpServer;
import com.syvetor.business.R;
import com.syvetor.business.utils.SpHelper;
import com.syvetor.host.FreshInstall;
import com.syvetor.host.PageScripts;
import com.syvetor.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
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
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import unnamed.AdStatusEvent;
import unnamed.StoragePaths;

/**
 * The page's calls into native code, made as the page makes them: through the "_dsbridge" interface of the page
 * MainActivity hosts, with a JSON argument. Every key the bridge reads from that argument is a hidden string
 * (""), so each call's one value goes under the key "".
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageScripts.class)
public class BaseWebInterfaceTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    private Application app;
    private ActivityController<MainActivity> screen;
    private PageScripts page;
    private HttpServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the work posted while the activity was created, so it has happened before
        // PageScripts.of looks for the DWebView and its _dsbridge interface; of throws
        // AssertionError if either is missing.
        shadowOf(Looper.getMainLooper()).idle();
        page = PageScripts.of(screen.get().getWindow().getDecorView());
    }

    @After
    public void tearDown() {
        screen.destroy();
        // SCRIPTS is static, so without clearing it answersTo in the next test would also match
        // this test's callbacks; two tests here both use the callback name dl.
        PageScripts.clear();
        // Only the APK download test starts a server, so in every other test this field stays
        // null.
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Wraps one value under the hidden key, the shape of every bridge argument and answer here:
     * arg(200) is the argument vibrate gets, and arg(1) is the JSON a successful launchApp answers
     * with.
     */
    private static JSONObject arg(Object value) throws Exception {
        return new JSONObject().put("", value);
    }

    // page control

    @Test
    public void pullToRefreshReloadsThePageOnlyOnceThePageHasEnabledIt() throws Exception {
        // Before enablePullToRefresh this call is ignored, so a reload count of 0 after draining
        // shows the guard holds.
        page.call("pullToRefresh", new JSONObject());
        page.drain();
        assertEquals(0, shadowOf(page.webView()).getReloadInvocations());

        // Once arg(true) enables it, the second pullToRefresh is the only one that reloads, so the
        // count is exactly 1.
        page.call("enablePullToRefresh", arg(true));
        page.call("pullToRefresh", new JSONObject());
        page.drain();

        assertEquals(1, shadowOf(page.webView()).getReloadInvocations());
    }

    // storage, clipboard, toast, vibrate

    @Test
    public void setItemStoresTheValueUnderItselfAndRemoveItemClearsIt() throws Exception {
        // the key and the value come from the same hidden key, so a value is stored under its own name
        SpHelper store = SpHelper.getInstance(app);

        // setItem answers the string "true" synchronously, and because key and value both read the
        // one hidden key, storing "gold" puts it under the key "gold".
        assertEquals("true", page.call("setItem", arg("gold")));
        assertEquals("gold", store.getString("gold", null));
        assertEquals("gold", page.call("getItem", arg("gold")));

        // removeItem reads the same hidden key, so arg("gold") names the entry written above.
        page.call("removeItem", arg("gold"));
        assertNull(store.getString("gold", null));
    }

    @Test
    public void anEmptyKeyIsNotRefusedButReadsAndWritesTheSlotTheHiddenPreferenceKeysShare() throws Exception {
        SpHelper store = SpHelper.getInstance(app);
        // Seeds the slot through SpHelper itself. commit2 writes it before the bridge reads it,
        // and an argument-less getItem then returns "kept", so a missing key is neither refused
        // nor replaced.
        store.putString("", "kept");
        store.commit2();
        assertEquals("kept", page.call("getItem", new JSONObject()));

        // an empty key comes with an empty value: it is stored, overwriting the shared slot
        assertEquals("true", page.call("setItem", new JSONObject()));
        assertEquals("", store.getString("", null));
    }

    @Test
    public void toastShowsThePagesMessageAndNothingForAnEmptyOne() throws Exception {
        // The shadow's toast count accumulates, so the test compares against the count taken
        // before the call rather than against zero.
        int shown = ShadowToast.shownToastCount();
        page.call("toast", arg(""));
        page.drain();
        assertEquals(shown, ShadowToast.shownToastCount());

        // The toast work is posted, so drain runs it before the shadow is read.
        page.call("toast", arg("领取成功"));
        page.drain();
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copiedTextIsReadBackFromTheClipboard() throws Exception {
        page.call("copyToClipboard", arg("CODE-42"));
        page.drain();
        // After the posted work runs, the system clipboard service holds the copied text.
        // getClipboardText below is expected to hand back the same text.
        assertEquals("CODE-42", app.getSystemService(ClipboardManager.class).getText().toString());

        // getClipboardText is async: its one answer is a script calling the page's clip callback
        // with the text under the hidden key.
        page.callAsync("getClipboardText", new JSONObject(), "clip");
        page.drain();
        assertEquals(List.of(arg("CODE-42").toString()), page.answersTo("clip"));
    }

    @Test
    public void vibrateRunsTheVibratorForTheGivenTime() throws Exception {
        // vibrate acts within the call, so the shadow vibrator reports 200 ms without a drain.
        page.call("vibrate", arg(200));

        assertEquals(200, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
    }

    // device, app and network info

    @Test
    public void statusBarHeightAndNetworkStateAnswerThePage() throws Exception {
        // The expected height comes from BarUtils itself, so the test holds for whatever status
        // bar height Robolectric reports, and completed also checks that the callback was finished
        // and deleted.
        page.callAsync("getStatusBarHeight", new JSONObject(), "bar");
        page.drain();
        assertEquals(List.of(arg(BarUtils.getStatusBarHeight()).toString()), page.answersTo("bar"));
        assertTrue(page.completed("bar"));

        // the state's names are hidden strings too
        assertEquals(arg("").toString(), page.call("getNetworkState", new JSONObject()));
    }

    @Test
    public void theNetworkListenerTellsThePageWhenTheNetworkDrops() throws Exception {
        // Registration is drained before the broadcast, so the listener is in place when the
        // connectivity change is sent.
        page.call("registerNetworkStatusChangedListener", new JSONObject());
        page.drain();

        // A null active network makes the device look offline. The CONNECTIVITY_ACTION broadcast
        // then delivers that change to the registered listener.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // idleFor advances the main looper's clock by two seconds, running any delayed work the
        // listener schedules before it reports to the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The listener reports by loading a URL, not through evaluateJavascript, so the last
        // loaded URL is exactly the JSON arg(false).
        assertEquals(arg(false).toString(), shadowOf(page.webView()).getLastLoadedUrl());
        // Unregisters so the listener is dropped before tearDown destroys the activity.
        page.call("unregisterNetworkStatusChangedListener", new JSONObject());
    }

    // launching from the page

    @Test
    public void launchAppOpensAnInstalledAppAndAnswersWhetherItDid() throws Exception {
        ResolveInfo game = new ResolveInfo();
        game.activityInfo = new ActivityInfo();
        game.activityInfo.packageName = "com.example.game";
        game.activityInfo.name = "com.example.game.Main";
        // Registers a launcher activity for com.example.game, so the shadow package manager
        // resolves a launch intent for that package.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.game"), game);

        // launchApp answers within the call: answer 1 is already recorded when callAsync returns,
        // and the started intent targets the registered activity class.
        page.callAsync("launchApp", arg("com.example.game"), "open");
        assertEquals(List.of(arg(1).toString()), page.answersTo("open"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.game.Main", started.getComponent().getClassName());

        // With no package in the argument, launchApp answers 0 and starts nothing, so there is no
        // next started activity.
        page.callAsync("launchApp", new JSONObject(), "none");
        assertEquals(List.of(arg(0).toString()), page.answersTo("none"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // saving pictures

    @Test
    public void saveBase64PictureWritesTheImageAndAnswersOne() throws Exception {
        // A real 4 by 4 PNG, base64-encoded without line breaks, gives the page's string valid
        // image bytes to decode and save.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);

        File images = new File(StoragePaths.imagesDir);
        // Counts the files already there, or 0 if the directory does not exist yet, so the check
        // after saving is for exactly one new file.
        int before = images.isDirectory() ? images.listFiles(File::isFile).length : 0;

        page.callAsync("saveBase64Picture", arg(Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)), "pic");
        // The save finishes asynchronously, so await keeps draining until the pic callback is
        // completed, for at most 10 seconds.
        page.await(() -> page.completed("pic"));

        assertEquals(List.of(arg(1).toString()), page.answersTo("pic"));
        assertEquals(before + 1, images.listFiles(File::isFile).length);
    }

    // downloads

    @Test
    public void downloadApkByProgressRateLandsInTheCacheAndReportsProgress() throws Exception {
        // 100 000 bytes of value 7 are enough that at least one progress answer comes between
        // start and done, which answers.size() > 2 requires.
        byte[] apk = new byte[100_000];
        Arrays.fill(apk, (byte) 7);
        // Port 0 lets the OS choose a free loopback port, and the URL is built from the port
        // actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", exchange -> {
            // Declaring the exact body length lets the client know the total and see where the
            // body ends.
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk";

        page.callAsync("downloadApkByProgressRate", arg(url), "dl");
        page.await(() -> page.completed("dl"));

        // start (0), progress (1), done (2): the other fields share the hidden key and are overwritten
        List<String> answers = page.answersTo("dl");
        assertEquals(arg(0).toString(), answers.get(0));
        assertTrue(answers.size() > 2);
        // If there are, for example, five answers, indices 1 to 3 must all equal arg(1).
        assertTrue(answers.subList(1, answers.size() - 1).stream().allMatch(arg(1).toString()::equals));
        assertEquals(arg(2).toString(), answers.get(answers.size() - 1));
        // Searches the external cache when there is one and the internal cache otherwise, walking
        // every subdirectory for a file named game.apk, because the exact folder is not fixed
        // here.
        File cache = app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir();
        try (Stream<Path> files = Files.walk(cache.toPath())) {
            File landed = files.map(Path::toFile)
                    .filter(file -> file.isFile() && file.getName().equals("game.apk")).findFirst().orElse(null);
            assertNotNull("the APK is in the app's cache", landed);
            // Comparing every byte shows the whole body was written, not only that a file was
            // created.
            assertArrayEquals(apk, Files.readAllBytes(landed.toPath()));
        }
    }

    @Test
    public void aWebViewFileDownloadGoesToTheSystemDownloadManager() throws Exception {
        // Robolectric's download manager only records requests, so this URL is never fetched.
        String url = "http://127.0.0.1:9/files/report.pdf";
        // Fires the WebView's download listener directly, as the WebView would for a file link,
        // with the content disposition filename=report.pdf.
        shadowOf(page.webView()).getDownloadListener().onDownloadStart(url, "agent", "filename=report.pdf",
                "application/pdf", 10);
        DownloadManager system = app.getSystemService(DownloadManager.class);
        // The request is enqueued asynchronously, so await polls until the shadow has counted
        // exactly one.
        page.await(() -> shadowOf(system).getRequestCount() == 1);

        // the page's URL is fetched into a file named by the content disposition (ids count from 0 in each test)
        assertEquals(url, shadowOf(shadowOf(system).getRequest(0)).getUri().toString());
        assertTrue(shadowOf(shadowOf(system).getRequest(0)).getDestination().getPath().endsWith("report.pdf"));
    }

    @Test
    public void aDownloadWithoutUrlStartsNothing() throws Exception {
        int shown = ShadowToast.shownToastCount();
        // An empty URL sends no answer at all, not even the start code 0, and shows no toast.
        page.callAsync("downloadApkByProgressRate", arg(""), "dl");
        page.drain();
        assertTrue(page.answersTo("dl").isEmpty());
        assertEquals(shown, ShadowToast.shownToastCount());

        // downloadApk handles the same empty URL differently: it shows the failure toast.
        page.call("downloadApk", arg(""));
        page.drain();
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());

        // A blank URL handed to the WebView download listener enqueues no request.
        shadowOf(page.webView()).getDownloadListener().onDownloadStart(" ", "agent", "", "", 0);
        assertEquals(0, shadowOf(app.getSystemService(DownloadManager.class)).getRequestCount());
    }

    // page lifecycle signals

    @Test
    public void getLaunchStatusAnswersThePageOnceTheLaunchAdStatusIsKnown() throws Exception {
        // getLaunchStatus does not answer yet: nothing reaches the callback until an AdStatusEvent
        // is posted.
        page.callAsync("getLaunchStatus", new JSONObject(), "launch");
        page.drain();
        assertTrue(page.answersTo("launch").isEmpty());

        // Posting on the default EventBus reaches the bridge's subscriber, whose answer uses the
        // plain key needCache rather than a hidden one.
        EventBus.getDefault().post(new AdStatusEvent(true));
        page.drain();

        assertEquals(List.of("{\"needCache\":true}"), page.answersTo("launch"));
        assertTrue(page.completed("launch"));
    }

    @Test
    public void cocosMainPageReadyHidesTheLoadingPage() throws Exception {
        // The loading view is visible at start. cocosMainPageReady sets it to GONE, so it no
        // longer takes layout space.
        View loading = screen.get().findViewById(R.id.page_loading);
        assertEquals(View.VISIBLE, loading.getVisibility());

        page.call("cocosMainPageReady", new JSONObject());
        page.drain();

        assertEquals(View.GONE, loading.getVisibility());
    }
}
