/*
 * Compares one stored property with an expected value; the key, the fallback used when the key is
 * unset, and the expected value are all decoded at each call.
 */
package com.syvetor.main.debug;

import com.syvetor.business.utils.PropertiesStore;
import com.syvetor.vipgift.StringDecoder;

import java.util.Objects;

public class DebugFlagChecker {
    /**
     * @return true 表示配置相等
     */
    public static boolean isConfigMatched() {
        String mValue = PropertiesStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Objects.equals treats two nulls as equal and never throws on a null read, so no separate
        // null check is needed.
        return Objects.equals(mValue, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
