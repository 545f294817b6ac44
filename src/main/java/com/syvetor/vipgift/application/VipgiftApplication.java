package com.syvetor.vipgift.application;

import android.app.Application;

import com.syvetor.business.router.app.AppRouterTarget;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdEventSubscriberIndex;
import unnamed.RouterManager;
import unnamed.WebEventSubscriberIndex;

/**
 * 应用：装上事件订阅索引（每个进程一次），设置路由的应用持有者，然后执行启动初始化
 */
public class VipgiftApplication extends Application {

    public static VipgiftApplication vipgiftApplication;

    static {
        EventBus.builder().addIndex(new AdEventSubscriberIndex()).addIndex(new WebEventSubscriberIndex())
                .installDefaultEventBus();
    }

    private AdAppInitializer applicationProxy;

    @Override
    public void onCreate() {
        super.onCreate();
        vipgiftApplication = this;
        MMKV.initialize(this);
        RouterManager.getInstance().setAppHolder(new AppRouterTarget(this));
        applicationProxy = new AdAppInitializer(this);
        applicationProxy.initUmengSdk();
    }

    public AdAppInitializer getApplicationProxy() {
        return applicationProxy;
    }
}
