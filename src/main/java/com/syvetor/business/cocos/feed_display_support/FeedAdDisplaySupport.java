/*
 * Bridges JSON requests from a caller to ad workers and places their banner frames inside a
 * FeedAdContainerView. loadAd creates or reuses one AdWorker per id and loads it. Through that
 * worker's listener it reports each ad event back as a JSON string, including the banner's size
 * once the frame is laid out. showAd and hideAd then position, show or restore that banner by id,
 * and the track methods forward to the worker. The three maps keyed by id carry state between
 * these calls, so loadAd must run for an id before the others act on it.
 */
package com.syvetor.business.cocos.feed_display_support;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.base.utils.DensityUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdListenerAdapter;
import com.blankj.utilcode.util.SizeUtils;

public class FeedAdDisplaySupport {
    /**
     * Decoded once at class load and used only as the tag passed to LogUtils.log.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private FeedAdContainerView containerView;
    /**
     * One worker per id; loadAd adds entries, and they are removed only when destroy clears the
     * whole map.
     */
    private HashMap<String, AdWorker> workers = new HashMap<>();
    /**
     * Whether the latest load for an id has finished: loadAd sets false before each load,
     * onAdLoaded sets true, and showAd does nothing until it is true.
     */
    private HashMap<String, Boolean> loadedStates = new HashMap<>();
    /**
     * Last visibility flag showAd received for an id; restoring a banner on close or hide falls
     * back to false when none was recorded.
     */
    private HashMap<String, Boolean> visibilityStates = new HashMap<>();
    /**
     * Window position of the container, captured once in the constructor; showAd adds it to the
     * caller's offsets, so positions sent in JSON are relative to the container.
     */
    private final int[] containerLocation;
    private Activity activity;
    /**
     * Set by destroy and never cleared; checked by the load and failure callbacks and by showAd
     * and hideAd.
     */
    private boolean destroyed;

    public FeedAdDisplaySupport(FeedAdContainerView containerView, Activity activity) {
        this.containerView = containerView;
        this.activity = activity;
        containerLocation = new int[] {0, 0};
        // Filled with the view's x and y in the window at construction time; showAd keeps using
        // these values even if the container moves later.
        containerView.getLocationInWindow(containerLocation);
    }

