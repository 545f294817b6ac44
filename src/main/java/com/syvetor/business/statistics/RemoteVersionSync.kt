/*
 * Remembers in the default MMKV store the last version a sync request succeeded for, and sends a
 * request only when the asked version is above it. requestSync compares the version with
 * loadCachedVersion. It then hands the version to StatisticsRequester with a success listener that
 * saves it through saveVersion and an error listener that only logs it. cachedVersion mirrors the
 * stored value in memory.
 */
package com.syvetor.business.statistics

import com.android.volley.Response
import com.android.volley.VolleyError
import com.syvetor.business.utils.LogUtils
import com.syvetor.vipgift.StringDecoder
import com.tencent.mmkv.MMKV
import org.json.JSONObject

object RemoteVersionSync {

    @JvmField
    val logTag: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val versionKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * -5 means not yet read; it is also the default when nothing is stored, so a missing key is
     * read again on each call.
     */
    private var cachedVersion: Int = -5;


    const val STATE_IDLE: Int = -1;


    const val STATE_PENDING: Int = -2;


    const val STATE_FAILED: Int = -3;


    const val STATE_FAILED_LOW: Int = -4;

    /**
     * 获取本地缓存的版本号
     */
    private fun loadCachedVersion(): Int {
        if (cachedVersion == -5) {
            cachedVersion = MMKV.defaultMMKV()?.getInt(versionKey, -5) ?: -5
        }
        return cachedVersion
    }

    /**
     * 保存版本号
     */
    private fun saveVersion(version: Int) {
        cachedVersion = version
        MMKV.defaultMMKV()?.putInt(versionKey, version)
        LogUtils.info(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + version)
    }

    /**
     * 版本号大于本地缓存的版本号时请求同步接口
     */
    fun requestSync(version: Int) {
        LogUtils.info(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + version + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + loadCachedVersion())
        // E.g. with 3 cached, version 3 returns here and 4 sends a request. With nothing stored
        // the cache is -5, so any version from -4 up is sent.
        if (version <= loadCachedVersion()) {
            LogUtils.info(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()));
            return;
        }
        try {
            // The version is saved only from the success callback, so after a failure the cache is
            // unchanged and a later call with the same version tries again.
            StatisticsRequester.getInstance().sendRequest(version,  SyncSuccessListener(version), SyncErrorListener(version))
        } catch (e: Exception) {
            e.stackTrace
            LogUtils.error(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + e);
        }
    }

    /**
     * 同步接口调用成功的回调，保存版本号
     */
    private class SyncSuccessListener(version: Int) : Response.Listener<JSONObject> {

        private val version = version;

        override fun onResponse(response: JSONObject) {
            LogUtils.info(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + version);
            saveVersion(version);
        }
    }

    /**
     * 同步接口调用失败的回调
     */
    private class SyncErrorListener(version: Int) : Response.ErrorListener {

        private val version = version

        override fun onErrorResponse(error: VolleyError) {
            LogUtils.warn(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + version)
        }
    }
}
