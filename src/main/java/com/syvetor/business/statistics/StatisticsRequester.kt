/*
 * Builds and queues a JSON request that reports an integer type to the server, through one shared
 * instance bound to the application context. sendRequest composes the URL from a decoded path and
 * getBaseUrl, adds the type to the outer parameters, wraps them, then queues the request.
 */
package com.syvetor.business.statistics

import com.android.volley.Response
import com.syvetor.business.net.NetCall
import com.syvetor.business.net.NetRequestBase
import com.syvetor.business.net.RequestParamBuilder
import com.syvetor.business.net.ServerJsonRequest
import com.syvetor.business.utils.AppHelper
import com.syvetor.vipgift.StringDecoder
import kotlin.LazyThreadSafetyMode
import org.json.JSONObject
import unnamed.DebugSwitch

class StatisticsRequester : NetRequestBase(AppHelper.getApplication()) {

    companion object {
        /**
         * SYNCHRONIZED means only one instance is built even when several threads call getInstance
         * first.
         */
        private val lazyInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            StatisticsRequester()
        }

        fun getInstance(): StatisticsRequester {
            return lazyInstance
        }
    }

    override fun getBaseUrl(): String = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    /**
     * Declared so Java callers must handle exceptions raised while building the URL or parameters.
     */
    @Throws(Exception::class)
    fun sendRequest(
        type: Int,
        listener: Response.Listener<JSONObject>,
        errorListener: Response.ErrorListener
    ): NetCall {
        val url = RequestParamBuilder.buildTimedParamWithHost(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ),
            getBaseUrl(),
            DebugSwitch.isEnabled()
        )

        // The type is added under a decoded key on top of the context-based outer parameters.
        val param = RequestParamBuilder.buildOuterParams(context)
        param.put(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ), type
        )
        val jsonRequest =
            ServerJsonRequest(url, RequestParamBuilder.wrapJsonObject(param, DebugSwitch.isEnabled()), listener, errorListener).apply {
                setUseSecureHost(true)
            }
        // Queued before the handle is created, so the returned NetCall refers to a request already
        // dispatched.
        requestQueue.add(jsonRequest)
        return NetCall.create(jsonRequest)
    }

}
