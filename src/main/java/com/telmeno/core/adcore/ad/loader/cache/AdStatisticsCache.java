/*
 * Singleton lookup from sdkToken to a statistics bean, backed by a ConcurrentHashMap so reads need
 * no lock.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 按广告的 sdkToken 保存其统计数据，供发奖励时附上
 */
public class AdStatisticsCache {

    private static final AdStatisticsCache INSTANCE = new AdStatisticsCache();

    private final Map<String, StatisticsAdBean> cache = new ConcurrentHashMap<>();

    public static AdStatisticsCache getInstance() {
        return INSTANCE;
    }

    /** 某 sdkToken 的统计数据；token 为空或没有记录时为 null */
    public StatisticsAdBean get(String sdkToken) {
        // ConcurrentHashMap rejects null keys, hence the null check before get.
        return sdkToken == null ? null : cache.get(sdkToken);
    }
}
