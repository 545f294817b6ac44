package com.telmeno.core.deviceActivate;

import com.telmeno.core.adcore.core.j;

/**
 * 隐私状态：c() 为 true 时用户还没同意隐私协议，请求里不带设备标识
 */
public class g {

    private static final g INSTANCE = new g();

    public static g a() {
        return INSTANCE;
    }

    public boolean c() {
        return !j.isPrivacyAccepted();
    }
}
