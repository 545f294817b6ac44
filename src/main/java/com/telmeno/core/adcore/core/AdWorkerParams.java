/*
 * Mutable holder of display options. AdWorker passes one instance to every loader it creates, and
 * nothing here is validated.
 */
package com.telmeno.core.adcore.core;

import android.view.ViewGroup;

/**
 * 广告位的展示参数：承载广告视图的容器、视频提示、缓存选项等
 */
public class AdWorkerParams {

    private ViewGroup bannerContainer;
    /**
     * useCache and forceCache are separate flags; nothing here enforces any relation between them.
     */
    private boolean useCache;
    private boolean forceCache;
    private String videoTips;
    private int[] drawVideoBtnColors;
    private int drawVideoBtnTextColor;
    /**
     * The only option that defaults to true; the others start as null, false or 0.
     */
    private boolean shouldShowTTSplashAnim = true;

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public boolean isForceCache() {
        return forceCache;
    }

    public void setForceCache(boolean forceCache) {
        this.forceCache = forceCache;
    }

    /** 视频播放时显示的提示语 */
    public String getVideoTips() {
        return videoTips;
    }

    public void setVideoTips(String videoTips) {
        this.videoTips = videoTips;
    }

    /** Draw 视频按钮的渐变色 */
    public int[] getDrawVideoBtnColors() {
        return drawVideoBtnColors;
    }

    public void setDrawVideoBtnColors(int[] drawVideoBtnColors) {
        // Stored by reference, so later edits to the array are seen by anyone who reads it.
        this.drawVideoBtnColors = drawVideoBtnColors;
    }

    public int getDrawVideoBtnTextColor() {
        return drawVideoBtnTextColor;
    }

    public void setDrawVideoBtnTextColor(int drawVideoBtnTextColor) {
        this.drawVideoBtnTextColor = drawVideoBtnTextColor;
    }

    /** 穿山甲开屏结束后是否播放点睛动画 */
    public boolean isShouldShowTTSplashAnim() {
        return shouldShowTTSplashAnim;
    }

    public void setShouldShowTTSplashAnim(boolean shouldShowTTSplashAnim) {
        this.shouldShowTTSplashAnim = shouldShowTTSplashAnim;
    }
}
