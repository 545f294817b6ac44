/*
 * Stand-in for the CSJ (Pangle) SDK (com.bytedance.sdk.openadsdk, a vendor AAR no registry here serves).
 */
package com.bytedance.sdk.openadsdk;

/** 信息流广告数据 */
public class TTFeedAd extends TTNativeAd {

    TTFeedAd(AdSlot slot) {
        super(slot);
    }
}
