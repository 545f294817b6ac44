/*
 * A functional interface, so a lambda can be passed to setExitHandler.
 */
package com.telmeno.core.support.api;

/**
 * 游客时长用尽等需要退出应用时的处理
 */
@FunctionalInterface
public interface ExitHandler {

    void onTouristTimeoutAndExitApp();
}
