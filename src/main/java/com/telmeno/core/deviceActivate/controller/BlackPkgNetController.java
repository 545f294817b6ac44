/*
 * Posts the device's blackbox value as a JSON body to the SDK server's black-package endpoint and
 * hands the reply, or the error, to the caller's two listeners. The URL comes from PATH through
 * the base controller, and the request is built and sent in one chain.
 */
package com.telmeno.core.deviceActivate.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 以设备风险标识向 SDK 服务器查询黑名单包（POST {@value #PATH}）
 */
public class BlackPkgNetController extends BaseNetController {

    public static final String PATH = "/api/device/blackPkg";

    public BlackPkgNetController(Context context) {
        super(context);
    }

    public void requestBlackPkg(String blackbox, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            // A null blackbox removes the key under Android's JSONObject, so the body goes out as
            // an empty object.
            body.put("blackbox", blackbox);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        newRequestBuilder().url(buildRequestUrl(PATH)).method(Request.Method.POST).json(body)
                .success(listener).fail(errorListener).build().request();
    }
}
