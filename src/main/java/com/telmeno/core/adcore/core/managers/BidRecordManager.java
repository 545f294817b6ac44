/*
 * Keeps, for each position type, the source type and eCPM of the last ad passed to record(), and
 * turns that entry into a string map for Baidu requests. Both methods lock the single shared
 * instance, so a read never sees a half-written entry.
 */
package com.telmeno.core.adcore.core.managers;

import android.util.ArrayMap;

import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * 按广告位类型记下最近一次展示的广告（平台与 eCPM），百度请求时作为自定义参数带上
 */
public class BidRecordManager {

    private static final BidRecordManager INSTANCE = new BidRecordManager();

    /**
     * Each value is a two-element array: index 0 holds the source type and index 1 holds the eCPM
     * as text.
     */
    private final Map<Integer, String[]> lastShown = new HashMap<>();

    public static BidRecordManager getInstance() {
        return INSTANCE;
    }

    /** 记录一次展示 */
    public synchronized void record(AdLoader loader) {
        // Replaces any earlier entry for the same position type, so only the latest ad is kept.
        lastShown.put(loader.getPositionType(),
                new String[]{loader.getSource().getSourceType(), String.valueOf(loader.getEcpm())});
    }

    /** 该广告位类型上次展示的平台与 eCPM；没有记录时为 null */
    public synchronized ArrayMap<String, String> getBaiduParams(int positionType, boolean bidding) {
        // Returns null rather than an empty map until record() has run for this position type, so
        // callers must check the result.
        String[] shown = lastShown.get(positionType);
        if (shown == null) {
            return null;
        }
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("positionType", String.valueOf(positionType));
        params.put("bidding", String.valueOf(bidding));
        params.put("lastSource", shown[0]);
        params.put("lastEcpm", shown[1]);
        return params;
    }
}
