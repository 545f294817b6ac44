/*
 * Drives one ad position from start to finish. It fetches the position config, turns each
 * configured item into a loader through AdSourceRegistry, and runs the loaders as a waterfall in
 * an AdLoaderStratifyGroup. Each loader gets its own LoaderListener relay, which filters callbacks
 * so that only the current layer's success counts and only the winning loader's later events reach
 * statistics and the caller. A serial number and a destroyed flag let stale or post-destroy
 * callbacks be dropped. Callers call load, wait for onAdLoaded, then call show; destroy ends the
 * worker for good.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.controller.StatisticsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.data.PositionConfigRequest;
import com.telmeno.core.adcore.ad.data.b;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdLoaderStratifyGroup;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;
import com.telmeno.core.adcore.core.managers.BidRecordManager;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdLoadCallback;
import unnamed.LogWrapper;
import unnamed.AdReportManager;
import unnamed.StatisticsReporter;

/**
 * 一个广告位：load() 向 SDK 服务器取该广告位的配置，按配置逐层建加载器并依次请求，
 * 第一层成功即回调 onAdLoaded，全部失败回调 onAdFailed(原因)；show(activity) 展示成功的那一层，
 * 之后的展示、点击、关闭、奖励等回调都经统计后转给调用方的监听。
 */
public class AdWorker {

    private static final String TAG = "AdWorker";

    private final Context context;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private IAdListener listener;

    /**
     * Owns every loader built by the current load, so releaseLoaders can destroy all of them,
     * including ones that never became current.
     */
    private final List<AdLoader> loaders = new ArrayList<>();
    private AdLoaderStratifyGroup group;
    /**
     * The loader that won the waterfall. It is null until then and reset by every release, which
     * also silences relays through isShown.
     */
    private AdLoader loadedLoader;
    /**
     * Incremented on each load. A config callback that carries an older value belongs to a
     * superseded load and is ignored.
     */
    private int loadSerial;
    /**
     * Set by destroy and never cleared. After that, load does nothing and relays drop onAdLoaded.
     */
    private boolean destroyed;

