package com.syvetor.business.statistics;

/**
 * 统计事件的属性键
 */
public class PageKeys {
    /**
     * 分享事件：分享渠道
     */
    public static final String sessionKeyS = "share_type";
}
