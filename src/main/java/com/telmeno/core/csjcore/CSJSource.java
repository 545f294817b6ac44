/*
 * Plugs the CSJ ad platform into the AdSource framework. init starts TTAdSdk with this source's
 * app ID, the configured app name and the debug flag. createLoader hands every slot request to
 * CsjAdLoaderFactory and passes this source along.
 */
package com.telmeno.core.csjcore;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.CsjAdLoaderFactory;

/**
 * 穿山甲：按 adType 由 CsjAdLoaderFactory 建加载器
 */
public class CSJSource extends AdSource {

    public static final String NAME = "CSJ";

    @Override
    public String getSourceType() {
        return NAME;
    }

    @Override
    protected void init(Context context) {
        // When the global params object is absent, the app name is empty instead of causing a
        // NullPointerException.
        String appName = AdConfig.getParams() == null ? "" : AdConfig.getParams().getAppName();
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(getAppId()).appName(appName).debug(AdConfig.isDebug()).build());
    }

    @Override
    protected AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item,
                                    IAdListener listener, AdWorkerParams params, String sceneAdId) {
        return CsjAdLoaderFactory.create(context, this, item, listener, params, sceneAdId);
    }
}
