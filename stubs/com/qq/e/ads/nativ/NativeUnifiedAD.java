/*
 * Stand-in for the GDT (Tencent Ads) SDK (com.qq.e, a vendor AAR no registry here serves).
 */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.StandInAd;

import java.util.ArrayList;
import java.util.List;

/** 自渲染广告请求：loadData(n) 回调 onADLoaded(n 条数据)，无广告时 onNoAD */
public class NativeUnifiedAD {

    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /** token：服务端竞价得到的广告 */
    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        // The token is dropped here, so loadData picks the ad by posId alone, unlike the real SDK,
        // which loads the bid's ad.
        this(context, posId, listener);
    }

    public void loadData(int count) {
        StandInAd.post(() -> {
            if (StandInAd.noFill(posId) || count < 1) {
                listener.onNoAD(StandInAd.noAdError());
                return;
            }
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new NativeUnifiedADData(posId));
            }
            listener.onADLoaded(ads);
        });
    }
}
