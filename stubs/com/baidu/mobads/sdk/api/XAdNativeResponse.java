/*
 * Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api, a vendor AAR no registry here serves).
 */
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** 信息流广告数据的实现：标题带代码位，无图片与视频素材 */
public class XAdNativeResponse implements NativeResponse {

    private final String codeId;
    private boolean exposed;

    XAdNativeResponse(String codeId) {
        this.codeId = codeId;
    }

    public void preloadVideoMaterial() {
    }

    @Override
    public String getECPMLevel() {
        // Always "100" here, not the ad's own eCPM as in the real SDK.
        return "100";
    }

    @Override
    public int getStyleType() {
        return 28;
    }

    @Override
    public String getTitle() {
        return "Baidu ad " + codeId;
    }

    @Override
    public String getDesc() {
        return "Baidu stand-in native ad";
    }

    @Override
    public String getIconUrl() {
        return "";
    }

    @Override
    public String getImageUrl() {
        return "";
    }

    @Override
    public List<String> getMultiPicUrls() {
        return new ArrayList<>();
    }

    @Override
    public int getAdActionType() {
        return 1;
    }

    @Override
    public String getBrandName() {
        return "Baidu";
    }

    @Override
    public String getBaiduLogoUrl() {
        return "";
    }

    @Override
    public String getVideoUrl() {
        return "";
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public void biddingSuccess(String price) {
    }

    @Override
    public void biddingFail(String reason, HashMap<String, Object> info) {
    }

    @Override
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClick());
        }
        if (!exposed) {
            exposed = true;
            StandInAd.post(listener::onADExposed);
        }
    }

    @Override
    public void recordImpression(View view) {
    }
}
