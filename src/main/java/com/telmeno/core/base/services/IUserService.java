/*
 * User service contract. Only getWxUserInfo is abstract; the defaults derive the WeChat binding
 * from it and report no Alipay binding and no SDK login.
 */
package com.telmeno.core.base.services;

import android.app.Application;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;

/**
 * SDK 用户服务
 */
public interface IUserService {

    /** SDK 微信登录的结果；没有登录时为 null */
    WxUserLoginResult getWxUserInfo();

    /** 用户归因的时间（应用首次安装的时间），毫秒；取不到时为 0 */
    default long getUserAttributionTime() {
        Application app = AdConfig.getApplication();
        try {
            // Returns firstInstallTime of this app's package. Any failure, including a missing
            // package or a null application, gives 0.
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            return 0;
        }
    }

    /** 用设备参数（phead）登录 SDK 用户；默认没有 SDK 登录，回调失败 */
    default void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        // Calls the error listener straight away with a VolleyError and never calls the success
        // listener; a null error listener throws NullPointerException.
        errorListener.onErrorResponse(new VolleyError("no SDK user login"));
    }

    /** 是否已绑定微信：有 SDK 微信登录的结果即已绑定 */
    default boolean hasBindWxInfo() {
        // Calls getWxUserInfo, so this result changes whenever that does.
        return getWxUserInfo() != null;
    }

    /** 是否已绑定支付宝；默认没有 SDK 支付宝登录 */
    default boolean hasBindAliInfo() {
        return false;
    }
}
