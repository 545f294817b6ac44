/*
 * Stores one string under a fixed key in the app-level prefs. saveValue writes with a synchronous
 * commit and does nothing if the prefs can't be opened. loadValue returns an empty string in that
 * case, and also when nothing was saved.
 */
package com.syvetor.business.statistics;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.SpHelper;

/**
 * 保存统计接口返回的值（存在 app 级别的 Prefs 里），供网页读取
 */
public class StatsStore {

    private static final String KEY_STATS_VALUE = "stats_store_value";

    public static void saveValue(String value) {
        SpHelper prefs = SpHelper.getAppPrefs(AppHelper.getApplication());
        if (prefs != null) {
            prefs.putString(KEY_STATS_VALUE, value);
            prefs.commit2();
        }
    }

    public static String loadValue() {
        SpHelper prefs = SpHelper.getAppPrefs(AppHelper.getApplication());
        return prefs != null ? prefs.getString(KEY_STATS_VALUE, "") : "";
    }
}
