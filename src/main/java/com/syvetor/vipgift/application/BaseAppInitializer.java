package com.syvetor.vipgift.application;

import android.app.Application;

/**
 * 应用启动时的初始化
 */
public abstract class BaseAppInitializer {

    protected final Application application;

    public BaseAppInitializer(Application application) {
        this.application = application;
    }

    public abstract void initUmengSdk();
}
