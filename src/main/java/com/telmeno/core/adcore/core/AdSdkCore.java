/*
 * Narrow static accessor that gives callers the application stored in AdConfig and nothing more.
 */
package com.telmeno.core.adcore.core;

import android.app.Application;

/**
 * SDK 运行配置，即 {@link AdConfig}
 */
public class AdSdkCore {

    public static Application getApplication() {
        return AdConfig.getApplication();
    }
}
