/*
 * Parses the activation JSON with lenient defaults: a missing code becomes -1, a missing isNature
 * becomes true, missing strings become empty, and a missing attributionCount becomes 0.
 */
package com.telmeno.core.deviceActivate;

import org.json.JSONObject;

/**
 * 设备激活结果：code 为 200 时成功
 */
public class DeviceActivateBean {

    public int code;
    public boolean isNatureChannel;
    public String activityChannel;
    public int attributionCount;
    public String winningIdea;

    public boolean isNature() {
        return isNatureChannel;
    }

    static DeviceActivateBean fromJson(JSONObject json) {
        DeviceActivateBean bean = new DeviceActivateBean();
        bean.code = json.optInt("code", -1);
        // Defaulting to true means an incomplete reply still counts as natural traffic.
        bean.isNatureChannel = json.optBoolean("isNature", true);
        bean.activityChannel = json.optString("activityChannel", "");
        bean.attributionCount = json.optInt("attributionCount");
        bean.winningIdea = json.optString("winningIdea", "");
        return bean;
    }
}
