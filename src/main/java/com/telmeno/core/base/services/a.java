package com.telmeno.core.base.services;

/**
 * 同 {@link ServiceManager}：按接口取已注册的 SDK 模块服务
 */
public class a {

    public static <T> T a(Class<T> type) {
        return ServiceManager.getService(type);
    }
}
