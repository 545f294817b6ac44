/*
 * Counts shows and clicks of reward video ads in an MMKV store and reports them, with values taken
 * from the ad, to AnalyticsHelper. recordShow and recordClick raise the counters held in the
 * companion object and write them back; a stored click count is read back only on the day it was
 * saved. reportImmediate sends the counts with the ad values at once through sendReport.
 * reportDelayed builds a similar event 45 seconds later and adds a page name. Every public method
 * does nothing unless isRewardVideo accepts the worker.
 */
package com.syvetor.business.statistics

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.TimeUtils
import com.syvetor.base.utils.DateUtils
import com.syvetor.business.utils.AnalyticsHelper
import com.syvetor.business.utils.LogUtils
import com.syvetor.vipgift.StringDecoder
import com.telmeno.core.adcore.core.AdWorker
import com.telmeno.core.adcore.global.AdSourceType
import com.tencent.mmkv.MMKV
import kotlin.LazyThreadSafetyMode
import org.json.JSONException
import org.json.JSONObject
import unnamed.MainThreadPoster

class AdStatistics private constructor() {


    /**
     * 激励视频广告展示时，累加展示次数并保存
     */
    fun recordShow(adWorker: AdWorker?) {
        if (isRewardVideo(adWorker)) {
            // The stored total is read before the first increment; e.g. a stored 4 becomes 5 after
            // this call, and 5 is written back under showCountKey.
            if (showCount == 0) {
                loadShowCount()
            }
            ++showCount
            val storage = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            storage?.encode(showCountKey, showCount)
            LogUtils.info(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + showCount);
        }
    }

    /**
     * 激励视频广告被点击时，累加点击次数并保存
     */
    fun recordClick(adWorker: AdWorker?) {
        if (isRewardVideo(adWorker)) {
            // When the in-memory count is 0, loadClickCount skips a count saved on an earlier day,
            // so the first click of a new day yields 1 instead of continuing the old total.
            if (clickCount == 0) {
                loadClickCount()
            }
            ++clickCount
            val storage = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            storage?.encode(clickCountKey, clickCount)
            LogUtils.info(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + clickCount);
        }
    }

