package com.telmeno.core.statistics;

import android.content.Context;

/**
 * 混淆名，即 {@link StatisticsManager}
 */
public class b {

    private final StatisticsManager manager;

    private b(StatisticsManager manager) {
        this.manager = manager;
    }

    public static b a(Context context) {
        return new b(StatisticsManager.getInstance(context));
    }

    /** 即 {@link StatisticsManager#reportAdError} */
    public void a(int type, String positionId, String source, String placementId, String msg) {
        manager.reportAdError(type, positionId, source, placementId, msg);
    }
}
