package com.telmeno.core.adcore.ad.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器下发的广告位配置：按顺序尝试的广告源列表（瀑布流）与限制策略
 */
public class PositionConfigBean {

    private String positionId;
    private List<PositionConfigItem> adConfig = new ArrayList<>();
    private String limitStg;
    private List<String> limitAdId = new ArrayList<>();
    private List<String> limitPlatform = new ArrayList<>();

    public static PositionConfigBean fromJson(JSONObject json) {
        PositionConfigBean bean = new PositionConfigBean();
        bean.positionId = json.optString("positionId");
        bean.limitStg = json.optString("limitStg");
        JSONArray items = json.optJSONArray("adConfig");
        for (int i = 0; items != null && i < items.length(); i++) {
            bean.adConfig.add(PositionConfigItem.fromJson(items.optJSONObject(i)));
        }
        readStrings(json.optJSONArray("limitAdId"), bean.limitAdId);
        readStrings(json.optJSONArray("limitPlatform"), bean.limitPlatform);
        return bean;
    }

    private static void readStrings(JSONArray array, List<String> into) {
        for (int i = 0; array != null && i < array.length(); i++) {
            into.add(array.optString(i));
        }
    }

    public String getPositionId() {
        return positionId;
    }

    public List<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public List<String> getLimitAdId() {
        return limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    /**
     * 一个广告源：哪个平台（adSource）、什么形式（adType，由平台的工厂解释）、平台的代码位（adId）
     */
    public static class PositionConfigItem {

        private String adSource;
        private int adType;
        private String adId;
        private int adStyle;
        private int adPositionType;
        private int property;
        private boolean useIcon;
        private double ecpm;

        static PositionConfigItem fromJson(JSONObject json) {
            PositionConfigItem item = new PositionConfigItem();
            if (json != null) {
                item.adSource = json.optString("adSource");
                item.adType = json.optInt("adType");
                item.adId = json.optString("adId");
                item.adStyle = json.optInt("adStyle");
                item.adPositionType = json.optInt("adPositionType");
                item.property = json.optInt("property");
                item.useIcon = json.optBoolean("useIcon");
                item.ecpm = json.optDouble("ecpm", 0);
            }
            return item;
        }

        /** 广告平台名，即 AdSource.getSourceType() */
        public String getAdSource() {
            return adSource;
        }

        public int getAdType() {
            return adType;
        }

        /** 平台的代码位 ID */
        public String getAdId() {
            return adId;
        }

        public int getAdStyle() {
            return adStyle;
        }

        public int getAdPositionType() {
            return adPositionType;
        }

        /** 请求方式：5 为竞价 */
        public int getProperty() {
            return property;
        }

        /** 开屏是否使用点睛（结束后缩为小图标） */
        public boolean isUseIcon() {
            return useIcon;
        }

        /** 配置的 eCPM（元）；竞价项以出价为准 */
        public double getEcpm() {
            return ecpm;
        }
    }
}
