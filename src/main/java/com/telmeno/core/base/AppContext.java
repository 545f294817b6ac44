/*
 * Static shortcut that returns the Context held by AdConfig and caches nothing itself.
 */
package com.telmeno.core.base;

import android.content.Context;

import com.telmeno.core.adcore.core.AdConfig;

/**
 * SDK 持有的应用 Context，即 {@link AdConfig#getContext()}
 */
public class AppContext {

    public static Context getContext() {
        return AdConfig.getContext();
    }
}
