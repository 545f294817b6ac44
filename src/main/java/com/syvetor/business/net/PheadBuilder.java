/*
 * Forwarder: getPhead passes the context and flag straight to
 * RequestParamBuilder.buildDeviceParams and returns the JSON it builds.
 */
package com.syvetor.business.net;

import android.content.Context;

import org.json.JSONObject;

/**
 * 请求公共参数（phead），同 {@link RequestParamBuilder#buildDeviceParams}
 */
public class PheadBuilder {

    public static JSONObject getPhead(Context context, boolean flag) {
        return RequestParamBuilder.buildDeviceParams(context, flag);
    }
}
