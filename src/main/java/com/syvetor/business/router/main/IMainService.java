/*
 * ARouter service contract for the main module. It builds the main view, submits tasks and Alipay
 * authorization data through Volley, and exposes VIP, login and tab state. The request methods
 * report through their Volley listeners and declare Exception, so callers must catch it.
 */
package com.syvetor.business.router.main;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.android.volley.Response;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;

import org.json.JSONObject;

import unnamed.GiftCallback;
import unnamed.RequestParams;
import unnamed.RetryCallback;

/**
 * 主模块服务
 */
public interface IMainService extends IProvider {

    View createMainView(Context context);

    /**
     * Takes the same RequestParams type as submitTask but has no listeners, so it reports nothing
     * back to the caller.
     */
    void onTaskResult(RequestParams params);

    void submitTask(RequestParams params, Response.Listener<JSONObject> responseListener,
                    Response.ErrorListener errorListener) throws Exception;

    void submitAlipayAuth(AlipayAuthBean alipayAuthBean, Response.Listener<JSONObject> responseListener,
                          Response.ErrorListener errorListener) throws Exception;

    /** 请求支付宝授权参数 */
    void fetchData(Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) throws Exception;

    void postData(String data, Response.Listener<JSONObject> responseListener,
                  Response.ErrorListener errorListener) throws Exception;

    /** 刷新用户资料（没有 token 或已过期时先登录） */
    void refreshMain();

    void handleEvent(GiftCallback callback);

    boolean isVip();

    /** 请求广告开关等场景广告状态 */
    void clearCache();

    void showNoNetworkDialog(Context context, RetryCallback callback);

    void selectTab(int id);

    /** 口令弹窗，通过后打开调试工具 */
    void attachActivity(Activity activity);

    boolean isLoggedIn();
}
