/*
 * Main-module service: the application, debug flag, product ID, version code, privacy switches and
 * a list of event names.
 */
package com.telmeno.core.base.services;

import android.app.Application;

import java.util.List;

/**
 * SDK 主模块服务：应用、产品与隐私相关配置
 */
public interface IModuleSceneAdService {

    Application getApplication();

    boolean isDebug();

    String getPrdId();

    int getAppVersionCode();

    boolean isDisableAndroidId();

    boolean isOnlyPreInit();

    List<String> getFilterUploadEventList();
}
