/*
 * Pulls out the text after a start marker, cut at an end marker when one lies after the start.
 */
package com.syvetor.business.utils;

import com.syvetor.vipgift.StringDecoder;

public class TextExtractor {

    /**
     * input must be non-null, and the code assumes the start marker is six characters long.
     */
    public static String extractBetween(String input) {
        int start = input.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (start != -1) {
            // The end marker is searched from the start of input, so this first match can lie
            // before the start marker.
            int endFirst = input.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (endFirst != -1) {
                // 跳过长度为6的起始标记
                int startIndex = start + 6;
                // Example: a start at 2 gives startIndex 8. An end at 5 fails this test, so a last
                // end at 20 yields substring(8, 20); with no end after 8, everything from 8 onward
                // is returned.
                if (startIndex <= endFirst) {
                    // 结束标记位于起始标记之后
                    return input.substring(startIndex, endFirst);
                } else {
                    // 否则尝试使用最后一个结束标记
                    int endSecond = input.lastIndexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (endSecond != -1 && startIndex < endSecond) {
                        return input.substring(startIndex, endSecond);
                    }
                }
            }
            // 取起始标记之后的全部内容
            return input.substring(start + 6);
        }
        // Reached only when the start marker does not occur.
        return null; // 如果没有找到符合条件的起始点
    }
}
