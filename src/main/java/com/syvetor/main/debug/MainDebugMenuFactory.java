/*
 * Builds the main debug menu with four buttons: a router navigation carrying one string extra, a
 * WeChat login, an Alipay login whose auth result is submitted through the main service, and a
 * launch of DebugAdShowActivity. Login outcomes are reported to the user as toasts. The Alipay
 * paths report through JSON objects in which the second key holds 0 on errors and cancellation.
 * Callbacks close over the activity passed to createMainDebugModel, so that activity must stay
 * usable while a login or submission is pending.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.volley.VolleyError;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayLoginCallback;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RequestParams;
import unnamed.RouterManager;
import unnamed.WeChatAuthCallbackAdapter;

public class MainDebugMenuFactory {

    public DebugModel createMainDebugModel(Activity activity) {

        DebugModelItem privacyButton = new DebugModelItemButtonFac().createItem(
                new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context context) {
                        // The route path and one string extra are built first, and then navigation
                        // is started with no explicit context.
                        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();
                    }
                });
        DebugModelItem wechatLogin = new DebugModelItemButtonFac().createItem(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                // Login goes through the account service with the captured activity, and each
                // callback calls super before showing its fixed toast.
                RouterManager.getInstance().getAccountService().login(activity, new WeChatAuthCallbackAdapter() {
                    @Override
                    public void onResult(RequestParams requestParams) {
                        super.onResult(requestParams);

                        Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(String errMsg) {
                        super.onError(errMsg);
                        Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        DebugModelItem goAdShowActivity = new DebugModelItemButtonFac().createItem(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                // An explicit intent starts the debug ad screen from the captured activity.
                activity.startActivity(new Intent(activity, DebugAdShowActivity.class));
            }
        });
        DebugModelItem alipayLogin = new DebugModelItemButtonFac().createItem(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {

            @Override
            public void onClick(final Context context) {
                // Login is started with the click's context, while every result toast below uses
                // the captured activity.
                RouterManager.getInstance().getAccountService().login(context, new AlipayLoginCallback() {
                    @Override
                    public void onResult(AlipayAuthBean bean) {
                        try {
                            // On success the response goes to sendSuccess; on failure the
                            // VolleyError goes to sendError, which shows it.
                            RouterManager.getInstance().getMainService().submitAlipayAuth(bean, jsonObject -> sendSuccess(jsonObject),
                                    volleyError -> sendError(activity, volleyError));
                        } catch (Exception e) {
                            e.printStackTrace();
                            JSONObject jsonObject = new JSONObject();
                            // A JSONException from put is only logged, so the toast still shows
                            // whatever keys were added before it, possibly an empty object.
                            try {
                                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                            ToastUtils2.makeText(activity, jsonObject.toString());
                        }
                    }

                    @Override
                    public void onError(String reason) {
                        // The reason is stored unchanged; a null reason removes that key under
                        // org.json rules, leaving only the status key holding 0.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reason);
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ToastUtils2.makeText(activity, jsonObject.toString());
                    }

                    @Override
                    public void onCancel() {
                        // Cancellation produces the same two-key shape as an error, with fixed
                        // text in place of a reason.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ToastUtils2.makeText(activity, jsonObject.toString());
                    }

                    // Builds the success result only; nothing is shown
                    private static void sendSuccess(JSONObject jsonObject) {
                        JSONObject result = new JSONObject();
                        try {
                            // A single key holding 1 marks success, in contrast with the 0 used on
                            // every error and cancel path.
                            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    private static void sendError(Activity activity, VolleyError volleyError) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // A VolleyError with a null message leaves this key absent, so the
                            // toast shows only the status 0.
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), volleyError.getMessage());
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ToastUtils2.makeText(activity, jsonObject.toString());
                    }
                });

            }
        });
        // The Alipay entry is appended before the ad-screen entry, even though it is declared
        // after it.
        return DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(privacyButton)
                .appendItem(wechatLogin)
                .appendItem(alipayLogin)
                .appendItem(goAdShowActivity);
    }
}
