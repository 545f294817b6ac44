/*
 * Stand-in for UMeng Share's UMShareConfig (com.umeng.umsdk:share-core), which no registry here serves:
 * the share settings the app sets.
 */
package com.umeng.socialize;

public class UMShareConfig {

    boolean needAuthOnGetUserInfo;

    public void isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
    }
}
