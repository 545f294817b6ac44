/*
 * Reads the channel from AdConfig's parameters, or returns an empty string when there are none;
 * the result never depends on the context argument.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.i;

/**
 * SDK 的渠道号：初始化参数里应用设置的渠道，未初始化时为空
 */
public class NetUtils {

    public static String getChannelId(Context context) {
        i config = AdConfig.getParams();
        return config == null ? "" : config.getChannel();
    }
}
