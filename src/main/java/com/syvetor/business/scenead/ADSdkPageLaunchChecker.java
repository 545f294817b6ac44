package com.syvetor.business.scenead;

import com.telmeno.core.deviceActivate.g;

import unnamed.RunInterceptor;

/**
 * 广告 SDK 打开自己的页面前的检查：用户同意隐私协议前拦下
 */
public class ADSdkPageLaunchChecker implements RunInterceptor<Runnable> {

    @Override
    public boolean interceptRun(Runnable runnable) {
        return g.a().c();
    }
}
