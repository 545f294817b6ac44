/*
 * Singleton over its own private prefs file, net_settings. getCurrentToken returns the stored
 * server host, or an empty string when none was set. setServerHost writes with a synchronous
 * commit. Every call looks the file up through AppHelper, so the application must already be set.
 */
package com.syvetor.business.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvetor.business.utils.AppHelper;

/**
 * 调试时选用的服务器地址（调试工具里切换）；未选时为空。存在自己的文件里，清除应用数据时保留。
 */
public class NetSettings {

    private static final String PREFS = "net_settings";
    private static final String KEY_SERVER_HOST = "server_host";
    private static final NetSettings INSTANCE = new NetSettings();

    public static NetSettings getInstance() {
        return INSTANCE;
    }

    public String getCurrentToken() {
        return prefs().getString(KEY_SERVER_HOST, "");
    }

    public void setServerHost(String host) {
        prefs().edit().putString(KEY_SERVER_HOST, host).commit();
    }

    private static SharedPreferences prefs() {
        return AppHelper.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
