package com.syvetor.business.net;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.SpHelper;

/**
 * 调试时选用的服务器地址（调试工具里切换）；未选时为空
 */
public class NetSettings {

    private static final String KEY_SERVER_HOST = "debug_server_host";
    private static final NetSettings INSTANCE = new NetSettings();

    public static NetSettings getInstance() {
        return INSTANCE;
    }

    public String getCurrentToken() {
        return SpHelper.getAppPrefs(AppHelper.getApplication()).getString(KEY_SERVER_HOST, "");
    }

    public void setServerHost(String host) {
        SpHelper prefs = SpHelper.getAppPrefs(AppHelper.getApplication());
        prefs.putString(KEY_SERVER_HOST, host);
        prefs.commit2();
    }
}