    /**
     * Returns the worker for the id read from json, or null when json or the activity is null. The
     * width arrives in dp and is converted to pixels, and the same value is reused for the frame,
     * the layout params and the size reports.
     */
    public AdWorker loadAd(final JSONObject json, final AdCallback callback) throws JSONException {
        if (json != null && activity != null) {
            final String id = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            final int width = SizeUtils.dp2px((float) json.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // One result object per call is shared by every listener callback and by the layout
            // report, so each event adds to or overwrites fields of the same object before its
            // string form is sent.
            final JSONObject result = new JSONObject();
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);

            AdWorker worker = workers.get(id);
            // Reset before every load, including for a reused worker, so showAd ignores this id
            // until onAdLoaded fires again.
            loadedStates.put(id, false);
            if (worker == null) {
                FrameLayout bannerContainer = new FrameLayout(activity);
                // Only a positive width sizes the new frame horizontally; e.g. 100 dp at density 2
                // gives 200 px, so left 0 and right 200.
                if (width > 0) {
                    bannerContainer.setLeft(0);
                    bannerContainer.setRight(width);
                }
                AdWorkerParams params = new AdWorkerParams();
                params.setBannerContainer(bannerContainer);
                worker = new AdWorker(activity, new SceneAdRequest(id), params);
                workers.put(id, worker);
                LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + id);
            }
            final AdWorker finalWorker = worker;
            // The listener built here captures this call's id, width, callback and result object.
            finalWorker.setAdListener(new AdListenerAdapter() {
                @Override
                public void onAdLoaded() {
                    if (destroyed) {
                        return;
                    }
                    // The id is marked loaded and the first report, with code 1, is sent before
                    // any size is known; the size report follows later from the posted task.
                    loadedStates.put(id, true);
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                    } catch (JSONException ignore) {
                    }
                    LogUtils.print(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (callback != null) {
                        callback.call(result.toString());
                    }
                    // The worker is looked up again instead of using finalWorker, so once destroy
                    // has cleared the map the work stops here.
                    AdWorker worker = workers.get(id);
                    if (worker == null) {
                        return;
                    }
                    AdWorkerParams workerParams = worker.getParams();
                    if (containerView == null) {
                        return;
                    }
                    if (workerParams != null) {
                        final ViewGroup bannerContainer = workerParams.getBannerContainer();
                        if (bannerContainer != null) {
                            // addContainer runs before the layout params are read below, and those
                            // params are used without a null check, so they must exist by then.
                            containerView.addContainer(width, bannerContainer); // 提前添加
                            // Views left in the frame from an earlier show are removed before show
                            // fills it again.
                            bannerContainer.removeAllViews();
                            ViewGroup.LayoutParams params = bannerContainer.getLayoutParams();
                            // A width of zero or less, e.g. when the request gave none, makes the
                            // frame match its parent instead of taking a fixed pixel width.
                            params.width = width <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : width;
                            bannerContainer.setLayoutParams(params);
                            worker.show(activity);

                            // 主动监听view的高度
                            bannerContainer.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                DensityUtils.px2dp(width));
                                        final int currentHeight = bannerContainer.getHeight();
                                        // 处理异常情况
                                        if (currentHeight <= 0) {
                                            LogUtils.print(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                                                @Override
                                                public void onGlobalLayout() {
                                                    reportLayout(bannerContainer, result, id, width, callback);
                                                }
                                            };
                                            // 解决重复监听
                                            Object oldTag = bannerContainer.getTag();
                                            if (oldTag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                                                bannerContainer.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) oldTag);
                                            }
                                            bannerContainer.setTag(globalLayoutListener);
                                            bannerContainer.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
                                        } else {
                                            // The height is sent in dp; e.g. 300 px at density 2
                                            // is reported as 150.
                                            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                    DensityUtils.px2dp(currentHeight));
                                            LogUtils.print(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + id +
                                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentHeight);
                                            if (callback != null) {
                                                callback.call(result.toString());
                                            }
                                        }
                                    } catch (JSONException e) {
                                    }
                                }

