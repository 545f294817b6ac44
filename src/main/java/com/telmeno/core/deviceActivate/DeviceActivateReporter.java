/*
 * Singleton that wraps a type and a value in JSON and sends them as a device_activate_report event
 * through StatisticsController.
 */
package com.telmeno.core.deviceActivate;

import com.telmeno.core.adcore.ad.controller.StatisticsController;
import com.telmeno.core.adcore.core.AdConfig;

import org.json.JSONException;
import org.json.JSONObject;

/** 把广告上报策略算出的值（按类型）报给 SDK 服务器，用于激活归因 */
public class DeviceActivateReporter {

    private static final DeviceActivateReporter INSTANCE = new DeviceActivateReporter();

    public static DeviceActivateReporter getInstance() {
        return INSTANCE;
    }

    public void report(int type, String value) {
        JSONObject params = new JSONObject();
        try {
            params.put("type", type);
            params.put("value", value);
        } catch (JSONException e) {
            // With literal keys and an int or String value, put has no input that fails, so the
            // checked exception is rethrown unchecked instead of being handled.
            throw new IllegalStateException(e);
        }
        StatisticsController.getInstance(AdConfig.getApplication()).uploadEvent("device_activate_report", params);
    }
}
