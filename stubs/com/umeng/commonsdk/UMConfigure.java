/*
 * Stand-in for UMeng's UMConfigure (com.umeng.umsdk:common), which no registry here serves:
 * keeps the settings it is given in memory; no network.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    static boolean logEnabled;
    static boolean preInitialized;
    static boolean initialized;
    static String appKey;
    static String channel;
    static int deviceType;
    static String pushSecret;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
        preInitialized = true;
    }

    public static void init(Context context, String key, String channelName, int type, String secret) {
        appKey = key;
        channel = channelName;
        deviceType = type;
        pushSecret = secret;
        initialized = true;
    }
}
