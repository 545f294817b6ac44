/*
 * Ad source for the Kuaishou platform. init builds a KsAdSDK config from the source's app ID, the
 * host app name and the SDK debug flag. createLoader passes each request, with this source, to
 * AdLoaderFactory3.
 */
package com.telmeno.core.kuaishoucore;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.AdLoaderFactory3;

/**
 * 快手联盟：按 adType 由 AdLoaderFactory3 建加载器
 */
public class KuaishouSource extends AdSource {

    public static final String NAME = "Kuaishou";

    @Override
    public String getSourceType() {
        return NAME;
    }

    @Override
    protected void init(Context context) {
        // Before AdConfig has params, the app name falls back to an empty string instead of
        // failing on null.
        String appName = AdConfig.getParams() == null ? "" : AdConfig.getParams().getAppName();
        KsAdSDK.init(context, new SdkConfig.Builder().appId(getAppId()).appName(appName).debug(AdConfig.isDebug()).build());
    }

    @Override
    protected AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item,
                                    IAdListener listener, AdWorkerParams params, String sceneAdId) {
        return AdLoaderFactory3.createAdLoader(context, this, item, listener, params, sceneAdId);
    }
}