                                // Sends the measured height, then unregisters the listener held in
                                // the tag and clears the tag, so the report fires on the first
                                // layout after registration; the height read then can still be
                                // zero if that layout gives none.
                                private void reportLayout(final ViewGroup bannerContainer, JSONObject result, String id, int width, AdCallback callback) {
                                    final int currentHeight = bannerContainer.getHeight();
                                    try {
                                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                DensityUtils.px2dp(currentHeight));
                                        LogUtils.print(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + id +
                                                StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentHeight);
                                        if (callback != null) {
                                            callback.call(result.toString());
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // 取消监听
                                    Object oldTag = bannerContainer.getTag();
                                    if (oldTag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                                        bannerContainer.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) oldTag);
                                        bannerContainer.setTag(null);
                                    }
                                }
                            });

                        }
                    }
                }

                @Override
                public void onAdFailed(String errorInfo) {
                    // Only this callback and onAdLoaded check destroyed; the failure report uses
                    // code 2 and is sent before the error is logged.
                    if (destroyed) {
                        return;
                    }
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (callback != null) {
                        callback.call(result.toString());
                    }
                    LogUtils.print(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo);
                }

                @Override
                public void onAdClicked() {
                    // Click and show events write codes 3 and 4 into the same result and send it
                    // again, so each report also repeats the id and any size fields set earlier.
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (callback != null) {
                        callback.call(result.toString());
                    }
                    LogUtils.print(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdShowed() {
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (callback != null) {
                        callback.call(result.toString());
                    }
                    LogUtils.print(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdClosed() {
                    try {
                        // Close sends code 6, then hands the frame back to the container with the
                        // last visibility that showAd recorded for this id.
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                    } catch (JSONException ignore) {
                    }
                    if (callback != null) {
                        callback.call(result.toString());
                    }
                    LogUtils.print(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AdWorker worker = workers.get(id);
                    if (worker != null) {
                        ViewGroup bannerContainer = worker.getParams().getBannerContainer();
                        Boolean adVisible = visibilityStates.get(id);
                        boolean visible = adVisible == null ? false : adVisible;
                        containerView.restoreContainer(bannerContainer, visible); // 复原
                    }
                }
            });
            // The listener is attached before load is called so that events raised by the load
            // reach it.
            finalWorker.load();

            return finalWorker;
        }
        // Null json or a null activity returns null without touching any map.
        return null;
    }


    /**
     * Positions the loaded banner for the id. x and y come in dp relative to the container and are
     * turned into window pixels by adding containerLocation; e.g. x of 10 dp at density 3 with a
     * container x of 40 gives 70.
     */
    public void showAd(final JSONObject json) {
        if (json == null) {
            return;
        }
        int x = DensityUtils.dp2px((float) json.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        int y = DensityUtils.dp2px((float) json.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        String id = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean visible = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean clampHeight = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Visibility is stored before the checks below, so a request for an id that is still
        // loading still sets the value that a later restore uses.
        visibilityStates.put(id, visible);

        AdWorker worker = workers.get(id);
        // Unknown ids and ids whose load is still pending are ignored. The loaded flag exists
        // whenever a worker does, because loadAd writes it before creating the worker.
        if (worker == null || loadedStates.get(id) == false) {
            return;
        }
        if (destroyed) {
            return;
        }
        AdWorkerParams workerParams = worker.getParams();
        if (workerParams != null) {
            ViewGroup bannerContainer = workerParams.getBannerContainer();
            if (bannerContainer != null) {
                containerView.showContainer(bannerContainer, x + containerLocation[0], y + containerLocation[1], visible, clampHeight);
            }
        }
    }

    /**
     * Restores the banner for the id through the container using the last recorded visibility,
     * then calls the worker; ids without a worker are ignored.
     */
    public void hideAd(final JSONObject json) {
        if (destroyed || workers == null) {
            return;
        }
        String id = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdWorker worker = workers.get(id);
        if (worker != null) {
            ViewGroup bannerContainer = worker.getParams().getBannerContainer();
            Boolean adVisible = visibilityStates.get(id);
            boolean visible = adVisible == null ? false : adVisible;
            containerView.restoreContainer(bannerContainer, visible); // 复原
            worker.T();
        }

    }

    /**
     * Forwards to trackMGet and returns true only when json is present, its id is non-empty and a
     * worker exists for that id; otherwise it does nothing and returns false.
     */
    public boolean trackGet(JSONObject json) {
        if (json == null) {
            return false;
        }
        String id = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(id)) {
            AdWorker worker = workers.get(id);
            if (worker != null) {
                worker.trackMGet();
                LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        return false;
    }

    /**
     * Same checks as trackGet, forwarding to trackMPrepare instead.
     */
    public boolean trackPrepare(JSONObject json) {
        if (json == null) {
            return false;
        }
        String id = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(id)) {
            AdWorker worker = workers.get(id);
            if (worker != null) {
                worker.trackMPrepare();
                LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the flag first so later load and failure callbacks stop. Then it empties the container
     * view, drops the reference to it and clears the workers. The loaded and visibility maps are
     * left as they are, and trackGet and trackPrepare return false for every id afterwards.
     */
    public void destroy() {
        destroyed = true;
        if (containerView != null) {
            containerView.removeAllViews();
        }
        containerView = null;
        if (workers != null) {
            workers.clear();
        }
    }
}
