/*
 * Turns an AppWXPayBean into an SDK PayReq and reduces SDK responses to (code, message) pairs.
 * startWxPay stores the caller's callback in the WxPayCallbackManager singleton before sending. On
 * both failure paths it reports code 3 at once and clears the stored callback. parseWxResponse
 * maps a BaseResp onto the codes 0 to 3, and postPayResult broadcasts such a pair as a PayEvent on
 * the default EventBus.
 */
package com.syvetor.business.pay;

import android.app.Activity;
import android.util.Pair;

import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.pay.wxpay.WxPayCallback;
import com.syvetor.business.pay.wxpay.WxPayCallbackManager;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付工具类
 */
public class WXPayUtils {

    public static void startWxPay(Activity activity, AppWXPayBean wxPayBean, WxPayCallback wxPayCallback) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, wxPayBean.appId, false);
        // 微信版本需支持支付
        if (wxapi.getWXAppSupportAPI() >= 570425345) {
            WxPayCallbackManager.getInstance().setCallback(wxPayCallback);
            PayReq payReq = new PayReq();
            payReq.appId = wxPayBean.appId;
            payReq.partnerId = wxPayBean.partnerId;
            payReq.prepayId = wxPayBean.prepayId;
            payReq.packageValue = wxPayBean.packageStr;
            payReq.nonceStr = wxPayBean.nonceStr;
            payReq.timeStamp = wxPayBean.timestamp;
            payReq.sign = wxPayBean.sign;
            boolean isSuccess = wxapi.sendReq(payReq);
            // sendReq returning false means the request was not dispatched, so the result is
            // reported here with code 3 and the slot is cleared to avoid leaving a stale callback
            // behind.
            if (!isSuccess) {
                WxPayCallbackManager.getInstance().getCallback().
                        onPayResult(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
                WxPayCallbackManager.getInstance().setCallback(null);
            }
        } else {
            // No callback was registered on this path, so the parameter is called directly;
            // clearing the manager slot still drops any callback left from an earlier payment.
            wxPayCallback.
                    onPayResult(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
            WxPayCallbackManager.getInstance().setCallback(null);
            ToastUtils2.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static Pair<Integer, String> parseWxResponse(BaseResp baseResp) {
        // The decoded default is kept only for responses that are not pay commands, which get code
        // 3.
        String message = StringDecoder.decode(new byte[]{}, new byte[]{});
        int msgId;
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Example trace: errCode -2 gives (1, decoded text), -1 gives (2, ...), 0 gives (0,
            // ...), and any other value such as -5 gives 3 with errStr if it is non-null and
            // non-empty.
            switch (baseResp.errCode) {
                case -2:
                    msgId = 1;
                    message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case -1:
                    msgId = 2;
                    message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case 0:
                    msgId = 0;
                    message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                default:
                    msgId = 3;
                    message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    if (baseResp.errStr != null && !"".equals(baseResp.errStr)) {
                        message = baseResp.errStr;
                    }
                    break;
            }
        } else {
            msgId = 3;
        }
        return Pair.create(msgId, message);
    }

    /**
     * type becomes PayEvent.code; subscribers registered on the default EventBus receive the
     * event.
     */
    public static void postPayResult(int type, String message) {
        PayEvent event = new PayEvent();
        event.code = type;
        event.message = message;
        EventBus.getDefault().post(event);
    }

}
