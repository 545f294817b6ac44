/*
 * Stand-in for the CSJ (Pangle) SDK (com.bytedance.sdk.openadsdk, a vendor AAR no registry here serves).
 */
package com.bytedance.sdk.openadsdk;

/** SDK 常量 */
public class TTAdConstant {

    /** 全屏视频的展示场景 */
    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
