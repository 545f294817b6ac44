package com.telmeno.core.adcore.core;

/**
 * SDK 入口
 */
public class j {

    private static MdidInfo mdidInfo;

    /**
     * 设备补充标识；设备未提供时为 null
     */
    public static MdidInfo w() {
        return mdidInfo;
    }
}
