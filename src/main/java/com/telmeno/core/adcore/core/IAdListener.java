/*
 * Caller-side callbacks for one ad position. AdWorker calls them only for the current load, and
 * after loading only for the winning loader.
 */
package com.telmeno.core.adcore.core;

/**
 * 广告回调
 */
public interface IAdListener {

    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdClicked();

    void onAdShowed();

    void onAdShowFailed();

    void onAdClosed();

    void onSkippedVideo();

    void onVideoFinish();

    /** 激励达成 */
    void onStimulateSuccess();

    void onRewardFinish();
}
