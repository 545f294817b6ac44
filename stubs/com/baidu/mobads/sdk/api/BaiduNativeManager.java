/*
 * Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api, a vendor AAR no registry here serves).
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/** 信息流广告请求 */
public class BaiduNativeManager {

    private final Context context;
    private final String codeId;

    public BaiduNativeManager(Context context, String codeId) {
        this(context, codeId, false);
    }

    /**
     * cacheVideo is ignored here, and setAppSid and both loads' RequestParameters are dropped;
     * Baidu's SDK uses them for its requests.
     */
    public BaiduNativeManager(Context context, String codeId, boolean cacheVideo) {
        this.context = context;
        this.codeId = codeId;
    }

    public void setAppSid(String appSid) {
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        StandInAd.post(() -> {
            if (StandInAd.noFill(codeId)) {
                listener.onNoAd(StandInAd.NO_AD_CODE, StandInAd.NO_AD_MSG);
            } else {
                List<NativeResponse> ads = Collections.singletonList(new XAdNativeResponse(codeId));
                listener.onNativeLoad(ads);
            }
        });
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        StandInAd.post(() -> {
            if (StandInAd.noFill(codeId)) {
                listener.onNoAd(StandInAd.NO_AD_CODE, StandInAd.NO_AD_MSG);
            } else {
                listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context, codeId)));
            }
        });
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String msg);

        void onNoAd(int code, String msg);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int code, String msg);

        void onNoAd(int code, String msg);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
