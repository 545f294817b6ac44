/*
 * Holds one mutable record of statistics values, written through setters and read back through
 * getters. Setters store the argument as given, with no checks, copying or normalisation, and
 * getters return the field directly, so list and JSON values are shared with the caller. Values
 * that may be unknown use Boolean or Double wrappers, where null means never set, while primitive
 * fields read 0 or false until set. A few price and wait fields start at -1 instead of 0. The
 * class defines no equals or hashCode, so two beans holding identical values are still unequal.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

import org.json.JSONObject;

import java.util.List;

/**
 * 一个广告源一次请求与展示的统计数据
 */
public class StatisticsAdBean {

    /**
     * Fields are plain, non-final and unsynchronised, so if one bean is written from several
     * threads the caller has to order those writes itself.
     */
    private String adPosId;
    private String placementId;
    private String sourceId;
    private int adType;
    private int adPositionType;
    /**
     * Backs both getAdEcpm() and getTrueEcpm(), so setAdEcpm changes what both return; as a
     * primitive it reads 0.0 when never set, unlike promotionPrdEcpm, which reads null.
     */
    private double adEcpm;
    /**
     * Both request timestamps are stored exactly as passed and nothing orders them, so
     * finishRequestTime minus startRequestTime is negative if they are set out of order, e.g.
     * start 2000 and finish 1500 gives -500.
     */
    private long startRequestTime;
    private long finishRequestTime;
    private String placementRequestId;
    private String csjRequestId;
    private String adTitle;
    private String adDesc;
    private String adAppName;
    private String adAppPackageName;
    private String adAppDeveloperName;
    private String adReflectionAbnormalClassName;
    /**
     * Null until setIsShowWithView runs; that setter takes a primitive boolean, so after the first
     * call this field can never be null again through this class.
     */
    private Boolean isShowWithView;
    /**
     * Same three-state rule: null, then true or false once setIsSameResource has been called.
     */
    private Boolean isSameResource;
    /**
     * Same three-state rule, filled by setIsCilckSame.
     */
    private Boolean isCilckSame;
    /**
     * Primitive, unlike the three flags above: an install never reported and one reported as false
     * both read false.
     */
    private boolean install;
    private String positionId;
    private String adPosDbId;
    private String adPosName;
    private String vAdPosId;
    private String vAdPosName;
    private String adPositionTypeName;
    private String adpoolAdposId;
    private int showLimit;
    private double ecpmLimit;
    private int loadMode;
    /**
     * Stores an int hash code, not the object, so the object itself cannot be reached from the
     * bean and two objects with equal hash codes look the same here.
     */
    private int targetAdWorkerHashCode;
    private String sessionId;
    private String reqSessionId;
    private String sourceSessionId;
    private String mSessionId;
    private String stgId;
    private String stgName;
    private String stgType;
    private String crowdId;
    private String adModule;
    private String adModuleName;
    private boolean useLocalStg;
    private int configResultCode;
    private String configResultMessage;
    private String mediation;
    private String mediationId;
    private String priority;
    private int weight;
    /**
     * Starts at -1 rather than Java's default 0, so an untouched bean reports -1 here, not 0.
     */
    private long stratifyBestWaiting = -1;
    private double adEcpmReveal;
    /**
     * Double wrapper, so getPromotionPrdEcpm() can return null; assigning that result to a
     * primitive double unboxes it and throws NullPointerException when it is null.
     */
    private Double promotionPrdEcpm;
    private int adStyle;
    private String adStyleName;
    private int adMode;
    private int adSdkVersionCode;
    private String adSdkVersionName;
    private String aderIds;
    private String adFromId;
    private String advertiser;
    private int fillType;
    private String fillAdpos;
    private int fillCount;
    private int unitRequestNum;
    private int unitRequestType;
    private int preloadType;
    private boolean predict;
    private String predictEcpm;
    private String predictId;
    private boolean openShare;
    private boolean sourceRequestUpload;
    private String bidRange;
    private double bidPrice;
    private int bidLevel;
    private String wtfRange;
    private int wtfLevel;
    private String bidSourceId;
    private String autoStrategyVersion;
    private int autoStrategyType;
    private String cachePlacementId;
    private String cacheSourceId;
    /**
     * Starts at -1 like currentPlacementEcpm and adPoolCachePlacementEcpm below, so these three
     * prices read -1, never 0, when untouched, while adEcpm and bidPrice read 0.0.
     */
    private double cachePlacementEcpm = -1;
    private String cachePlacementPriority;
    private String currentPlacementId;
    private String currentSourceId;
    private double currentPlacementEcpm = -1;
    private String currentPlacementPriority;
    private double adPoolCachePlacementEcpm = -1;
    private String cachePoolStrWhenAdShow;
    private int impressionType;
    private int impressionOrder;
    private int todayImpTimes;
    private int totalImpTimes;
    private long adRequestTake;
    private long s2SRequestPriceTake;
    private long s2SRequestMaterialTake;
    private long cacheTake;
    private long adImpressionTake;
    private long adImpressingTake;
    private long adClickTake;
    private long adCloseTake;
    private long adRewardTake;
    private long adRewardCloseTake;
    /**
     * getEventDataJsonObject() returns this exact JSONObject, not a copy, so a caller that puts
     * keys into it changes the bean's data as well.
     */
    private JSONObject eventDataJsonObject;
    /**
     * Primitive int, so 0 is returned both when no limit type was set and when 0 was set
     * explicitly.
     */
    private int limitType;
    private String limitStg;
    /**
     * setLimitAdId and setLimitPlatform keep the caller's list itself: later adds or removes on
     * that list show through the getters, and null is accepted and returned as is.
     */
    private List<String> limitAdId;
    private List<String> limitPlatform;

