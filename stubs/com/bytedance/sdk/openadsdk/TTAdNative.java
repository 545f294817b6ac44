/*
 * Stand-in for the CSJ (Pangle) SDK (com.bytedance.sdk.openadsdk, a vendor AAR no registry here serves).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/**
 * 广告请求：每种形式一个 load 方法，在主线程回调（代码位以 "nofill" 开头时回调 onError(20001, ..)）
 */
public class TTAdNative {

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    private interface ErrorListener {
        void onError(int code, String message);
    }

    /**
     * Every answer here comes from the code id alone, on the main thread, with no network request
     * as the real SDK makes.
     */
    private static void load(AdSlot slot, ErrorListener listener, Runnable onLoad) {
        StandInAd.post(() -> {
            if (StandInAd.noFill(slot)) {
                listener.onError(StandInAd.NO_AD_CODE, StandInAd.NO_AD_MSG);
            } else {
                onLoad.run();
            }
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        load(slot, listener::onError, () -> {
            TTRewardVideoAd ad = new TTRewardVideoAd(slot);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        load(slot, listener::onError, () -> {
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot);
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    /** 开屏：依次回调 onSplashLoadSuccess、onSplashRenderSuccess(ad)；无广告时 onSplashLoadFail */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        // The timeout argument is ignored here, while the real SDK fails the load once it runs
        // out.
        StandInAd.post(() -> {
            if (StandInAd.noFill(slot)) {
                listener.onSplashLoadFail(new CSJAdError(StandInAd.NO_AD_CODE, StandInAd.NO_AD_MSG));
                return;
            }
            listener.onSplashLoadSuccess();
            listener.onSplashRenderSuccess(new CSJSplashAd(context, slot));
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    private void loadExpress(AdSlot slot, NativeExpressAdListener listener) {
        // Always one ad here, whatever count was asked for, since AdSlot drops setAdCount.
        load(slot, listener::onError, () -> listener.onNativeExpressAdLoad(
                Collections.singletonList(new TTNativeExpressAd(context, slot))));
    }

    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener) {
        load(slot, listener::onError, () -> listener.onDrawFeedAdLoad(Collections.singletonList(new TTDrawFeedAd(slot))));
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        load(slot, listener::onError, () -> listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd(slot))));
    }

    public void loadNativeAd(AdSlot slot, NativeAdListener listener) {
        load(slot, listener::onError, () -> listener.onNativeAdLoad(Collections.singletonList(new TTNativeAd(slot))));
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }
}
