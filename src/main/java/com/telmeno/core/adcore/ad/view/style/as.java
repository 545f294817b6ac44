/*
 * Declares only the four setters; each implementing renderer decides how to display the values.
 */
package com.telmeno.core.adcore.ad.view.style;

/**
 * 能显示下载类广告应用信息的渲染器：a 版本号，b 开发者，c 权限地址，d 隐私协议地址
 */
public interface as {

    void a(String versionName);

    void b(String authorName);

    void c(String permissionsUrl);

    void d(String privacyAgreementUrl);
}
