/*
 * Ad source for the Sigmob platform. init starts WindAds with the source's app ID and the app key
 * from the server-sent source configs. createLoader passes each request, with this source, to
 * AdLoaderFactory4.
 */
package com.telmeno.core.sigmobcore;

import android.content.Context;

import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.cache.AdSourceConfigCache;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.AdLoaderFactory4;

/**
 * Sigmob：按 adType 由 AdLoaderFactory4 建加载器
 */
public class SigmobSource extends AdSource {

    /**
     * Also the lookup key into AdSourceConfigCache, so changing it detaches the server config.
     */
    public static final String NAME = "Sigmob";

    @Override
    public String getSourceType() {
        return NAME;
    }

    /** 服务器下发的 Sigmob 应用密钥（初始化 SDK，也用来加密竞价通知里的价格） */
    public String getSigmobAppKey() {
        AdSourceIDConfig config = AdSourceConfigCache.getAdSourceConfigs().get(NAME);
        // With no entry under NAME, an empty string is returned, so init still runs instead of
        // failing on null.
        return config == null ? "" : config.getAppKey();
    }

    @Override
    protected void init(Context context) {
        WindAds.sharedAds().startWithOptions(context, new WindAdOptions(getAppId(), getSigmobAppKey()));
    }

    @Override
    protected AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item,
                                    IAdListener listener, AdWorkerParams params, String sceneAdId) {
        return AdLoaderFactory4.createLoader(context, this, item, listener, params, sceneAdId);
    }
}
