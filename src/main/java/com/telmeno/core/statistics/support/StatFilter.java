/*
 * A single-method check that takes an event's name and parameters.
 */
package com.telmeno.core.statistics.support;

import org.json.JSONObject;

/**
 * 统计事件过滤器：返回 true 的事件不入缓存、不上传
 */
public interface StatFilter {

    boolean shouldFilter(String eventName, JSONObject params);
}
