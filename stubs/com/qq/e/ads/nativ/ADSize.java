/*
 * Stand-in for the GDT (Tencent Ads) SDK (com.qq.e, a vendor AAR no registry here serves).
 */
package com.qq.e.ads.nativ;

/** 模板广告的尺寸（dp）；高度可为 AUTO_HEIGHT。替身视图按容器排版，尺寸不起作用 */
public class ADSize {

    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
