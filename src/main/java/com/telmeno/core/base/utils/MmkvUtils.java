/*
 * Opens the MMKV store for the given ID through MMKV.mmkvWithID.
 */
package com.telmeno.core.base.utils;

import com.tencent.mmkv.MMKV;

/** 按名字打开 MMKV 存储 */
public class MmkvUtils {

    public static MMKV getMmkv(String name) {
        return MMKV.mmkvWithID(name);
    }
}
