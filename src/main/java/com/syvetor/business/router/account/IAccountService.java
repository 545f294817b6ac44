/*
 * ARouter service contract for the account module: token and user id, stored user info and
 * channel, WeChat and Alipay authorization and binding, and login and logout. Several default
 * methods only forward to an abstract one, so an implementation has to provide just the abstract
 * methods.
 */
package com.syvetor.business.router.account;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.android.volley.Response;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayLoginCallback;

import org.json.JSONObject;

import unnamed.AccountListener;
import unnamed.Callback2;
import unnamed.RequestParams;
import unnamed.UserInfo;

/**
 * 账号服务
 */
public interface IAccountService extends IProvider {

    String getToken();

    String getUserId();

    /** 同 {@link #getUserId()} */
    default String getId() {
        // getId and getAccountId both return getUserId, so overriding getUserId changes all three.
        return getUserId();
    }

    /** 同 {@link #getUserId()} */
    default String getAccountId() {
        return getUserId();
    }

    /** 保存的用户信息，没有时为 null */
    UserInfo getUserInfo();

    /** 保存的渠道 */
    String getChannel();

    /** 设备激活后下发的渠道 */
    void updateActivityChannel(String channel);

    /** 微信授权，结果交给 callback */
    void authorizeWeixin(Context context, Callback2 callback);

    /** 同 {@link #authorizeWeixin} */
    default void login(Context context, Callback2 callback) {
        authorizeWeixin(context, callback);
    }

    /** 支付宝授权，结果交给 callback */
    void authorizeAlipay(Context context, AlipayLoginCallback callback);

    /** 同 {@link #authorizeAlipay} */
    default void login(Context context, AlipayLoginCallback callback) {
        // The login overloads are chosen by callback type: a Callback2 goes to WeChat
        // authorization, an AlipayLoginCallback goes to Alipay.
        authorizeAlipay(context, callback);
    }

    /** 登录：向服务端请求用户信息并保存，结果交给 listener（可为 null） */
    void login(AccountListener listener);

    /** 同 {@link #login(AccountListener)} */
    default void addListener(AccountListener listener) {
        // Each call to this starts a login request; it does more than register the listener.
        login(listener);
    }

    /** 清除保存的用户信息后重新登录 */
    void logout();

    /** 把微信授权信息绑定到当前用户 */
    void bindWeixin(RequestParams params, Response.Listener<JSONObject> listener,
                    Response.ErrorListener errorListener) throws Exception;

    /** 把支付宝授权信息绑定到当前用户 */
    void bindAlipay(AlipayAuthBean bean, Response.Listener<JSONObject> listener,
                    Response.ErrorListener errorListener) throws Exception;

    /** 口令验证后打开调试工具（版本、渠道等包信息） */
    void showPackageInfo(Activity activity);
}
