/*
 * Singleton clock that returns System.currentTimeMillis() of the device; now() is an alias, and no
 * offset is applied here.
 */
package com.syvetor.base.utils;

/**
 * 当前时间（毫秒）
 */
public class ServerClock {

    private static final ServerClock INSTANCE = new ServerClock();

    public static ServerClock getInstance() {
        return INSTANCE;
    }

    public long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public long now() {
        return getCurrentTime();
    }
}
