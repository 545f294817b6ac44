/*
 * Supplied through the init builder; i.getRequestParams calls it again on every read.
 */
package com.telmeno.core.adcore.core;

import org.json.JSONObject;

/**
 * 应用提供的公共请求参数
 */
public interface RequestParamsProvider {

    JSONObject getRequestParams();
}
