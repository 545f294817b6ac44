/*
 * Helpers for building Sensors Analytics event properties. They merge one JSON object into
 * another, read the device name through the ad core's application, and map the current screen size
 * to the natural portrait orientation.
 */
package com.telmeno.core.sensorsdata;

import android.view.Surface;

import com.syvetor.business.utils.DeviceInfo;
import com.telmeno.core.adcore.core.AdCore;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * SDK 统计事件里神策分析（Sensors Analytics）格式的属性
 */
public class SensorsDataHelper {

    /** 把 source 的每一项放进 dest（同名项以 source 为准） */
    public static void mergeJson(JSONObject source, JSONObject dest) {
        if (source == null || dest == null) {
            return;
        }
        try {
            for (Iterator<String> it = source.keys(); it.hasNext(); ) {
                String key = it.next();
                dest.put(key, source.opt(key));
            }
        } catch (JSONException e) {
            // A failed put stops the merge midway with an unchecked exception, and the keys copied
            // before it stay in dest.
            throw new IllegalStateException(e);
        }
    }

    /** 设备名，见 {@link DeviceInfo#getDeviceName} */
    public static String getDeviceName() {
        return DeviceInfo.getDeviceName(AdCore.getApplication());
    }

    /** 屏幕自然方向（竖屏）的宽：转了 90°/270° 时取当前的高 */
    public static int getScreenWidth(int rotation, int width, int height) {
        // At ROTATION_90 with width 2340 and height 1080 this returns 1080, the portrait width.
        return rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180 ? width : height;
    }

    /** 屏幕自然方向（竖屏）的高：转了 90°/270° 时取当前的宽 */
    public static int getScreenHeight(int rotation, int width, int height) {
        return rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180 ? height : width;
    }
}
