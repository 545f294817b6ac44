package com.telmeno.core.statistics;

import android.content.Context;

import com.telmeno.core.adcore.ad.controller.StatisticsController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告错误统计：作为 "ad_error" 事件经 {@link StatisticsController} 发往 SDK 服务器
 */
public class StatisticsManager {

    private static volatile StatisticsManager instance;

    private final Context context;

    private StatisticsManager(Context context) {
        this.context = context;
    }

    public static StatisticsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StatisticsManager.class) {
                if (instance == null) {
                    instance = new StatisticsManager(context == null ? null : context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /** 广告出错：type 为错误类别（1 展示中出错），其后是广告位、平台、代码位与错误信息 */
    public void reportAdError(int type, String positionId, String source, String placementId, String msg) {
        JSONObject params = new JSONObject();
        try {
            params.put("type", type);
            params.put("positionId", positionId);
            params.put("source", source);
            params.put("placementId", placementId);
            params.put("msg", msg == null ? "" : msg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        StatisticsController.getInstance(context).uploadEvent("ad_error", params);
    }
}
