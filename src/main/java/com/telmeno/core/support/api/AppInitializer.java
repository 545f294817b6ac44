/*
 * Single init hook that receives the Application; SupportApi extends it.
 */
package com.telmeno.core.support.api;

import android.app.Application;

/**
 * 模块初始化
 */
public interface AppInitializer {

    void init(Application context);
}
