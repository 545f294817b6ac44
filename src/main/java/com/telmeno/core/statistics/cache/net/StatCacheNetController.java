/*
 * Acts as both StatSink and StatConfig, with record and flush going to a StatDispatcher built
 * around this object. upload wraps each batch with NetConfig.wrapPayload and posts it through
 * SdkServer on the calling thread. A refused or failed post is only logged.
 */
package com.telmeno.core.statistics.cache.net;

import android.content.Context;

import com.telmeno.core.adcore.core.SdkServer;
import com.telmeno.core.base.net.NetConfig;

import org.json.JSONObject;

import unnamed.LogWrapper;
import unnamed.StatConfig;
import unnamed.StatDispatcher;
import unnamed.StatSink;

/**
 * 统计缓存的网络端：事件交给 {@link StatDispatcher} 缓存，攒成一批后附上公共参数（phead）发往 SDK 服务器（POST {@value #PATH}）。
 * 上传在缓存线程上进行；失败只记日志，这批事件已从缓存取出，不再补发。
 */
public class StatCacheNetController implements StatSink, StatConfig {

    public static final String PATH = "/api/statistics/batch";
    private static final String TAG = "StatCache";

    private final StatDispatcher dispatcher;

    public StatCacheNetController(Context context) {
        dispatcher = new StatDispatcher(this);
    }

    @Override
    public void record(String eventName, JSONObject params) {
        dispatcher.record(eventName, params);
    }

    @Override
    public void flush() {
        dispatcher.flush();
    }

    @Override
    public void upload(JSONObject batch) {
        try {
            JSONObject reply = SdkServer.post(PATH, NetConfig.wrapPayload(batch));
            // optInt yields 0 when the reply has no code, so such a reply is logged as refused
            // too; nothing is retried here.
            if (reply.optInt("code") != 200) {
                LogWrapper.logDebug(TAG, "batch refused: " + reply);
            }
        } catch (Exception e) {
            LogWrapper.logDebug(TAG, "batch not uploaded: " + e);
        }
    }
}
