package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.global.AdSourceType;

/**
 * 读取加载器的广告形式
 */
public class AdSourceTypeHelper {

    public static AdSourceType getAdSourceType(AdLoader loader) {
        return loader == null ? null : loader.getAdSourceType();
    }
}
