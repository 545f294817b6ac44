/*
 * One shared instance forwards each execUpload to a delegate created lazily from the class named
 * in AdCore's params. Until that class is known, events are dropped without error.
 */
package com.telmeno.core.statistics.third_party;

import android.content.Context;

import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.i;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

/**
 * SDK 的统计事件同时交给应用接入的第三方统计（初始化参数 a(Class) 指定的实现）；应用没有接入时不做什么
 */
public class ThirdPartyStatistics implements IThirdPartyStatistics {

    private static final ThirdPartyStatistics INSTANCE = new ThirdPartyStatistics();

    private IThirdPartyStatistics statistics;

    public static ThirdPartyStatistics getInstance() {
        return INSTANCE;
    }

    @Override
    public void execUpload(Context context, String eventName, JSONObject property) {
        IThirdPartyStatistics target = target();
        if (target != null) {
            target.execUpload(context, eventName, property);
        }
    }

    /**
     * synchronized so that concurrent first uploads create a single delegate. While params or the
     * class are missing, it returns null and retries on the next call, and a class without an
     * accessible no-argument constructor throws IllegalStateException.
     */
    private synchronized IThirdPartyStatistics target() {
        i params = AdCore.getParams();
        if (statistics == null && params != null && params.getThirdPartyStatisticsClass() != null) {
            try {
                statistics = params.getThirdPartyStatisticsClass().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return statistics;
    }
}
