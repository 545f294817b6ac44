/*
 * Process-wide singleton whose init rebuilds two result lists. One list has a row per platform
 * known to StandardInfo, marking whether it is installed. The other has a row per SDK init
 * parameter, marking whether it is filled in. The getters return the live lists, so a later init
 * changes what earlier callers hold.
 */
package com.telmeno.core.debug.check;

import android.app.Activity;
import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.i;
import com.telmeno.core.standard.StandardInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK 接入检查：各广告平台 SDK 是否接入、SDK 初始化参数是否齐全
 */
public class CheckManager {

    private static final CheckManager INSTANCE = new CheckManager();

    private final List<CheckItem> platformItems = new ArrayList<>();
    private final List<CheckItem> adParamItems = new ArrayList<>();

    public static CheckManager getInstance() {
        return INSTANCE;
    }

    /** 重新检查 */
    public void init(Activity activity) {
        // The list is cleared first so that repeated init calls replace rows instead of appending
        // to them.
        platformItems.clear();
        for (String platform : StandardInfo.PLATFORMS.keySet()) {
            boolean installed = StandardInfo.isInstalled(platform);
            platformItems.add(new CheckItem(platform, installed ? "已接入" : "未接入",
                    installed ? CheckItem.STATUS_OK : CheckItem.STATUS_FAIL));
        }

        adParamItems.clear();
        i params = AdConfig.getParams();
        // Without params, only this init row is added, and it is marked failed.
        addParam("SDK 初始化", params != null ? "已初始化" : "未初始化", params != null);
        if (params != null) {
            addParam("prdId", params.getPrdId(), !TextUtils.isEmpty(params.getPrdId()));
            addParam("channel", params.getChannel(), !TextUtils.isEmpty(params.getChannel()));
            addParam("appName", params.getAppName(), !TextUtils.isEmpty(params.getAppName()));
            // versionCode passes only when it is above 0; a value of 0 or below fails.
            addParam("versionCode", String.valueOf(params.getVersionCode()), params.getVersionCode() > 0);
            Class<?> mainActivity = params.getMainActivityClass();
            // A missing main activity is shown as an empty content string.
            addParam("mainActivity", mainActivity != null ? mainActivity.getName() : "", mainActivity != null);
        }
    }

    private void addParam(String title, String content, boolean ok) {
        adParamItems.add(new CheckItem(title, content, ok ? CheckItem.STATUS_OK : CheckItem.STATUS_FAIL));
    }

    public List<CheckItem> getPlatformItems() {
        return platformItems;
    }

    /**
     * Alias of getPlatformItems that returns the same list instance.
     */
    public List<CheckItem> getAllItems() {
        return getPlatformItems();
    }

    public List<CheckItem> getAdParamItems() {
        return adParamItems;
    }

    /**
     * Alias of getAdParamItems that returns the same list instance.
     */
    public List<CheckItem> getSpecialItems() {
        return getAdParamItems();
    }
}
