/*
 * Static pass-through to ServiceManager.getService that returns the same registered instance.
 */
package com.telmeno.core.base.services;

/**
 * 同 {@link ServiceManager}
 */
public class ServiceLocator {

    public static <T> T getService(Class<T> type) {
        return ServiceManager.getService(type);
    }
}
