/*
 * Connects ad slots requested as JSON to AdWorker instances and reports each ad event back through
 * a string callback. loadAd must come first for an ad id: it creates or reuses that id's worker,
 * resets its loaded flag, records the latest callback and starts loading. showAd then shows the
 * worker only after its listener has marked it loaded. The three maps are keyed by the ad id read
 * from the request JSON and are shared by these methods and the listener, which looks up the
 * current callback when an event fires.
 */
package com.syvetor.business.cocos.feed_display_support;

import android.app.Activity;
import android.text.TextUtils;

import com.syvetor.business.statistics.AdStatistics;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MainThreadPoster;

public class FeedAdManager {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * One AdWorker per ad id, created on the first loadAd for that id and reused afterwards;
     * entries are never removed here.
     */
    HashMap<String, AdWorker> workers = new HashMap<>();

    HashMap<String, Boolean> loadedStates = new HashMap<>();//记录广告是否已加载完成

    HashMap<String, AdCallback> callbacks = new HashMap<>();//每个广告位最近一次加载时的回调

    /**
     * Set by destroy and read only inside the main-thread task posted by showAd.
     */
    private boolean destroyed;

    private Activity activity;

    public FeedAdManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns null when adInfo is null, otherwise the id's worker after calling load on it. Each
     * call sets the id's loaded flag to false and replaces its callback, so events from a reused
     * worker go to whichever callback the latest loadAd supplied.
     */
    public AdWorker loadAd(JSONObject adInfo, AdCallback callback) throws JSONException {
        if (adInfo == null || workers == null) {
            return null;
        }

        String adId = adInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Event payload that carries the ad id and, once an event fires, a numeric event code
        // under a second key. The listener built below keeps the object from the call that created
        // the worker, so objects built by later calls for the same id are never sent.
        JSONObject json = new JSONObject();
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
        AdWorker worker = workers.get(adId);
        // Reset before loading so showAd refuses this id until onAdLoaded fires again.
        loadedStates.put(adId, false);
        callbacks.put(adId, callback);
        // Only a new id gets a listener; for a known id the existing listener and its captured
        // payload stay in place.
        if (null == worker) {
            worker = new AdWorker(activity, new SceneAdRequest(adId), null, new IAdListener() {
                @Override
                public void onAdLoaded() {
                    // Marks the id showable; the flag stays true until the next loadAd for the
                    // same id, so repeated showAd calls can reuse one load.
                    loadedStates.put(adId, true);
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        // Codes written by this listener: 1 loaded, 2 load failed, 3 clicked, 4
                        // showed, 5 show failed, 6 closed, 7 video finished, 8 stimulate success,
                        // 9 reward finished, 10 video skipped. Each event overwrites the same key
                        // in the shared object, so the callback sees only the latest code; after a
                        // click the string carries 3 even though 1 was sent earlier.
                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        // The callback is looked up at event time rather than captured, which is
                        // why loadAd stores it before creating the worker; if put throws a
                        // JSONException, the exception is printed and the callback is not called.
                        callbacks.get(adId).call(json.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdFailed(final String s) {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                    try {
                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                        callbacks.get(adId).call(json.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked() {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                        callbacks.get(adId).call(json.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //投放统计点击事件处理
                    AdStatistics.Companion.getInstance().recordClick(workers.get(adId));
                }

                @Override
                public void onAdShowed() {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                        callbacks.get(adId).call(json.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //投放统计展示事件处理
                    AdStatistics.Companion.getInstance().recordShow(workers.get(adId));
                    //投放统计延展上报
                    AdStatistics.Companion.getInstance().reportDelayed(workers.get(adId),adId);

                }

                @Override
                public void onAdShowFailed() {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
                        callbacks.get(adId).call(json.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClosed() {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                        callbacks.get(adId).call(json.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //投放统计 关闭事件上报
                    AdStatistics.Companion.getInstance().reportImmediate(workers.get(adId),adId);
                }

                @Override
                public void onSkippedVideo() {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
                        callbacks.get(adId).call(json.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onVideoFinish() {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
                        callbacks.get(adId).call(json.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
                        callbacks.get(adId).call(json.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRewardFinish() {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                        callbacks.get(adId).call(json.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            LogUtils.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
            // Stored so later loadAd, showAd and tracking calls for this id, and the statistics
            // calls in the listener, find this worker.
            workers.put(adId, worker);
        }
        // Runs on every call, so a reused worker loads again with its flag already reset.
        worker.load();
        return worker;


    }

    /**
     * Shows only when the id has a worker and its listener has reported a load since the last
     * loadAd; otherwise it returns silently. The flag is checked on the calling thread, and only
     * the show itself is posted to the main thread.
     */
    public void showAd(final JSONObject jsonObject) throws JSONException {
        if (workers == null) {
            return;
        }

        final String adId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final AdWorker worker = workers.get(adId);
        // The flag entry exists whenever a worker does, because loadAd puts the flag before it
        // stores the worker.
        if (worker != null && loadedStates.get(adId)) {
            MainThreadPoster.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // destroy may run between posting and execution, so the flag is checked inside
                    // the task rather than before posting.
                    if (destroyed) return;

                    worker.show(activity);
                }
            }, false);
        }
    }

    /**
     * Returns true only when the request names a non-empty ad id that has a worker, after calling
     * trackMGet on it; null input, an empty id or an unknown id return false.
     */
    public boolean trackGet(JSONObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }
        String adId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(adId)) {
            AdWorker worker = workers.get(adId);
            if (worker != null) {
                worker.trackMGet();
                LogUtils.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same lookup rules as trackGet but calls trackMPrepare.
     */
    public boolean trackPrepare(JSONObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }
        String adId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(adId)) {
            AdWorker worker = workers.get(adId);
            if (worker != null) {
                worker.trackMPrepare();
                LogUtils.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        return false;
    }

    /**
     * Only sets the flag: workers, maps and callbacks stay in place, and loadAd and the tracking
     * methods keep working. Pending and future show tasks do nothing.
     */
    public void destroy() {
        destroyed = true;
    }
}
