/*
 * Stand-in for the GDT (Tencent Ads) SDK (com.qq.e, a vendor AAR no registry here serves): the GDT part of
 * the stand-in ads; the views and the main-thread posting are shared (StandInViews). Every ad loads for any
 * code id (with or without a bidding token) except one that starts with "nofill" (answered with error 5004
 * "no ad").
 */
package com.qq.e.comm;

import android.view.View;

import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.telmeno.standin.StandInViews;

import java.util.HashMap;
import java.util.Map;

/** 一条替身广告：代码位、请求 ID 与竞价接口（报价固定），以及各形式共用的曝光工具 */
public class StandInAd extends StandInViews implements AdData {

    /** 替身广告的报价（分） */
    private static final int ECPM = 1000;

    protected final String posId;
    private final Map<String, Object> extraInfo = new HashMap<>();

    public StandInAd(String posId) {
        this.posId = posId;
        extraInfo.put("request_id", "standin-" + posId + "-" + System.nanoTime());
    }

    /** 代码位以 "nofill" 开头时没有广告 */
    public static boolean noFill(String posId) {
        return posId == null || posId.startsWith("nofill");
    }

    public boolean noFill() {
        return noFill(posId);
    }

    public static AdError noAdError() {
        return new AdError(5004, "no ad for code id");
    }

    @Override
    public int getECPM() {
        return ECPM;
    }

    @Override
    public String getECPMLevel() {
        return "";
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    /** 竞胜回传；替身不上报 */
    public void sendWinNotification(int price) {
    }

    /** 竞败回传；替身不上报 */
    public void sendLossNotification(int price, int reason, String winnerId) {
    }

    /** 视图首次进入窗口时（已在窗口中则马上）回调一次 onExposed */
    public static void exposeOnAttach(View view, Runnable onExposed) {
        if (view.isAttachedToWindow()) {
            post(onExposed);
            return;
        }
        StandInViews.exposeOnAttach(view, onExposed);
    }
}
