package com.telmeno.core.gdtcore.apk;

/**
 * 对广点通广告下载的应用弹出“打开或安装”提示。广点通 SDK 未接入本应用，没有它下载的应用，回调没有应用。
 */
public class b {

    public static void a(a callback) {
        callback.a(GdtApkType.Type.NO_APP);
    }
}
