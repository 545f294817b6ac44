/*
 * Plain mutable record of one check row. CheckManager sets status to either STATUS_OK or
 * STATUS_FAIL.
 */
package com.telmeno.core.debug.check;

/**
 * 一项接入检查的结果
 */
public class CheckItem {

    /** 检查通过 */
    public static final int STATUS_OK = Integer.MIN_VALUE;
    /** 检查未通过 */
    public static final int STATUS_FAIL = 1;

    public String title;
    public String content;
    public int status;

    public CheckItem(String title, String content, int status) {
        this.title = title;
        this.content = content;
        this.status = status;
    }
}
