/*
 * Stand-in for UMeng Share's SHARE_MEDIA (com.umeng.umsdk:share-core), which no registry here serves:
 * the platforms the app shares to or logs in with.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA
}
