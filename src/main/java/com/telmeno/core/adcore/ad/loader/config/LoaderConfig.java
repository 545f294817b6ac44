/*
 * Process-wide singleton of loader switches. update() merges a JSON object into it, and each
 * absent key keeps its current value, so a partial reply leaves the other settings alone. Fields
 * are volatile, so other threads see each new value, but the fields are written one after another
 * rather than as a group.
 */
package com.telmeno.core.adcore.ad.loader.config;

import org.json.JSONObject;

/**
 * 服务器下发的加载策略开关（随广告位配置一起返回）
 */
public class LoaderConfig {

    private static final LoaderConfig INSTANCE = new LoaderConfig();

    private volatile boolean admPriceReplaceDisabled;
    private volatile boolean primeRitEnabled;
    private volatile String configVersion = "";
    private volatile int biddingMode;
    private volatile boolean openShareEnabled;
    private volatile Double paySharePercent;

    public static LoaderConfig getInstance() {
        return INSTANCE;
    }

    /** 读取服务器回复中的 loaderConfig 项；没有的项保持原值 */
    public void update(JSONObject json) {
        if (json == null) {
            return;
        }
        admPriceReplaceDisabled = json.optBoolean("admPriceReplaceDisabled", admPriceReplaceDisabled);
        primeRitEnabled = json.optBoolean("primeRitEnabled", primeRitEnabled);
        configVersion = json.optString("configVersion", configVersion);
        biddingMode = json.optInt("biddingMode", biddingMode);
        openShareEnabled = json.optBoolean("openShareEnabled", openShareEnabled);
        // Checked with has() because the field is nullable: an absent key keeps the old value
        // (null at first), and a present non-numeric value gives NaN from optDouble.
        if (json.has("paySharePercent")) {
            paySharePercent = json.optDouble("paySharePercent");
        }
    }

    /** 竞价成功后是否不把价格替换进 adm */
    public boolean isAdmPriceReplaceDisabled() {
        return admPriceReplaceDisabled;
    }

    /** 穿山甲请求是否带主代码位与请求序号 */
    public boolean isPrimeRitEnabled() {
        return primeRitEnabled;
    }

    /** 竞价位的竞价方式：1 为服务端竞价（S2S），其他为客户端比价 */
    public int getBiddingMode() {
        return biddingMode;
    }

    public String getConfigVersion() {
        return configVersion;
    }

    /** 是否开启收益分成 */
    public static boolean isOpenShareEnabled() {
        return INSTANCE.openShareEnabled;
    }

    /** 收益分成比例；服务器没有下发时为 null */
    public static Double getPaySharePercent() {
        return INSTANCE.paySharePercent;
    }
}
