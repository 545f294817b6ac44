package com.syvetor.business.crashreport;

/**
 * 发生崩溃后与用户的交互方式
 */
public enum ReportingInteractionMode {
    /**
     * 只写崩溃日志，不提示用户
     */
    SILENT,
    /**
     * 写崩溃日志并弹出通知，用户点开后确认是否上报
     */
    NOTIFICATION
}
