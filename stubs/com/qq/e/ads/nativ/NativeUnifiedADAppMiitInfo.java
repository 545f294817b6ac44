/*
 * Stand-in for the GDT (Tencent Ads) SDK (com.qq.e, a vendor AAR no registry here serves).
 */
package com.qq.e.ads.nativ;

/** 下载类广告的应用信息（名称、版本、开发者、隐私协议与权限地址） */
public interface NativeUnifiedADAppMiitInfo {

    String getAppName();

    String getVersionName();

    String getAuthorName();

    String getPrivacyAgreement();

    String getPermissionsUrl();
}
