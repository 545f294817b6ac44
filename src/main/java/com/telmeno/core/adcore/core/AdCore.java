/*
 * Static pass-through to the SDK configuration that AdConfig holds: the application, the context,
 * the init params and the debug flag.
 */
package com.telmeno.core.adcore.core;

import android.app.Application;
import android.content.Context;

/**
 * SDK 运行配置，即 {@link AdConfig}
 */
public class AdCore {

    public static Application getApplication() {
        return AdConfig.getApplication();
    }

    public static Context getContext() {
        return AdConfig.getContext();
    }

    public static i getParams() {
        return AdConfig.getParams();
    }

    public static boolean isDebug() {
        return AdConfig.isDebug();
    }

    public static String getProductId() {
        i params = AdConfig.getParams();
        // Returns an empty string only when no params exist at all. Params built without a(String)
        // still return null here.
        return params == null ? "" : params.getPrdId();
    }
}
