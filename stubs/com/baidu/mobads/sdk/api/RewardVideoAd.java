/*
 * Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api, a vendor AAR no registry here serves).
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

/** 激励视频广告：视频播完即发放奖励 */
public class RewardVideoAd extends ScreenVideoAd {

    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String codeId, RewardVideoAdListener listener, boolean useSurfaceView) {
        super(context, codeId, listener);
        this.listener = listener;
    }

    @Override
    void onPlayed() {
        // Always reports true here, whereas the real callback can also report false.
        listener.onRewardVerify(true);
    }

    public void setDownloadAppConfirmPolicy(int policy) {
    }

    public void setUserId(String userId) {
    }

    public void setExtraInfo(String extraInfo) {
    }

    public interface RewardVideoAdListener extends ScreenVideoAdListener {
        void onRewardVerify(boolean rewardVerify);
    }
}
