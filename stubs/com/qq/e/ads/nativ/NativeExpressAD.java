/*
 * Stand-in for the GDT (Tencent Ads) SDK (com.qq.e, a vendor AAR no registry here serves).
 */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.StandInAd;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/** 模板广告请求：loadAD(n) 回调 onADLoaded(n 个视图)，无广告时 onNoAD；之后视图的事件也回调到这个监听 */
public class NativeExpressAD {

    private final Context context;
    private final String posId;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /** token：服务端竞价得到的广告 */
    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener, String token) {
        // The token is dropped here, so loadAD picks the ad by posId alone, unlike the real SDK,
        // which loads the ad that the server-side bid named by the token.
        this(context, size, posId, listener);
    }

    public void setVideoOption(VideoOption option) {
    }

    public void loadAD(int count) {
        StandInAd.post(() -> {
            if (StandInAd.noFill(posId) || count < 1) {
                listener.onNoAD(StandInAd.noAdError());
                return;
            }
            List<NativeExpressADView> views = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                views.add(new NativeExpressADView(context, posId, listener));
            }
            listener.onADLoaded(views);
        });
    }

    public interface NativeExpressADListener {

        void onNoAD(AdError error);

        void onADLoaded(List<NativeExpressADView> views);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);
    }
}
