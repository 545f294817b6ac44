/*
 * Baidu ad source. It reports itself as "Baidu", starts the Baidu SDK with this source's app ID
 * and the app name, and hands loader creation to AdLoaderFactory.
 */
package com.telmeno.core.baiducore;

import android.content.Context;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.AdLoaderFactory;

/**
 * 百度联盟：按 adType 由 AdLoaderFactory 建加载器
 */
public class BaiduSource extends AdSource {

    public static final String NAME = "Baidu";

    @Override
    public String getSourceType() {
        return NAME;
    }

    @Override
    protected void init(Context context) {
        // Uses an empty app name when AdConfig has no parameters, so init does not dereference a
        // null config.
        String appName = AdConfig.getParams() == null ? "" : AdConfig.getParams().getAppName();
        // Builds the Baidu config and starts it in one chain; the app ID comes from the inherited
        // getAppId().
        new BDAdConfig.Builder().setAppsid(getAppId()).setAppName(appName).build(context).init();
    }

    @Override
    protected AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item,
                                    IAdListener listener, AdWorkerParams params, String sceneAdId) {
        // Passes this source and every request input unchanged to the factory.
        return AdLoaderFactory.create(context, this, item, listener, params, sceneAdId);
    }
}
