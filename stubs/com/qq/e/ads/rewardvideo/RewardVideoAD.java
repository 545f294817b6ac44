/*
 * Stand-in for the GDT (Tencent Ads) SDK (com.qq.e, a vendor AAR no registry here serves).
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.StandInAd;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * 激励视频：loadAD() 回调 onADLoad、onVideoCached；showAD() 在 Activity 上盖一层全屏视图并依次回调 onADShow、
 * onADExpose，视频随即播完（onReward(带 transId)、onVideoComplete）；点正文 onADClick，点关闭 onADClose
 */
public class RewardVideoAD extends StandInAd {

    private final Context context;
    private final RewardVideoADListener listener;
    private boolean loaded;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        super(posId);
        this.context = context;
        this.listener = listener;
    }

    /**
     * volumeOn, and the bidding token in the next constructor, are ignored in this stub, whereas
     * the GDT SDK uses them for start-up sound and for the ad won in server bidding.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener);
    }

    /** token：服务端竞价得到的广告 */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        this(context, posId, listener);
    }

    /**
     * Does nothing here, while the GDT SDK hands these options to its server-side reward check.
     */
    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void loadAD() {
        post(() -> {
            if (noFill()) {
                listener.onError(noAdError());
                return;
            }
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        if (!loaded || shown) {
            post(() -> listener.onError(new AdError(4015, loaded ? "ad already shown" : "ad not loaded")));
            return;
        }
        if (!showFullScreen(context, "GDT reward video " + posId, listener::onADClick, listener::onADClose)) {
            post(() -> listener.onError(new AdError(4014, "no activity to show the ad in")));
            return;
        }
        shown = true;
        post(() -> {
            listener.onADShow();
            listener.onADExpose();
            Map<String, Object> reward = new HashMap<>();
            reward.put("transId", "standin-" + posId + "-" + System.nanoTime());
            listener.onReward(reward);
            listener.onVideoComplete();
        });
    }
}
