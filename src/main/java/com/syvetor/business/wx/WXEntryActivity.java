/*
 * Transit activity for WeChat SDK callbacks: each incoming intent goes to the SDK, which calls
 * onReq or onResp, and every path ends in finish. For a payment response the result is parsed
 * once, delivered to the callback registered with WxPayCallbackManager, and also posted through
 * WXPayUtils.
 */
package com.syvetor.business.wx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.syvetor.business.pay.WXPayUtils;
import com.syvetor.business.pay.wxpay.WxPayCallback;
import com.syvetor.business.pay.wxpay.WxPayCallbackManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AppSettings;

/**
 * 微信回调页：接收微信返回的结果；支付结果交给当前支付回调并以 PayEvent 发出，其余直接关闭
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppSettings.wxAppId, false);
        // handleIntent returns false for an intent the SDK cannot process, so the activity closes
        // at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest intent delivered to the running activity.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Pair<Integer, String> result = WXPayUtils.parseWxResponse(baseResp);
            WxPayCallback callback = WxPayCallbackManager.getInstance().getCallback();
            // The callback is cleared before it is called, so it runs at most once and a later
            // response cannot reach it.
            WxPayCallbackManager.getInstance().setCallback(null);
            if (callback != null) {
                callback.onPayResult(result);
            }
            WXPayUtils.postPayResult(result.first, result.second);
        }
        finish();
    }
}
