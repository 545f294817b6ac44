package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.SdkServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.HandlerUtils;
import unnamed.LogWrapper;

/**
 * SDK 统计事件：在后台发往 SDK 服务器（POST {@value #PATH}），失败只记日志
 */
public class StatisticsController {

    public static final String PATH = "/api/statistics/event";
    private static final String TAG = "AdStatistics";
    private static volatile StatisticsController instance;
    private final Map<String, Integer> adEventCounts = new ConcurrentHashMap<>();

    private StatisticsController() {
    }

    public static StatisticsController getInstance(Context context) {
        if (instance == null) {
            synchronized (StatisticsController.class) {
                if (instance == null) {
                    instance = new StatisticsController();
                }
            }
        }
        return instance;
    }

    public void uploadEvent(String eventName, JSONObject params) {
        JSONObject body = new JSONObject();
        try {
            body.put("event", eventName);
            body.put("time", System.currentTimeMillis());
            body.put("params", params == null ? new JSONObject() : params);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        HandlerUtils.runInBackground(() -> {
            try {
                SdkServer.post(PATH, body);
            } catch (Exception e) {
                LogWrapper.logDebug(TAG, eventName + " not uploaded: " + e);
            }
        });
    }

    /** 广告事件：带上广告位、平台、代码位、形式与 eCPM */
    public void reportAdEvent(String eventName, StatisticsAdBean bean, String msg) {
        JSONObject params = new JSONObject();
        try {
            params.put("positionId", bean.getAdPosId());
            params.put("source", bean.getSourceId());
            params.put("placementId", bean.getPlacementId());
            params.put("adType", bean.getAdType());
            params.put("ecpm", bean.getAdEcpm());
            params.put("requestTime", Math.max(0, bean.getFinishRequestTime() - bean.getStartRequestTime()));
            params.put("msg", msg == null ? "" : msg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        LogWrapper.logDebug(TAG, eventName + " " + params);
        adEventCounts.merge(eventName, 1, Integer::sum);
        uploadEvent(eventName, params);
    }

    /** 本次运行中报过几次该广告事件 */
    public int getAdEventCount(String eventName) {
        return adEventCounts.getOrDefault(eventName, 0);
    }
}
