/*
 * Sends the withdraw calls as POST requests under the base path from getPath, each with its own
 * suffix. Every body starts from params with configId, built in body. withdraw and bindAndWithdraw
 * add withdrawId, and the bind call also adds type. Results and errors go straight back through
 * the Volley listeners the caller passes.
 */
package com.telmeno.core.support.functions.withdraw.controller;

import android.content.Context;

import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现接口：请求体附上公共参数（phead）POST 到 SDK 服务器的提现服务
 */
public class WithdrawNetController extends BaseNetController {

    public WithdrawNetController(Context context) {
        super(context);
    }

    @Override
    protected String getPath() {
        return "/api/withdraw";
    }

    /** 提现记录 */
    public void fetchRecordList(String configId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post("/record/list", body(configId), listener, errorListener);
    }

    /** 提现任务 */
    public void fetchTaskList(String configId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post("/task/list", body(configId), listener, errorListener);
    }

    /** 提现到已绑定的微信 */
    public void withdraw(String withdrawId, String configId, Response.Listener<JSONObject> listener,
                         Response.ErrorListener errorListener) {
        JSONObject body = body(configId);
        try {
            body.put("withdrawId", withdrawId);
        } catch (JSONException e) {
            // If put throws, the trace is printed and the request is still sent without
            // withdrawId.
            e.printStackTrace();
        }
        // The empty suffix gives the plain withdraw call no sub-path, unlike /bind, /record/list
        // and /task/list.
        post("", body, listener, errorListener);
    }

    /** 按类型（1 微信，2 支付宝）绑定并提现 */
    public void bindAndWithdraw(int type, String withdrawId, String configId, Response.Listener<JSONObject> listener,
                                Response.ErrorListener errorListener) {
        JSONObject body = body(configId);
        try {
            // The puts are chained, so if the first throws, type is not added either, and the
            // request still goes out.
            body.put("withdrawId", withdrawId).put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post("/bind", body, listener, errorListener);
    }

    private static JSONObject body(String configId) {
        return params("configId", configId);
    }
}
