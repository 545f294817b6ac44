/*
 * PLATFORMS maps each platform name, in insertion order, to one class from its SDK. isInstalled
 * probes that class with Class.forName, and getInfo lists the platforms whose probe fails.
 */
package com.telmeno.core.standard;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * SDK 支持的广告平台，以及其中未接入（SDK 不在类路径上）的平台
 */
public class StandardInfo {

    /** 平台名 → 该平台 SDK 中的一个类 */
    public static final Map<String, String> PLATFORMS = new LinkedHashMap<>();

    static {
        PLATFORMS.put("Baidu", "com.baidu.mobads.sdk.api.BaiduNativeManager");
        PLATFORMS.put("CSJ", "com.bytedance.sdk.openadsdk.TTAdSdk");
        PLATFORMS.put("GDT", "com.qq.e.comm.util.AdError");
        PLATFORMS.put("Kuaishou", "com.kwad.sdk.api.KsAdSDK");
        PLATFORMS.put("Sigmob", "com.sigmob.windad.WindAdError");
    }

    public static boolean isInstalled(String platform) {
        try {
            // An unknown platform name gives a null class name, and the NullPointerException from
            // forName is caught here, so it counts as not installed.
            Class.forName(PLATFORMS.get(platform));
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /** 未接入的平台，每行一个 */
    public static String getInfo() {
        StringBuilder builder = new StringBuilder();
        for (String platform : PLATFORMS.keySet()) {
            if (!isInstalled(platform)) {
                builder.append(platform).append('\n');
            }
        }
        // trim drops the last newline; with GDT and Sigmob missing, the result is two lines, GDT
        // then Sigmob.
        return builder.toString().trim();
    }
}
