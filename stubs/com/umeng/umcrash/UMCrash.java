/*
 * Stand-in for UMeng Crash's UMCrash (com.umeng.umsdk:apm), which no registry here serves:
 * keeps the app version and the callback in memory; no crash capture, no network.
 */
package com.umeng.umcrash;

public class UMCrash {

    static String appVersion;
    static String appSubVersion;
    static String appBuildId;
    static UMCrashCallback callback;

    public static void setAppVersion(String version, String subVersion, String buildId) {
        appVersion = version;
        appSubVersion = subVersion;
        appBuildId = buildId;
    }

    public static void registerUMCrashCallback(UMCrashCallback crashCallback) {
        callback = crashCallback;
    }
}
