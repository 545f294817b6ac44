/*
 * Forwards content to AesUtils.encrypt under the class's fixed KEY; any exception from it reaches
 * the caller unchanged.
 */
package com.telmeno.core.encode;

import unnamed.AesUtils;

/**
 * SDK 的设备标识加密（AES）
 */
public class AESUtils {

    /** The SDK's own key; none is configured in this build, so AesUtils answers its empty result. */
    private static final String KEY = "";

    public static String encrypt(String content) throws Exception {
        return AesUtils.encrypt(KEY, content);
    }
}
