/*
 * Only a holder for the Type enum; it carries no state or methods.
 */
package com.telmeno.core.gdtcore.apk;

/**
 * 广点通广告下载的应用的状态
 */
public class GdtApkType {

    public enum Type {
        /** 已下载、未安装 */
        INSTALL,
        /** 已安装、未打开 */
        OPEN,
        /** 没有待处理的应用 */
        NO_APP
    }
}