    public AdWorker(Context context, SceneAdRequest request) {
        this(context, request, null, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params) {
        this(context, request, params, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.context = context;
        this.request = request;
        // Null params are replaced with defaults, so getParams never returns null.
        this.params = params == null ? new AdWorkerParams() : params;
        this.listener = listener;
    }

    /** 设置监听（加载前设置） */
    public void setAdListener(IAdListener listener) {
        this.listener = listener;
    }

    /** 加载：取广告位配置，再按瀑布流逐层请求 */
    public void load() {
        if (destroyed) {
            return;
        }
        // Cancels and destroys the previous round first, so a second call to load restarts the
        // work instead of running two waterfalls.
        releaseLoaders();
        // Captured by the callback. Example: call load twice quickly; the first fetch answers with
        // serial 1 while loadSerial is 2, so it is dropped.
        int serial = ++loadSerial;
        String positionKey = request.getPositionKey();
        LogWrapper.logInfo(TAG, "load position " + positionKey);
        PositionConfigRequest.fetch(positionKey, new AdLoadCallback() {
            @Override
            public void onConfigLoaded(PositionConfigBean config) {
                if (serial == loadSerial && !destroyed) {
                    startWaterfall(config);
                }
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                if (serial == loadSerial && !destroyed) {
                    fail("position " + positionKey + ": " + errorInfo);
                }
            }
        });
    }

    private void startWaterfall(PositionConfigBean config) {
        String positionKey = request.getPositionKey();
        // An empty list fails at once rather than starting a group with nothing to try.
        if (config.getAdConfig().isEmpty()) {
            fail("position " + positionKey + " has no ad source configured");
            return;
        }
        // The group reports that every source failed through this lambda, which adds the position
        // prefix before notifying the caller.
        group = new AdLoaderStratifyGroup(reason -> fail("position " + positionKey + ": all ad sources failed: " + reason));
        for (PositionConfigBean.PositionConfigItem item : config.getAdConfig()) {
            AdSource source = AdSourceRegistry.getInstance().getSource(item.getAdSource());
            if (source == null) {
                // An item whose source type isn't registered is recorded as skipped, with a
                // reason, instead of stopping the whole waterfall.
                group.addSkipped(item.getAdSource() + "/" + item.getAdId() + ": ad source not available");
                continue;
            }
            LoaderListener relay = new LoaderListener();
            AdLoader loader;
            try {
                // A factory that throws is treated like a missing source: its item is skipped and
                // the exception text is kept in the skip reason.
                loader = source.newLoader(context, item, relay, params, positionKey);
            } catch (RuntimeException e) {
                group.addSkipped(item.getAdSource() + "/" + item.getAdId() + ": " + e);
                continue;
            }
            if (loader == null) {
                group.addSkipped(item.getAdSource() + "/" + item.getAdId() + ": no loader for adType " + item.getAdType());
                continue;
            }
            // Linked only after construction, so any callback the loader fires from inside
            // newLoader sees a null loader and is ignored.
            relay.loader = loader;
            loaders.add(loader);
            group.add(loader);
        }
        // Started only once every usable item has been added, in config order.
        group.start();
    }

    /**
     * Shared outlet for config errors, empty configs and group exhaustion. It logs first, then
     * notifies; with no listener it only logs.
     */
    private void fail(String reason) {
        LogWrapper.logError(TAG, reason);
        if (listener != null) {
            listener.onAdFailed(reason);
        }
    }

    /** 展示加载成功的那一层 */
    public void show(Activity activity) {
        // Reached when show is called before a successful load, or after destroy or a new load.
        // IAdListener2 listeners get code -1 with the message; plain listeners get the no-argument
        // callback.
        if (loadedLoader == null) {
            String msg = "position " + request.getPositionKey() + " has no loaded ad to show";
            LogWrapper.logError(TAG, msg);
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdShowFailed(new ErrorInfo(-1, msg));
            } else if (listener != null) {
                listener.onAdShowFailed();
            }
            return;
        }
        loadedLoader.showAd(activity);
    }

    /** 加载成功的加载器 */
    public AdLoader getLoadedLoader() {
        return loadedLoader;
    }

    public AdWorkerParams getParams() {
        return params;
    }

    public void destroy() {
        // Set before releasing, so callbacks triggered while loaders are destroyed already see the
        // worker as destroyed.
        destroyed = true;
        releaseLoaders();
    }

    /**
     * Order matters: the group is cancelled before its loaders are destroyed, and loadedLoader is
     * cleared last so every relay's isShown turns false.
     */
    private void releaseLoaders() {
        if (group != null) {
            group.cancel();
            group = null;
        }
        for (AdLoader loader : loaders) {
            loader.destroy();
        }
        loaders.clear();
        loadedLoader = null;
    }

    /** 已加载广告的信息；未加载时为 null */
    public b S() {
        // Reads through to the loaded loader on each call, so it becomes null again after destroy
        // or a new load.
        return loadedLoader == null ? null : loadedLoader.getAdInfo();
    }

    public String getAdInfo() {
        b info = S();
        // Falls back to an empty string when nothing is loaded.
        return info == null ? "" : info.toString();
    }

    /** 广告视图已被隐藏 */
    public void T() {
        // Does nothing when no ad has loaded.
        if (loadedLoader != null) {
            loadedLoader.pause();
        }
    }

    /** 页面取用了已加载的广告 */
    public void trackMGet() {
        track("ad_page_get");
    }

    /** 页面准备展示广告 */
    public void trackMPrepare() {
        track("ad_page_prepare");
    }

    private void track(String event) {
        if (loadedLoader != null) {
            // Reports only when an ad is loaded; called earlier, the event is silently dropped.
            StatisticsController.getInstance(context).reportAdEvent(event, loadedLoader.getStatisticsAdBean(), "");
        }
    }

    /**
     * 一层加载器的回调：记录统计并转给调用方。只有瀑布流当前层的成功算数；之后的回调只来自成功的那一层。
     */
    private class LoaderListener implements IAdListener2 {

        /**
         * Set after the loader is built. While it is null, callbacks arrived before the relay was
         * linked and are ignored.
         */
        AdLoader loader;

        private void report(String event, String msg) {
            if (loader != null) {
                StatisticsController.getInstance(context).reportAdEvent(event, loader.getStatisticsAdBean(), msg);
            }
        }

        private boolean isShown() {
            // True only for the winning loader of the still-current load. Once loadedLoader is
            // cleared, every event callback below does nothing.
            return loader != null && loader == loadedLoader;
        }

        @Override
        public void onAdLoaded() {
            // Drops a success from a destroyed worker, an unlinked relay, a released or finished
            // group, or a loader that isn't the group's current layer, such as a slow earlier
            // layer answering after the waterfall moved on.
            if (destroyed || loader == null || group == null || group.isFinished() || !group.isCurrent(loader)) {
                return;
            }
            // Tells the group first, then records the winner so that show and isShown can see it.
            group.onLoaderLoaded(loader);
            loadedLoader = loader;
            // Stamps the finish time before the ad_loaded report, so the statistics bean carries
            // it.
            loader.getStatisticsAdBean().setFinishRequestTime(System.currentTimeMillis());
            report("ad_loaded", "");
            if (listener != null) {
                listener.onAdLoaded();
            }
        }

        @Override
        public void onAdFailed(String msg) {
            // A failure from the winning loader is ignored; any other loader's failure goes to
            // that loader's loadNext.
            if (loader != null && loader != loadedLoader) {
                loader.loadNext();
            }
        }

        @Override
        public void onAdShowed() {
            if (!isShown()) {
                return;
            }
            report("ad_show", "");
            // Besides the ad_show event, an impression, an ad report and a bid record are all
            // logged for the shown loader before the caller hears about it.
            StatisticsReporter.reportAdImpression(loader.getStatisticsAdBean(), null, 0, null);
            AdReportManager.getInstance().report(loader);
            BidRecordManager.getInstance().record(loader);
            if (listener != null) {
                listener.onAdShowed();
            }
        }

        @Override
        public void onAdShowFailed() {
            // Converted to an ErrorInfo with code -1, so both overloads share one reporting path.
            onAdShowFailed(new ErrorInfo(-1, "show failed"));
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            if (!isShown()) {
                return;
            }
            // ErrorInfo.toString gives, for example, "-1: show failed" as the statistics message.
            report("ad_show_fail", String.valueOf(errorInfo));
            // Plain IAdListener callers do not receive the error details.
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdShowFailed(errorInfo);
            } else if (listener != null) {
                listener.onAdShowFailed();
            }
        }

        @Override
        public void onAdClicked() {
            if (!isShown()) {
                return;
            }
            report("ad_click", "");
            StatisticsReporter.reportAdClick(loader.getStatisticsAdBean());
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public void onAdClosed() {
            if (!isShown()) {
                return;
            }
            report("ad_close", "");
            if (listener != null) {
                listener.onAdClosed();
            }
        }

        @Override
        public void onSkippedVideo() {
            // Forwarded without any statistics event.
            if (isShown() && listener != null) {
                listener.onSkippedVideo();
            }
        }

        @Override
        public void onVideoFinish() {
            if (isShown()) {
                report("ad_video_finish", "");
                if (listener != null) {
                    listener.onVideoFinish();
                }
            }
        }

        @Override
        public void onStimulateSuccess() {
            if (isShown()) {
                report("ad_reward", "");
                if (listener != null) {
                    listener.onStimulateSuccess();
                }
            }
        }

        @Override
        public void onStimulateFail(ErrorInfo errorInfo) {
            if (isShown()) {
                report("ad_reward_fail", String.valueOf(errorInfo));
                // Only IAdListener2 callers hear about a reward failure; plain listeners get
                // nothing, though the statistics event is still reported.
                if (listener instanceof IAdListener2) {
                    ((IAdListener2) listener).onStimulateFail(errorInfo);
                }
            }
        }

        @Override
        public void onRewardFinish() {
            if (isShown() && listener != null) {
                listener.onRewardFinish();
            }
        }

        @Override
        public void onAdExtraReward(ExtraRewardInfo extraReward) {
            // Extra rewards go only to IAdListener2 listeners and are not reported to statistics.
            if (isShown() && listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdExtraReward(extraReward);
            }
        }
    }
}
