package com.telmeno.core.adcore.ad.data;

import com.telmeno.core.adcore.global.AdSourceType;

/**
 * 已加载广告的信息：平台、形式、广告位与 eCPM
 */
public class b {

    private String sourceType;
    private AdSourceType adType;
    private String positionId;
    private double ecpm;

    /** 广告形式 */
    public AdSourceType b() {
        return adType;
    }

    public void b(String sourceType) {
        this.sourceType = sourceType;
    }

    /** 广告平台 */
    public String c() {
        return sourceType;
    }

    public void a(AdSourceType adType) {
        this.adType = adType;
    }

    /** eCPM（元） */
    public double d() {
        return ecpm;
    }

    public void d(String positionId) {
        this.positionId = positionId;
    }

    /** 应用的广告位 ID */
    public String f() {
        return positionId;
    }

    public void a(double ecpm) {
        this.ecpm = ecpm;
    }

    @Override
    public String toString() {
        return "{source=" + sourceType + ", type=" + adType + ", position=" + positionId + ", ecpm=" + ecpm + "}";
    }
}
