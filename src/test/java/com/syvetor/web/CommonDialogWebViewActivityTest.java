/*
 * Opens CommonDialogWebViewActivity with a sign-in URL and checks the outcomes of a load. The
 * close button appears at full progress and finishes the screen. A load without an active network
 * shows the error view, and so does a load still unfinished after 30 seconds, until a retry
 * completes. No page actually loads under Robolectric, so progress is fed by hand to the
 * activity's WebChromeClient.
 */
package com.syvetor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.syvetor.host.FreshInstall;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The dialog web page: loads its URL over a dim background, shows its close button once loaded, or its error view. */
@RunWith(RobolectricTestRunner.class)
public class CommonDialogWebViewActivityTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    private CommonDialogWebViewActivity dialogPage;
    private WebView webView;
    private View closeButton;
    private View errorView;

    @Before
    public void setUp() {
        // the URL's extra key is a hidden string ("")
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonDialogWebViewActivity.class)
                .putExtra("", "https://example.com/sign-in.html");
        dialogPage = Robolectric.buildActivity(CommonDialogWebViewActivity.class, intent).setup().get();
        webView = dialogPage.findViewById(R.id.dialog_webview);
        closeButton = dialogPage.findViewById(R.id.dialog_webview_close_bt);
        errorView = dialogPage.findViewById(R.id.no_data_view);
    }

    /**
     * Calls the chrome client that the activity installed, in the way the WebView would while
     * loading.
     */
    private void progress(int percent) {
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        chrome.onProgressChanged(webView, percent);
    }

    @Test
    public void theCloseButtonShowsOnceThePageHasLoadedAndClosesTheDialogPage() {
        // The close button stays hidden until progress reaches 100.
        assertEquals(View.GONE, closeButton.getVisibility());

        progress(100);
        assertEquals(View.VISIBLE, closeButton.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());

        closeButton.performClick();
        assertTrue(dialogPage.isFinishing());
    }

    @Test
    public void loadingWithoutNetworkShowsTheErrorView() {
        // A null active network makes the device look offline when the load finishes.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        progress(40);
        progress(100);

        assertEquals(View.VISIBLE, errorView.getVisibility());
        // On error the web view becomes INVISIBLE rather than GONE, so it keeps its place in the
        // layout.
        assertEquals(View.INVISIBLE, webView.getVisibility());
    }

    @Test
    public void aPageThatDoesNotLoadInThirtySecondsShowsTheErrorView() {
        // At 29 seconds the timeout has not fired; one more second crosses the 30-second limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(View.GONE, errorView.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(View.VISIBLE, errorView.getVisibility());
        assertEquals(View.INVISIBLE, webView.getVisibility());
    }

    @Test
    public void aRetryAfterATimeoutShowsThePageOnceItLoads() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.VISIBLE, errorView.getVisibility());

        ((ViewGroup) errorView).getChildAt(1).performClick();
        progress(100);

        assertEquals(View.GONE, errorView.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
        // A further 30 seconds after a successful load must not bring the error back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.GONE, errorView.getVisibility());
    }
}
