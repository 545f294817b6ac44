/*
 * Stand-in for the GDT (Tencent Ads) SDK (com.qq.e, a vendor AAR no registry here serves).
 */
package com.qq.e.comm.managers;

import android.content.Context;

import java.util.Map;

/** SDK 入口：init 记下应用 ID；未初始化时取不到 buyerId（空串） */
public class GDTAdSdk {

    private static final GDTAdManger MANAGER = new GDTAdManger();
    private static volatile String appId = "";

    public static void init(Context context, String gdtAppId) {
        appId = gdtAppId == null ? "" : gdtAppId;
    }

    public static GDTAdManger getGDTAdManger() {
        return MANAGER;
    }

    public static class GDTAdManger {

        /** 服务端竞价用的买方 ID */
        public String getBuyerId(Map<String, Object> params) {
            return appId.isEmpty() ? "" : "standin-buyer-" + appId;
        }
    }
}