    /** 应用的广告位 ID */
    public String getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    /** 平台代码位 ID */
    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /** 广告平台名 */
    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public double getAdEcpm() {
        return adEcpm;
    }

    /** 实际的 eCPM，即 {@link #getAdEcpm()} */
    public double getTrueEcpm() {
        return adEcpm;
    }

    public void setAdEcpm(double adEcpm) {
        this.adEcpm = adEcpm;
    }

    public long getStartRequestTime() {
        return startRequestTime;
    }

    public void setStartRequestTime(long startRequestTime) {
        this.startRequestTime = startRequestTime;
    }

    public long getFinishRequestTime() {
        return finishRequestTime;
    }

    public void setFinishRequestTime(long finishRequestTime) {
        this.finishRequestTime = finishRequestTime;
    }

    public String getPlacementRequestId() {
        return placementRequestId;
    }

    public void setPlacementRequestId(String placementRequestId) {
        this.placementRequestId = placementRequestId;
    }

    public String getCsjRequestId() {
        return csjRequestId;
    }

    public void setCsjRequestId(String csjRequestId) {
        this.csjRequestId = csjRequestId;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdDesc() {
        return adDesc;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public String getAdAppName() {
        return adAppName;
    }

    public void setAdAppName(String adAppName) {
        this.adAppName = adAppName;
    }

    public String getAdAppPackageName() {
        return adAppPackageName;
    }

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
    }

    public String getAdAppDeveloperName() {
        return adAppDeveloperName;
    }

    public void setAdAppDeveloperName(String adAppDeveloperName) {
        this.adAppDeveloperName = adAppDeveloperName;
    }

    public String getAdReflectionAbnormalClassName() {
        return adReflectionAbnormalClassName;
    }

    /** 读取广告主信息失败时的广告对象类名 */
    public void setAdReflectionAbnormalClassName(String adReflectionAbnormalClassName) {
        this.adReflectionAbnormalClassName = adReflectionAbnormalClassName;
    }

    /** 未记录时为 null */
    public Boolean getIsShowWithView() {
        // Returns the wrapper; unboxing it straight into a boolean throws NullPointerException
        // while it is still null, so check for null first, as with getIsSameResource and
        // getIsCilckSame.
        return isShowWithView;
    }

    /** 展示时平台的广告页是否出现 */
    public void setIsShowWithView(boolean isShowWithView) {
        this.isShowWithView = isShowWithView;
    }

    /** 未记录时为 null */
    public Boolean getIsSameResource() {
        return isSameResource;
    }

    /** 与上次展示的素材相同 */
    public void setIsSameResource(boolean isSameResource) {
        this.isSameResource = isSameResource;
    }

    /** 未记录时为 null */
    public Boolean getIsCilckSame() {
        return isCilckSame;
    }

    /** 点击的是与上次点击相同的素材 */
    public void setIsCilckSame(boolean isCilckSame) {
        this.isCilckSame = isCilckSame;
    }

    /** 点击后该应用已安装（安装追踪回报时置为 true） */
    public boolean isInstall() {
        return install;
    }

    public void setInstall(boolean install) {
        this.install = install;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getAdPosDbId() {
        return adPosDbId;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public String getvAdPosId() {
        return vAdPosId;
    }

    public String getvAdPosName() {
        return vAdPosName;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public String getAdpoolAdposId() {
        return adpoolAdposId;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public double getEcpmLimit() {
        return ecpmLimit;
    }

    public int getLoadMode() {
        return loadMode;
    }

    public int getTargetAdWorkerHashCode() {
        return targetAdWorkerHashCode;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getReqSessionId() {
        return reqSessionId;
    }

    public String getSourceSessionId() {
        return sourceSessionId;
    }

    public String getMSessionId() {
        return mSessionId;
    }

    public String getStgId() {
        return stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public String getStgType() {
        return stgType;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public String getAdModule() {
        return adModule;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public boolean isUseLocalStg() {
        return useLocalStg;
    }

    public int getConfigResultCode() {
        return configResultCode;
    }

    public String getConfigResultMessage() {
        return configResultMessage;
    }

    public String getMediation() {
        return mediation;
    }

    public String getMediationId() {
        return mediationId;
    }

    public String getPriority() {
        return priority;
    }

    public int getWeight() {
        return weight;
    }

    public long getStratifyBestWaiting() {
        return stratifyBestWaiting;
    }

    public double getAdEcpmReveal() {
        return adEcpmReveal;
    }

    public Double getPromotionPrdEcpm() {
        return promotionPrdEcpm;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public String getAdStyleName() {
        return adStyleName;
    }

    public int getAdMode() {
        return adMode;
    }

    public int getAdSdkVersionCode() {
        return adSdkVersionCode;
    }

    public String getAdSdkVersionName() {
        return adSdkVersionName;
    }

    public String getAderIds() {
        return aderIds;
    }

    public String getAdFromId() {
        return adFromId;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public int getFillType() {
        return fillType;
    }

    public String getFillAdpos() {
        return fillAdpos;
    }

    public int getFillCount() {
        return fillCount;
    }

    public int getUnitRequestNum() {
        return unitRequestNum;
    }

    public int getUnitRequestType() {
        return unitRequestType;
    }

    public int getPreloadType() {
        return preloadType;
    }

    public boolean isPredict() {
        return predict;
    }

    public String getPredictEcpm() {
        return predictEcpm;
    }

    public String getPredictId() {
        return predictId;
    }

    public boolean isOpenShare() {
        return openShare;
    }

    public boolean isSourceRequestUpload() {
        return sourceRequestUpload;
    }

    public String getBidRange() {
        return bidRange;
    }

    public double getBidPrice() {
        return bidPrice;
    }

    public int getBidLevel() {
        return bidLevel;
    }

    public String getWtfRange() {
        return wtfRange;
    }

    public int getWtfLevel() {
        return wtfLevel;
    }

    public String getBidSourceId() {
        return bidSourceId;
    }

    public String getAutoStrategyVersion() {
        return autoStrategyVersion;
    }

    public int getAutoStrategyType() {
        return autoStrategyType;
    }

    public String getCachePlacementId() {
        return cachePlacementId;
    }

    public String getCacheSourceId() {
        return cacheSourceId;
    }

    public double getCachePlacementEcpm() {
        return cachePlacementEcpm;
    }

    public String getCachePlacementPriority() {
        return cachePlacementPriority;
    }

    public String getCurrentPlacementId() {
        return currentPlacementId;
    }

    public String getCurrentSourceId() {
        return currentSourceId;
    }

    public double getCurrentPlacementEcpm() {
        return currentPlacementEcpm;
    }

    public String getCurrentPlacementPriority() {
        return currentPlacementPriority;
    }

    public double getAdPoolCachePlacementEcpm() {
        return adPoolCachePlacementEcpm;
    }

    public String getCachePoolStrWhenAdShow() {
        return cachePoolStrWhenAdShow;
    }

    public int getImpressionType() {
        return impressionType;
    }

    public int getImpressionOrder() {
        return impressionOrder;
    }

    public int getTodayImpTimes() {
        return todayImpTimes;
    }

    public int getTotalImpTimes() {
        return totalImpTimes;
    }

    public long getAdRequestTake() {
        return adRequestTake;
    }

    public long getS2SRequestPriceTake() {
        return s2SRequestPriceTake;
    }

    public long getS2SRequestMaterialTake() {
        return s2SRequestMaterialTake;
    }

    public long getCacheTake() {
        return cacheTake;
    }

    public long getAdImpressionTake() {
        return adImpressionTake;
    }

    public long getAdImpressingTake() {
        return adImpressingTake;
    }

    public long getAdClickTake() {
        return adClickTake;
    }

    public long getAdCloseTake() {
        return adCloseTake;
    }

    public long getAdRewardTake() {
        return adRewardTake;
    }

    public long getAdRewardCloseTake() {
        return adRewardCloseTake;
    }

    public JSONObject getEventDataJsonObject() {
        return eventDataJsonObject;
    }

    public int getLimitType() {
        return limitType;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public List<String> getLimitAdId() {
        return limitAdId;
    }

    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }
}
