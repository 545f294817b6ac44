/*
 * Sends one analytics event whose body holds a fixed name and the fixed number 26, under the key
 * set when the object starts.
 */
package com.syvetor.business.statistics

import com.syvetor.business.utils.AnalyticsHelper
import com.syvetor.vipgift.StringDecoder
import org.json.JSONException
import org.json.JSONObject

object EventReporter {

    private val eventKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    fun reportEvent() {
        val sub = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val subId = 26
        val json = buildJson(sub, subId)
        AnalyticsHelper.trackEvent(eventKey, json)
    }

    /**
     * A JSONException is printed and the partly filled object is still returned, so reportEvent
     * sends whatever was put.
     */
    private fun buildJson(sub: String, subId: Int): JSONObject {
        val json = JSONObject()
        try {
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), sub)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), subId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return json
    }
}
