/*
 * Stand-in for the GDT (Tencent Ads) SDK (com.qq.e, a vendor AAR no registry here serves).
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.StandInAd;
import com.qq.e.comm.pi.AdData;

import java.util.Map;

/**
 * 横幅：本身是视图。loadAD() 填入广告并回调 onADReceive；由应用放进容器、进入窗口时回调 onADExposure；
 * 点正文 onADClicked，点关闭把自己移出容器并回调 onADClosed
 */
public class UnifiedBannerView extends FrameLayout implements AdData {

    private final StandInAd ad;
    private final String label;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.ad = new StandInAd(posId);
        this.label = "GDT banner " + posId;
        this.listener = listener;
    }

    /** token：服务端竞价得到的广告 */
    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener,
                             Map<String, String> loadParams, String token) {
        // The loadParams and token are dropped here, so loadAD picks the ad by posId alone, unlike
        // the real SDK, which loads the ad that the server-side bid named by the token.
        this(activity, posId, listener);
    }

    /** 轮播间隔（秒），0 为不轮播；替身不轮播 */
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        StandInAd.post(() -> {
            if (ad.noFill()) {
                listener.onNoAD(StandInAd.noAdError());
                return;
            }
            removeAllViews();
            addView(StandInAd.adView(getContext(), label, listener::onADClicked, this::close));
            StandInAd.exposeOnAttach(this, listener::onADExposure);
            listener.onADReceive();
        });
    }

    private void close() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        listener.onADClosed();
    }

    public void destroy() {
        removeAllViews();
    }

    @Override
    public int getECPM() {
        return ad.getECPM();
    }

    @Override
    public String getECPMLevel() {
        return ad.getECPMLevel();
    }

    public Map<String, Object> getExtraInfo() {
        return ad.getExtraInfo();
    }

    public void sendWinNotification(int price) {
        ad.sendWinNotification(price);
    }

    public void sendLossNotification(int price, int reason, String winnerId) {
        ad.sendLossNotification(price, reason, winnerId);
    }
}