    /**
     * 激励视频广告45秒后上报统计数据
     */
    fun reportDelayed(adWorker: AdWorker?, adId: String) {
        if (isRewardVideo(adWorker)) {
            val startTime = TimeUtils.getNowString();
            if (startTime != null){
                LogUtils.info(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + startTime);
            }
            // The runnable captures adWorker and adId, but the counts and page name are read when
            // it runs 45000 ms later, so shows and clicks recorded in between are included.
            MainThreadPoster.postDelayed(Runnable {
                val endTime: String? = TimeUtils.getNowString();
                if (endTime != null){
                    LogUtils.info(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + endTime)
                }
                // These defaults stay when adWorker is null or its source call returns null.
                var ecpm: Int = 0
                var ecpmPrecision: String = "";
                var ecpmValue: Double = 0.0;
                if (adWorker != null) {
                    try {
                        // A non-numeric adId such as "abc" throws and leaves ecpm at 0, while
                        // "120" gives 120.
                        ecpm = adId.toInt()
                    } catch (ignored: Exception) {
                    }
                    val sourceWrapper = adWorker.S()
                    if (sourceWrapper != null) {
                        ecpmValue = sourceWrapper.d()
                        ecpmPrecision = sourceWrapper.c()
                    }
                }

                //延迟45秒后的数据上报
                val json: JSONObject = buildEventJson(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)
                // A failing put is swallowed, so the fields added before it stay and the event is
                // still tracked.
                try {
                    //广告点击次数
                    json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), loadClickCount())
                    //广告展示次数
                    json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), loadShowCount())
                    json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ecpmValue)
                    json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ecpm)
                    json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ecpmPrecision)
                    //当前页面
                    json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), resolvePageName())
                } catch (ignored: Exception) {
                }
                AnalyticsHelper.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), json)
            }, 1000L * 45)
        }
    }

    /**
     * 立即上报激励视频广告的统计数据
     */
    fun reportImmediate(adWorker: AdWorker?, adId: String) {
        if (isRewardVideo(adWorker)) {
            var ecpm: Int = 0
            var ecpmPrecision: String = "";
            var ecpmValue: Double = 0.0;
            if (adWorker != null) {
                try {
                    ecpm = adId.toInt()
                } catch (ignored: Exception) {
                }
                val sourceWrapper = adWorker.S()
                if (sourceWrapper != null) {
                    ecpmValue = sourceWrapper.d()
                    ecpmPrecision = sourceWrapper.c()
                }
            }
            sendReport(ecpmValue, ecpm, ecpmPrecision)
        }
    }

    /**
     * 上报点击次数、展示次数及广告数据
     */
    private fun sendReport(ecpmValue: Double, ecpm: Int, ecpmPrecision: String) {
        // The second argument is written into the body: 1 here and 2 in reportDelayed. Apart from
        // that value and the page field, the two reports carry the same data.
        val json: JSONObject = buildEventJson(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
        try {
            //点击次数
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), loadClickCount())
            //展示次数
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), loadShowCount())
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ecpmValue)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ecpm)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ecpmPrecision)
        } catch (ignored: Exception) {
        }
        // Tracked under REPORT_KEY, whereas reportDelayed passes its own event name.
        AnalyticsHelper.trackEvent(REPORT_KEY, json)
    }

    /**
     * Keeps the initial value when the app is in the background or no top activity is found.
     * Otherwise it picks one of two values by whether the top activity's localClassName contains a
     * fixed substring.
     */
    private fun resolvePageName(): String {
        var result = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (AppUtils.isAppForeground()) {
            val activity = ActivityUtils.getTopActivity()
            if (activity != null) {
                if (activity.localClassName.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    result = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    result = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            }
        }
        return result
    }

    /**
     * Storage is read only while showCount is 0, so a stored 0 is read again on every call, and a
     * store that can't be opened leaves 0.
     */
    private fun loadShowCount(): Int {
        if (showCount == 0) {
            val storage = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (storage != null) {
                showCount = storage.decodeInt(showCountKey, 0)
            }
        }
        return showCount
    }

    /**
     * 同一天内读取已保存的点击次数，换天时只记录新的日期
     */
    private fun loadClickCount(): Int {
        if (clickCount == 0) {
            // If the store can't be opened, this returns 0 without touching the saved date.
            val storage = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: return clickCount
            val oldDateString = deviceIdKey
            val oldDate = storage.decodeString(oldDateString, "")
            val currentDate = DateUtils.getCurrentDate()
            // The key in deviceIdKey holds the date. If the date saved is yesterday's, or empty on
            // first run, today's date is written and clickCount stays 0; the old count stays in
            // storage until recordClick overwrites it.
            if (oldDate == currentDate) {
                clickCount = storage.decodeInt(clickCountKey, 0)
            } else {
                storage.encode(oldDateString, currentDate)
            }
            LogUtils.info(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + clickCount + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + oldDate);
        }
        return clickCount
    }

    private fun isRewardVideo(adWorker: AdWorker?): Boolean {
        // A null at any step of the chain makes the left side null, and the check passes only when
        // it equals REWARD_VIDEO's type value.
        return adWorker?.S()?.b()?.getType() == AdSourceType.REWARD_VIDEO.getType()
    }

    /**
     * A JSONException is printed, and the object is returned with whatever fields were already
     * set.
     */
    private fun buildEventJson(eventId: String, id: Int): JSONObject {
        val json = JSONObject()
        try {
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), eventId)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), id)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return json
    }


    companion object {
        @JvmField
        val logTag: String = StringDecoder.decode(byteArrayOf(), byteArrayOf());
        private val deviceIdKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val clickCountKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val showCountKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val REPORT_KEY: String = StringDecoder.decode(byteArrayOf(), byteArrayOf());
        /**
         * Synchronized lazy creation hands every caller, on any thread, the same single instance.
         */
        private val instance: Lazy<AdStatistics> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdStatistics() }
        /**
         * The counts live in the companion, not the instance, and 0 means they have not been
         * loaded from storage yet.
         */
        private var showCount: Int = 0;
        private var clickCount: Int = 0;

        fun getInstance(): AdStatistics {
            return instance.value
        }
    }
}
