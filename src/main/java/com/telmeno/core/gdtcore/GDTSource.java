/*
 * Ad source for the GDT platform. init starts GDTAdSdk with the app ID that AdSource supplies.
 * createLoader passes each loading request, together with this source, to AdWorkerFactory, which
 * chooses the loader.
 */
package com.telmeno.core.gdtcore;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.AdWorkerFactory;

/**
 * 广点通（优量汇）：按 adType 由 AdWorkerFactory 建加载器
 */
public class GDTSource extends AdSource {

    /**
     * The same string as the GDT key in StandardInfo's platform map.
     */
    public static final String NAME = "GDT";

    @Override
    public String getSourceType() {
        return NAME;
    }

    @Override
    protected void init(Context context) {
        GDTAdSdk.init(context, getAppId());
    }

    @Override
    protected AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item,
                                    IAdListener listener, AdWorkerParams params, String sceneAdId) {
        return AdWorkerFactory.createLoader(context, this, item, listener, params, sceneAdId);
    }
}
