/*
 * Runnable that records one usage event. It converts the stay length to whole seconds and stores
 * it with the show count in the statistics cache under activity_usage_time.
 */
package com.telmeno.core.common;

import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.statistics.StatisticsManager;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * 页面使用时长事件：把本次停留时长（秒）与当日展示次数记入 SDK 的统计缓存
 */
public class UsageEvent implements Runnable {

    private final long durationMs;
    private final int showCount;

    public UsageEvent(long durationMs, int showCount) {
        this.durationMs = durationMs;
        this.showCount = showCount;
    }

    @Override
    public void run() {
        try {
            JSONObject params = new JSONObject();
            // Integer division truncates: 2999 ms records 2, and 999 ms records 0.
            params.put("duration", durationMs / 1000);
            params.put("show_count", showCount);
            StatisticsManager.getInstance(AdConfig.getContext()).record("activity_usage_time", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
