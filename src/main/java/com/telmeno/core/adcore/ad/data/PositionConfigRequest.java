package com.telmeno.core.adcore.ad.data;

import com.telmeno.core.adcore.ad.loader.cache.AdSourceConfigCache;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.adcore.ad.loader.config.LoaderConfig;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.SdkServer;
import com.telmeno.core.adcore.core.i;

import org.json.JSONObject;

import java.util.Iterator;

import unnamed.AdLoadCallback;
import unnamed.HandlerUtils;
import unnamed.TaskExecutor;

/**
 * 向 SDK 服务器取广告位配置（POST {@value #PATH}），结果在主线程回调。
 * 回复：{"code":200,"data":{"positionId":..,"adConfig":[{"adSource","adType","adId",..}]},
 * "adSources":{"平台名":{"appId":..}},"loaderConfig":{..}}；code 不是 200 时 msg 说明原因。
 */
public class PositionConfigRequest {

    public static final String PATH = "/api/ad/position/config";

    public static void fetch(String positionKey, AdLoadCallback callback) {
        TaskExecutor.execute(() -> {
            PositionConfigBean bean = null;
            int code;
            String msg;
            try {
                JSONObject reply = SdkServer.post(PATH, body(positionKey));
                code = reply.optInt("code", -1);
                msg = reply.optString("msg");
                if (code == 200) {
                    readSources(reply.optJSONObject("adSources"));
                    LoaderConfig.getInstance().update(reply.optJSONObject("loaderConfig"));
                    JSONObject data = reply.optJSONObject("data");
                    bean = data == null ? null : PositionConfigBean.fromJson(data);
                    if (bean == null) {
                        msg = "reply has no position config";
                    }
                }
            } catch (Exception e) {
                code = -1;
                msg = "position config request failed: " + e;
            }
            PositionConfigBean config = bean;
            int errorCode = code;
            String errorMsg = msg;
            HandlerUtils.postToMainThread(() -> {
                if (config != null) {
                    callback.onConfigLoaded(config);
                } else {
                    callback.onError(errorCode, errorMsg);
                }
            });
        });
    }

    private static JSONObject body(String positionKey) throws Exception {
        JSONObject body = new JSONObject();
        body.put("positionId", positionKey);
        i params = AdConfig.getParams();
        if (params != null) {
            body.put("prdId", params.getPrdId());
            body.put("channel", params.getChannel());
        }
        return body;
    }

    private static void readSources(JSONObject sources) {
        if (sources == null) {
            return;
        }
        for (Iterator<String> it = sources.keys(); it.hasNext(); ) {
            String name = it.next();
            JSONObject ids = sources.optJSONObject(name);
            if (ids != null) {
                AdSourceConfigCache.put(name, new AdSourceIDConfig(ids.optString("appId"), ids.optString("appKey")));
            }
        }
    }
}
