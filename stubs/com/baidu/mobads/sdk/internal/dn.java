/*
 * Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api, a vendor AAR no registry here serves).
 */
package com.baidu.mobads.sdk.internal;

/** SDK 内部的开屏广告对象（只作类型） */
public class dn {
}
