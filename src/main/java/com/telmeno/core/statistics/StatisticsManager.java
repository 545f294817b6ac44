/*
 * Wraps one process-wide StatManager that is set up with the filter from StatFilterFactory. record
 * passes events straight through. reportAdError builds the ad_error parameters, adding the main
 * bid when one is set, before recording them.
 */
package com.telmeno.core.statistics;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StatFilterFactory;
import unnamed.StatManager;

/**
 * 广告错误统计：作为 "ad_error" 事件经 {@link StatManager}（过滤、缓存）攒批发往 SDK 服务器
 */
public class StatisticsManager {

    private static volatile StatisticsManager instance;

    private final StatManager statManager;

    private StatisticsManager(Context context) {
        statManager = StatManager.getInstance(context);
        statManager.init(new StatFilterFactory().createFilter());
    }

    /**
     * Double-checked locking on a volatile field means only the first call's context is used,
     * converted to its application context so no activity is held; later contexts are ignored.
     */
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

    /** 记一条统计事件（进入统计缓存，按批上传） */
    public void record(String eventName, JSONObject params) {
        statManager.record(eventName, params);
    }

    /** 广告出错：type 为错误类别（1 展示中出错），其后是广告位、平台、代码位与错误信息 */
    public void reportAdError(int type, String positionId, String source, String placementId, String msg) {
        JSONObject params = new JSONObject();
        try {
            params.put("type", type);
            // Android's JSONObject drops a key whose value is null, so a missing positionId,
            // source or placementId is simply absent, whereas msg is always sent.
            params.put("positionId", positionId);
            params.put("source", source);
            params.put("placementId", placementId);
            params.put("msg", msg == null ? "" : msg);
            if (!TextUtils.isEmpty(StatisticsHelper.getMainBid())) {
                params.put("mainBid", StatisticsHelper.getMainBid());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        statManager.record("ad_error", params);
    }
}
