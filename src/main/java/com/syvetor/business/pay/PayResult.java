/*
 * Wraps a key/value payment result map into three string fields; the constructor picks each field
 * by matching map keys against decoded names, and the getters and toString only read what it
 * stored.
 */
package com.syvetor.business.pay;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

/**
 * 支付返回结果对象
 */
public class PayResult {
    private String resultCode;
    private String resultMemo;
    private String result;

    /**
     * With a null map all three fields stay null; keys matching none of the decoded names are
     * ignored, and because map keys are unique and the branches are exclusive, each field is
     * assigned at most once.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }

        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                resultCode = rawResult.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                resultMemo = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        // Decoded labels are joined with the three fields; any field left unset appears as the
        // text null, since Java string concatenation prints null references that way.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + resultCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + resultMemo + StringDecoder.decode(new byte[]{}, new byte[]{}) + result + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * @return the resultCode
     */
    public String getResultCode() {
        return resultCode;
    }

    /**
     * @return the memo
     */
    public String getResultMemo() {
        return resultMemo;
    }

    /**
     * @return the result
     */
    public String getResult() {
        return result;
    }
}
