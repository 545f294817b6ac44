/*
 * Stand-in for the Sensors Analytics SDK's auto-track hooks, which no registry here serves: a click on a
 * view or dialog button is tracked as an $AppClick event. The web view hooks (loadUrl2, postUrl2), which in the
 * SDK only attach its H5 tracking bridge after the app's own load call, attach nothing here: H5 tracking is not
 * part of this stand-in.
 */
package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;
import android.view.View;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsDataAutoTrackHelper {

    public static void trackViewOnClick(View view) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("$element_type", view.getClass().getSimpleName());
            properties.put("$element_id", view.getId());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        // Always tracked here, unlike the SDK, which drops $AppClick unless that auto-track type
        // is enabled.
        SensorsDataAPI.sharedInstance().track("$AppClick", properties);
    }

    public static void trackDialog(DialogInterface dialog, int which) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("$element_type", "Dialog");
            properties.put("$element_position", which);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        SensorsDataAPI.sharedInstance().track("$AppClick", properties);
    }

    public static void loadUrl2(View webView, String url) {
    }

    public static void loadUrl2(View webView, String url, Map<String, String> additionalHttpHeaders) {
    }

    public static void postUrl2(View webView, String url, byte[] postData) {
    }
}
