/*
 * The constructor reads resultStatus from the raw map and scans the result string's &-separated
 * pairs for three known keys. Unknown pairs are skipped, missing ones leave their field null, and
 * a repeated key keeps its last value.
 */
package com.telmeno.core.support.commonsdk.aliapi;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝 SDK authV2 的返回：resultStatus，以及 result 里 "&" 分隔的 auth_code、result_code、user_id
 */
public class AlipayResult {

    private String resultStatus;
    private String resultCode;
    private String authCode;
    private String userId;

    /**
     * @param removeBrackets 是否去掉值两端的引号
     */
    public AlipayResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            if (pair.startsWith("auth_code=")) {
                authCode = value(pair, removeBrackets);
            } else if (pair.startsWith("result_code=")) {
                resultCode = value(pair, removeBrackets);
            } else if (pair.startsWith("user_id=")) {
                userId = value(pair, removeBrackets);
            }
        }
    }

    private static String value(String pair, boolean removeBrackets) {
        // Only the first '=' splits the pair, so auth_code=a=b gives a=b.
        String value = pair.substring(pair.indexOf('=') + 1);
        // With removeBrackets, "abc" becomes abc; a lone quote is left as it is, since the length
        // check needs two characters.
        if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getUserId() {
        return userId;
    }
}
