/*
 * Log categories, each pairing a tag string with a Chinese label for display. LogDebugFactory
 * stores the tags of the categories that are switched on, and isDebugTag checks a tag against that
 * set.
 */
package com.telmeno.core.base.log;

/**
 * SDK 日志分类，调试面板中每类一个开关
 */
public enum LogConfigE {
    USER_TAG("user_tag", "用户信息"),
    AD_LOAD("ad_load", "广告加载"),
    HIGH_ECPM("high_ecpm", "高价广告"),
    AD_SOURCE("ad_source", "广告源"),
    NET_REQUEST("net_request", "网络请求"),
    AD_STATIST_LOG("ad_statist_log", "广告统计"),
    AD_STAT_UPLOAD_TAG("ad_stat_upload", "统计上传"),
    RECORD_AD_SHOW_COUNT("record_ad_show_count", "广告展示次数"),
    INNER_SENSORS_DATA("inner_sensors_data", "神策数据"),
    WIND_CONTROL("wind_control", "风控"),
    PUSH("push", "推送"),
    BEHAVIOR("behavior", "用户行为"),
    AD_LOADER_INTERCEPT("ad_loader_intercept", "广告加载拦截"),
    AD_CACHE_NOTIFY("ad_cache_notify", "广告缓存通知"),
    AD_CACHE_POOL("ad_cache_pool", "广告缓存池");

    /**
     * This string is the key stored and matched in LogDebugFactory.
     */
    private final String value;
    /**
     * Display label only; matching always uses value.
     */
    private final String desc;

    LogConfigE(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    /** 日志 tag */
    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
