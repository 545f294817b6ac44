/*
 * Date pattern strings, each paired with a flag that marks patterns meant only for formatting
 * output.
 */
package com.syvetor.base.utils.date;

/**
 * 日期格式；showOnly 的格式只用于输出，不参与解析识别
 */
public enum DateStyle {

    YYYY_MM_DD("yyyy-MM-dd", false),
    HH_MM_SS("HH:mm:ss", false),
    /**
     * The only showOnly pattern; its digits have no separators.
     */
    HH_MM_SS_MERGE("HHmmss", true);

    private final String value;
    private final boolean showOnly;

    DateStyle(String value, boolean showOnly) {
        this.value = value;
        this.showOnly = showOnly;
    }

    public String getValue() {
        return value;
    }

    public boolean isShowOnly() {
        return showOnly;
    }
}
