/*
 * Immutable app ID and app key for one platform.
 */
package com.telmeno.core.adcore.ad.loader.config;

/**
 * 一个广告平台的应用标识（服务器下发）
 */
public class AdSourceIDConfig {

    private final String appId;
    private final String appKey;

    public AdSourceIDConfig(String appId, String appKey) {
        // Null becomes an empty string, so both getters never return null.
        this.appId = appId == null ? "" : appId;
        this.appKey = appKey == null ? "" : appKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    @Override
    public String toString() {
        return "{appId=" + appId + ", appKey=" + appKey + "}";
    }
}
