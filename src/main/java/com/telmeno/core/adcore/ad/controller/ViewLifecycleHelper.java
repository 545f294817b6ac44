package com.telmeno.core.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

/**
 * 即 {@link AdViewAttachHelper}
 */
public class ViewLifecycleHelper {

    public static void bindDestroy(ViewGroup container, View adView, Runnable destroy) {
        AdViewAttachHelper.bindRelease(container, adView, destroy);
    }
}
