/*
 * Maps a null string to an empty one; any other string passes through unchanged.
 */
package com.telmeno.core.base.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /** null 时为空串 */
    public static String safeString(String text) {
        return text == null ? "" : text;
    }
}
