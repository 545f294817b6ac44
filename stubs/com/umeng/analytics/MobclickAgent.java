/*
 * Stand-in for UMeng Analytics' MobclickAgent (com.umeng.umsdk:common), which no registry here serves:
 * keeps the page collection mode in memory and sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    static PageMode pageMode;
    static boolean killed;

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    /**
     * Only sets a flag here, whereas UMeng's onKillProcess saves the pending analytics data before
     * the app ends its own process.
     */
    public static void onKillProcess(Context context) {
        killed = true;
    }
}
