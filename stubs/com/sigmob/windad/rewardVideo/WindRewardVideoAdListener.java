/*
 * Stand-in for the Sigmob ad SDK (com.sigmob.windad, a vendor AAR no registry here serves).
 */
package com.sigmob.windad.rewardVideo;

import com.sigmob.windad.WindAdError;

/** 激励视频回调 */
public interface WindRewardVideoAdListener {

    void onRewardAdLoadSuccess(String placementId);

    void onRewardAdPreLoadSuccess(String placementId);

    void onRewardAdPreLoadFail(String placementId);

    void onRewardAdPlayStart(String placementId);

    void onRewardAdPlayEnd(String placementId);

    void onRewardAdClicked(String placementId);

    void onRewardAdClosed(String placementId);

    void onRewardAdRewarded(WindRewardInfo rewardInfo, String placementId);

    void onRewardAdLoadError(WindAdError error, String placementId);

    void onRewardAdPlayError(WindAdError error, String placementId);
}
