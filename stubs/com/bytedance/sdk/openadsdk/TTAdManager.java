/*
 * Stand-in for the CSJ (Pangle) SDK (com.bytedance.sdk.openadsdk, a vendor AAR no registry here serves).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** 广告管理：建请求对象、取竞价 token */
public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /**
     * A readable string built from the code id and ad type here, unlike the opaque token of the
     * real SDK.
     */
    public String getBiddingToken(AdSlot slot, boolean express, int adType) {
        return "standin-token-" + slot.getCodeId() + "-" + adType;
    }
}
