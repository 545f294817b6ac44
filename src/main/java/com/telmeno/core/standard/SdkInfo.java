/*
 * Holds the host-supplied SDK version in a static field; a null is stored as an empty string, so
 * getVersion never returns null.
 */
package com.telmeno.core.standard;

/**
 * SDK 版本：由宿主告知（见 AdConfig.setSdkVersion）
 */
public class SdkInfo {

    private static String version = "";

    public static void setVersion(String sdkVersion) {
        version = sdkVersion == null ? "" : sdkVersion;
    }

    public static String getVersion() {
        return version;
    }
}
