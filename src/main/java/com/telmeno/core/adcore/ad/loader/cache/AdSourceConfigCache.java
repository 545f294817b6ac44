/*
 * Keeps per-platform app identifiers in a static map keyed by platform name. Both methods lock the
 * class, and reads return a copy, so callers can iterate without the lock; a later put for a name
 * replaces the earlier one.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务器下发的各广告平台应用标识，按平台名缓存
 */
public class AdSourceConfigCache {

    private static final Map<String, AdSourceIDConfig> CONFIGS = new HashMap<>();

    public static synchronized Map<String, AdSourceIDConfig> getAdSourceConfigs() {
        return new HashMap<>(CONFIGS);
    }

    public static synchronized void put(String sourceType, AdSourceIDConfig config) {
        CONFIGS.put(sourceType, config);
    }
}
