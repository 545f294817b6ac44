/*
 * Finds the AdSourceType whose number equals the loader's position type by scanning all enum
 * values, returning null for a null loader or no match.
 */
package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.global.AdSourceType;

/**
 * 没有自己声明广告形式的加载器，按广告位类型（编号与 AdSourceType 的一致）取形式；对不上时为 null
 */
public class AdSourceTypeHelper {

    public static AdSourceType getAdSourceType(AdLoader loader) {
        if (loader == null) {
            return null;
        }
        for (AdSourceType type : AdSourceType.values()) {
            if (type.getType() == loader.getPositionType()) {
                return type;
            }
        }
        return null;
    }
}
