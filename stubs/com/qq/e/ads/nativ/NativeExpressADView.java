/*
 * Stand-in for the GDT (Tencent Ads) SDK (com.qq.e, a vendor AAR no registry here serves).
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.StandInAd;
import com.qq.e.comm.pi.AdData;

import java.util.Map;

/**
 * 模板广告视图：render() 填入广告并回调 onRenderSuccess；进入窗口时回调 onADExposure，点正文 onADClicked，
 * 点关闭把自己移出容器并回调 onADClosed
 */
public class NativeExpressADView extends FrameLayout {

    private final StandInAd ad;
    private final String posId;
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.ad = new StandInAd(posId);
        this.posId = posId;
        this.listener = listener;
    }

    /** 广告数据（报价） */
    public AdData getBoundData() {
        return ad;
    }

    public Map<String, Object> getExtraInfo() {
        return ad.getExtraInfo();
    }

    public void render() {
        removeAllViews();
        addView(StandInAd.adView(getContext(), "GDT express ad " + posId, () -> listener.onADClicked(this), this::close));
        StandInAd.exposeOnAttach(this, () -> listener.onADExposure(this));
        StandInAd.post(() -> listener.onRenderSuccess(this));
    }

    private void close() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        listener.onADClosed(this);
    }

    public void sendWinNotification(int price) {
        ad.sendWinNotification(price);
    }

    public void sendLossNotification(int price, int reason, String winnerId) {
        ad.sendLossNotification(price, reason, winnerId);
    }

    public void destroy() {
        removeAllViews();
    }
}
