package com.syvetor.business.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugSwitch;
import unnamed.MainThreadPoster;

/**
 * 路由跳转工具类
 */
public class RouteNavigator {
    public static void routeTo(String route, Context context){
        if(DebugSwitch.isEnabled()){
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), "" + route);
        }

        if(TextUtils.isEmpty(route)){
            return;
        }

        try {
            ARouter.getInstance().build(Uri.parse(route)).navigation(context, new NavCallback() {
                @Override
                public void onLost(Postcard postcard) {
                    super.onLost(postcard);
                    trackLostRoute(postcard);
                }

                @Override
                public void onArrival(Postcard postcard) {
                }
            });
        }catch (Exception e){
            e.printStackTrace();

            if(DebugSwitch.isEnabled()){
                MainThreadPoster.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.show(context, e.getMessage());
                    }
                });
            }else{
                MainThreadPoster.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
        }
    }

    public static void routeWithTransition(String route, Activity activity, int enterAnim, int exitAnim) {
        if(DebugSwitch.isEnabled()){
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), "" + route);
        }

        if(TextUtils.isEmpty(route)){
            return;
        }

        try {
            ARouter.getInstance().build(Uri.parse(route)).withTransition(enterAnim,exitAnim).navigation(activity, new NavCallback() {
                @Override
                public void onLost(Postcard postcard) {
                    super.onLost(postcard);
                    trackLostRoute(postcard);
                }

                @Override
                public void onArrival(Postcard postcard) {
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            final Context appContext = activity.getApplicationContext();
            if(DebugSwitch.isEnabled()){
                MainThreadPoster.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.show(appContext, e.getMessage());
                    }
                });
            }else{
                MainThreadPoster.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.show(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
        }
    }

    private static void trackLostRoute(Postcard postcard) {
        Uri uri = postcard.getUri();
        if(!DebugSwitch.isEnabled() && uri != null){
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uri.toString());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 跳转的同时，需要给下一页一个参数
     */
    public static void navigateWithParams(String params, String tagName) {
        ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), tagName)
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), params)
                .navigation();
    }

    /**
     * 通过路由获取 Fragment
     */
    public static Fragment getFragment(String path) {
        return (Fragment) ARouter.getInstance().build(path).navigation();
    }
}
