/*
 * Singleton that posts activation on a background thread and keeps the last successful result. A
 * reply with code 200 replaces the stored bean. Any other outcome, including a network or parse
 * failure, still reaches the callback but leaves the stored result alone. isNatureChannel reads
 * the stored bean, so it stays true until some activation succeeds.
 */
package com.telmeno.core.deviceActivate;

import android.os.Handler;
import android.os.Looper;

import com.telmeno.core.adcore.core.SdkServer;

import org.json.JSONObject;

/**
 * 设备激活：把设备与渠道参数报给 SDK 服务器，保存它判定的自然量/渠道归因结果。
 * 激活前按自然量对待。
 */
public class DeviceActivateManager {

    /** 激活结果回调，在主线程回调 */
    public interface Callback {
        void onResult(DeviceActivateBean bean);
    }

    private static final DeviceActivateManager INSTANCE = new DeviceActivateManager();

    /**
     * volatile, so the worker thread's write is visible to readers on other threads.
     */
    private volatile DeviceActivateBean activateBean;

    public static DeviceActivateManager getInstance() {
        return INSTANCE;
    }

    public DeviceActivateBean getActivateBean() {
        return activateBean;
    }

    public DeviceActivateBean getDeviceActivateBean() {
        return getActivateBean();
    }

    public boolean isNatureChannel() {
        DeviceActivateBean bean = activateBean;
        return bean == null || bean.isNatureChannel;
    }

    /**
     * @param registerId 1 已有设备信息权限，2 没有
     */
    public void activate(int registerId, JSONObject params, Callback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            DeviceActivateBean bean;
            try {
                // Builds a fresh object from the params text before adding registerId, so the
                // caller's object is not modified.
                JSONObject body = new JSONObject(params.toString()).put("registerId", registerId);
                bean = DeviceActivateBean.fromJson(SdkServer.post("/api/device/activate", body));
            } catch (Exception e) {
                // Any failure becomes a bean with code -1, so the callback always receives a
                // non-null result.
                bean = new DeviceActivateBean();
                bean.code = -1;
            }
            if (bean.code == 200) {
                activateBean = bean;
            }
            DeviceActivateBean result = bean;
            if (callback != null) {
                // Posted to the main looper, so callbacks may touch the UI.
                main.post(() -> callback.onResult(result));
            }
        }, "device-activate").start();
    }
}
