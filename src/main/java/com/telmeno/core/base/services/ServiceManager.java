/*
 * Static registry keyed by interface class. Registering the same class again replaces the earlier
 * service, and getService returns null for a class that was never registered.
 */
package com.telmeno.core.base.services;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * SDK 模块服务注册表：按接口取已注册的实现
 */
public class ServiceManager {

    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    public static <T> void registerService(Class<T> type, T service) {
        // A null type or service throws NullPointerException, because ConcurrentHashMap rejects
        // null keys and values.
        SERVICES.put(type, service);
    }

    public static <T> T getService(Class<T> type) {
        return type.cast(SERVICES.get(type));
    }
}
