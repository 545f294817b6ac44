/*
 * Read-only summary of one ad position request: ids and names of the position, strategy and
 * module, the result code and message, the show state, and the source, placement, eCPM and ad type
 * finally shown, plus timing and counts.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * 一个广告位一次请求的汇总统计：广告位与策略、展示结果、最终展示的广告和用时
 */
public class AdStatisticsExtra {

    private String adPosId;
    private String positionId;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private String vAdPosId;
    private String vAdPosName;
    private String sessionId;
    private String stgId;
    private String stgName;
    private String adModule;
    private String adModuleName;
    private int resultCode;
    private String resultMessage;
    private String sourceId;
    private String placementId;
    /**
     * Integer rather than int, so it can be null when unset, while the int and double fields
     * default to 0.
     */
    private Integer showState;
    private String finalSourceId;
    private String finalPlacementId;
    private double finalEcpm;
    private int finalAdType;
    private long takeTime;
    private int loadedCount;
    private int cacheCount;
    private int passDirect;
    private int passOffset;

    public String getAdPosId() {
        return adPosId;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    public String getVAdPosName() {
        return vAdPosName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getStgId() {
        return stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public String getAdModule() {
        return adModule;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getPlacementId() {
        return placementId;
    }

    /**
     * May return null; unboxing it straight into an int throws.
     */
    public Integer getShowState() {
        return showState;
    }

    public String getFinalSourceId() {
        return finalSourceId;
    }

    public String getFinalPlacementId() {
        return finalPlacementId;
    }

    public double getFinalEcpm() {
        return finalEcpm;
    }

    public int getFinalAdType() {
        return finalAdType;
    }

    public long getTakeTime() {
        return takeTime;
    }

    public int getLoadedCount() {
        return loadedCount;
    }

    public int getCacheCount() {
        return cacheCount;
    }

    public int getPassDirect() {
        return passDirect;
    }

    public int getPassOffset() {
        return passOffset;
    }
}
