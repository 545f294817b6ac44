/*
 * Abstract ad platform. newLoader is the factory entry: it runs init once per instance with the
 * application context while holding the instance lock, then calls createLoader outside the lock.
 * getAppId looks up the cached server config by the platform name.
 */
package com.telmeno.core.adcore.ad.source;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.cache.AdSourceConfigCache;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * 一个广告平台：平台名、服务器下发的应用 ID、平台 SDK 的初始化和按配置项建加载器的工厂
 */
public abstract class AdSource {

    private boolean initialized;

    /** 平台名，与广告位配置的 adSource 一致 */
    public abstract String getSourceType();

    /** 初始化平台 SDK（首次加载前调用一次） */
    protected abstract void init(Context context);

    /** 按配置项建加载器；本平台不支持该形式时返回 null */
    protected abstract AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item,
                                             IAdListener listener, AdWorkerParams params, String sceneAdId);

    public final AdLoader newLoader(Context context, PositionConfigBean.PositionConfigItem item,
                                    IAdListener listener, AdWorkerParams params, String sceneAdId) {
        synchronized (this) {
            if (!initialized) {
                // The flag is set before init, so an init that throws is not retried; concurrent
                // callers wait on the lock until the first init returns.
                initialized = true;
                init(context.getApplicationContext());
            }
        }
        // May be null when the platform does not support the form.
        return createLoader(context, item, listener, params, sceneAdId);
    }

    /** 服务器下发的本平台应用 ID */
    public String getAppId() {
        // Each call copies the whole cache map.
        AdSourceIDConfig config = AdSourceConfigCache.getAdSourceConfigs().get(getSourceType());
        // An unknown platform gives an empty string.
        return config == null ? "" : config.getAppId();
    }
}
