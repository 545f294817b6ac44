package com.telmeno.core.base.services;

import android.content.Context;

/**
 * SDK 配置服务：广告的展示与点击次数
 */
public interface ISdkConfigService {

    /** 本次运行中展示过的广告数 */
    int getAdShowTimes(Context context);

    /** 本次运行中点击过的广告数 */
    int getAdClickTimes(Context context);
}
