/*
 * Hook for the app's own analytics; it receives each SDK event name with its properties as JSON.
 */
package com.telmeno.core.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/**
 * 应用接入的第三方统计：SDK 的统计事件同时交给它上报
 */
public interface IThirdPartyStatistics {

    void execUpload(Context context, String eventName, JSONObject property);
}
