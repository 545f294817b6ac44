/*
 * Wraps one AdWorker in a Robolectric activity so a test can load, show and tap an ad, then
 * compare the listener's callbacks in order. The constructor adds the container to the activity
 * and passes it to the params as the banner container before the worker is built. load polls the
 * main looper until a terminal callback arrives. show and tap advance the looper's clock so
 * delayed posts run, and surface with find locate the visible tagged view to tap. Only the
 * listener writes heard and failure, and tests read them afterwards.
 */
package com.telmeno.core.adcore.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdListenerAdapter;

/**
 * Drives one AdWorker the way the app does: a plain activity with the ad container in its window, load, show,
 * then taps on the ad. Records what the worker's listener hears, in order ("loaded", "failed", "showed",
 * "clicked", "closed", "videoFinish", "reward", …); the reason of a failure is kept in {@link #failure}.
 */
final class AdRun {

    /** Ad views drawn by the stand-in SDKs and by the core's own native render. */
    static final String[] CLICK_TAGS = {"ad_standin_click", "ad_render_click"};
    /**
     * Close buttons are tapped after a click. tap searches for all given tags at once, so the
     * first matching view in the tree wins, not the first tag in the array.
     */
    static final String[] CLOSE_TAGS = {"ad_standin_close", "ad_render_close"};

    /**
     * setup() takes the activity to resumed and visible, so its decor view exists and views
     * attached to it can report isShown() as true.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final FrameLayout container = new FrameLayout(activity);
    /**
     * Callback names in the order they arrived. Both showFailed overloads add the same entry, so a
     * test cannot tell which one fired.
     */
    final List<String> heard = new ArrayList<>();
    final AdWorker worker;
    /**
     * Holds only the last onAdFailed message, and stays null if no failure arrives.
     */
    String failure;

    /**
     * Uses default params, apart from the banner container that the other constructor always sets.
     */
    AdRun(String position) {
        this(position, new AdWorkerParams());
    }

    AdRun(String position, AdWorkerParams params) {
        // The container is in the activity's window before the params hand it to the worker, so an
        // ad rendered into it is attached and can be shown.
        activity.setContentView(container);
        params.setBannerContainer(container);
        worker = new AdWorker(activity, new SceneAdRequest(position), params, new AdListenerAdapter() {
            @Override
            public void onAdLoaded() {
                heard.add("loaded");
            }

            @Override
            public void onAdFailed(String msg) {
                heard.add("failed");
                failure = msg;
            }

            @Override
            public void onAdShowed() {
                heard.add("showed");
            }

            @Override
            public void onAdShowFailed() {
                heard.add("showFailed");
            }

            @Override
            public void onAdShowFailed(com.telmeno.core.adcore.core.bean.ErrorInfo errorInfo) {
                heard.add("showFailed");
            }

            @Override
            public void onAdClicked() {
                heard.add("clicked");
            }

            @Override
            public void onAdClosed() {
                heard.add("closed");
            }

            @Override
            public void onVideoFinish() {
                heard.add("videoFinish");
            }

            @Override
            public void onStimulateSuccess() {
                heard.add("reward");
            }
        });
    }


    /** load (z); the config comes from the server on a background thread: wait until the listener hears the end */
    AdRun load() throws InterruptedException {
        worker.load();
        // Polls up to 250 times at 20 ms, about 5 s, idling the main looper each round so
        // callbacks posted from the background thread run. On timeout it returns with neither
        // callback heard, and the test's assertions on heard catch that.
        for (int i = 0; i < 250 && !heard.contains("loaded") && !heard.contains("failed"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return this;
    }

    /** show (a); self-rendered ads bind their clicks 200 ms after show */
    AdRun show() {
        worker.show(activity);
        // Advances the main looper's clock by 250 ms, so anything posted with a 200 ms delay has
        // run before a test taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        return this;
    }

    /** Taps the shown ad's view with one of the tags; false if there is none */
    boolean tap(String... tags) {
        View view = find(surface(), tags);
        if (view == null) {
            return false;
        }
        view.performClick();
        // Lets any posts the click schedules within 400 ms run before the test reads heard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return true;
    }

    /** Where the ad is: a pop-up ad's dialog, else the activity's window */
    View surface() {
        // getLatestDialog keeps returning a dialog after it is dismissed, hence the isShowing
        // check. A dismissed or absent dialog falls back to the activity's window.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    /**
     * Depth-first search where a view matches only if it is shown and its tag equals one of tags.
     * Children are walked from last to first, so among siblings the one added last, drawn on top,
     * is found first. Children of a hidden view are still visited, but isShown() is false for
     * them, so they never match. Returns null when nothing matches.
     */
    static View find(View root, String... tags) {
        if (root.isShown()) {
            for (String tag : tags) {
                if (tag.equals(root.getTag())) {
                    return root;
                }
            }
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), tags);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
