/*
 * Callbacks for the SDK's WeChat login: the user login result, the authorization outcome, and the
 * raw WeChat SDK response.
 */
package com.telmeno.core.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * SDK 微信登录的回调
 */
public interface IWxCallback {

    void loginCallback(WxUserLoginResult result);

    /** 微信授权的结果；resultCode 为 0 即授权成功 */
    void onWxLoginAuthorizeResult(WxLoginResult result);

    void onResp(BaseResp resp);
}
