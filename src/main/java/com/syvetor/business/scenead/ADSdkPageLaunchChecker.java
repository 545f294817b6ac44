/*
 * Returns true, which intercepts the run, exactly when j.isPrivacyAccepted() is false; the
 * runnable itself is not inspected.
 */
package com.syvetor.business.scenead;

import com.telmeno.core.adcore.core.j;

import unnamed.RunInterceptor;

/**
 * 广告 SDK 打开自己的页面前的检查：用户同意隐私协议前拦下
 */
public class ADSdkPageLaunchChecker implements RunInterceptor<Runnable> {

    @Override
    public boolean interceptRun(Runnable runnable) {
        return !j.isPrivacyAccepted();
    }
}
