/*
 * Static helpers for SDK requests: an MD5 signature over a JSON object's text, and UTF-8 Base64
 * encoding and decoding without line breaks.
 */
package com.telmeno.core.encode;

import android.util.Base64;

import com.syvetor.base.utils.Md5Utils;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * SDK 请求的编码：公共参数的签名（参数文本的 MD5，小写十六进制），请求体与响应体的 Base64 编解码
 */
public class EncodeUtils {

    public static String sign(JSONObject params) {
        // The digest covers the exact toString text, so the same pairs in another order give
        // another signature.
        return Md5Utils.getStringMd5(params.toString()).toLowerCase();
    }

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String text) {
        return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
