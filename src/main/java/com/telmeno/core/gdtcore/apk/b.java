/*
 * a reports NO_APP synchronously on the caller's thread and never calls the callback's b.
 */
package com.telmeno.core.gdtcore.apk;

/**
 * 对广点通广告下载的应用弹出“打开或安装”提示。接入的广点通 SDK（替身）没有下载类广告，不会留下待处理的应用，回调没有应用。
 */
public class b {

    public static void a(a callback) {
        callback.a(GdtApkType.Type.NO_APP);
    }
}
