/*
 * Reports a fixed sequence of numbered funnel steps as analytics events, each sent through
 * AnalyticsHelper.trackEvent under the one EVENT_KEY. Every public report method gets a JSON
 * payload from buildEvent, which holds a name, an integer step code and a flag cached from
 * PrefsManager. Some methods add extra fields or elapsed times, then send the payload and record
 * the step as a float in the shared static currentStage. reportLaunch and reportStageThree stamp
 * launchTime and resumeTime, which addTimings later subtracts from the current clock. Steps 4 to 7
 * are guarded by AtomicBoolean flags so that only the first call in each group sends, and step 7
 * is also skipped once currentStage is 6.0 or higher.
 */
package com.syvetor.business.statistics;

import android.text.TextUtils;

import com.syvetor.business.utils.AnalyticsHelper;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter2 {
    // 事件key
    private static final String EVENT_KEY = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );

    // 流程步骤常量
    private static final float STAGE_1_0 = 1.0f;     // 步骤1
    /**
     * The float step values are only written to currentStage, never into the payload. The payload
     * carries the separate integer code from buildEvent, so 2.1, 2.2 and 2.3 all send 50 and their
     * page variants all send 51.
     */
    private static final float STAGE_2_0 = 2.0f;     // 步骤2
    private static final float STAGE_2_1 = 2.1f;     // 步骤2.1
    private static final float STAGE_2_11 = 2.11f;
    private static final float STAGE_2_12 = 2.12f;
    private static final float STAGE_2_2 = 2.2f;     // 步骤2.2
    private static final float STAGE_2_21 = 2.21f;
    private static final float STAGE_2_22 = 2.22f;
    private static final float STAGE_2_3 = 2.3f;     // 步骤2.3
    private static final float STAGE_2_31 = 2.31f;
    private static final float STAGE_2_32 = 2.32f;
    private static final float STAGE_3_0 = 3.0f;     // 步骤3
    /**
     * Only one of 4.1, 4.2 and 4.3 is ever recorded, because all three share stageFourSent.
     */
    private static final float STAGE_4_1 = 4.1f;     // 步骤4.1
    private static final float STAGE_4_2 = 4.2f;     // 步骤4.2
    private static final float STAGE_4_3 = 4.3f;     // 步骤4.3
    private static final float STAGE_5_1 = 5.1f;     // 步骤5.1
    private static final float STAGE_5_2 = 5.2f;     // 步骤5.2
    /**
     * This is the threshold reportStageSeven compares against: every value below it, including
     * 5.2, still lets step 7 through.
     */
    private static final float STAGE_6_0 = 6.0f;     // 步骤6
    private static final float STAGE_7_0 = 7.0f;     // 步骤7

    // 维护状态
    private static float currentStage = 0.0f;
    /**
     * Epoch milliseconds, set by logLaunchTime and 0 until then. addTimings always subtracts it,
     * so a timing taken before launch equals the raw current time.
     */
    private static long launchTime = 0;
    /**
     * Epoch milliseconds, set by logResumeTime. addTimings reports the resume interval only once
     * this is above 0.
     */
    private static long resumeTime = 0;
    /**
     * Boxed so that null means not yet read. isVip fills it on first use and nothing in this class
     * clears it, so later preference changes are not seen.
     */
    private static Boolean cachedVip = null;

    // 防重复标志
    private static final AtomicBoolean stageSixSent = new AtomicBoolean(false);
    /**
     * Each flag is flipped once by compareAndSet and never reset here, so each guarded step sends
     * at most once per process.
     */
    private static final AtomicBoolean stageSevenSent = new AtomicBoolean(false);
    /**
     * Whichever step-4 method runs first sends; the other two then do nothing.
     */
    private static final AtomicBoolean stageFourSent = new AtomicBoolean(false);
    /**
     * 5.1 and 5.2 share this flag in the same way.
     */
    private static final AtomicBoolean stageFiveSent = new AtomicBoolean(false);

    /**
     * 启动上报步骤1
     */
    public static void reportLaunch() {
        JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        AnalyticsHelper.trackEvent(EVENT_KEY, data);
        // currentStage is set only after trackEvent returns, so the stage records steps already
        // sent.
        currentStage = STAGE_1_0;
        
        // The launch clock starts after sending, so the step-1 event itself carries no timing.
        logLaunchTime();
    }

    /**
     * 上报步骤2
     */
    public static void reportStageTwo() {
        JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
        AnalyticsHelper.trackEvent(EVENT_KEY, data);
        currentStage = STAGE_2_0;
    }

    /**
     * 上报步骤2.1
     */
    public static void reportStageTwoOne() {
        // Code 50 is sent for 2.1, 2.2 and 2.3 alike, so the integer alone does not tell them
        // apart.
        JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        // The value is empty, so TextUtils.isEmpty skips the second put and only the key1 field
        // can be added.
        addNonEmptyFields(data, 
            StringDecoder.decode(new byte[]{}, new byte[]{}), 
            "");  // 空字符串，不会被添加
        
        AnalyticsHelper.trackEvent(EVENT_KEY, data);
        currentStage = STAGE_2_1;
    }

    /**
     * 上报步骤2.1 具体页面
     * @param isFirst true: 2.11, false: 2.12
     */
    public static void reportStageTwoOneVariant(boolean isFirst) {
        // Code 51 marks the page-level variants of steps 2.1, 2.2 and 2.3.
        JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        
        if (isFirst) {
            addNonEmptyFields(data,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{48, -78, 89, -60, 81, -83}, new byte[]{}));
        } else {
            addNonEmptyFields(data,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{31, 28, 107, 112, 66, 10}, new byte[]{}));
        }
        
        AnalyticsHelper.trackEvent(EVENT_KEY, data);
        // The same flag that chose the attached value also picks 2.11 or 2.12.
        if (isFirst) {
            currentStage = STAGE_2_11;
        } else {
            currentStage = STAGE_2_12;
        }
    }

    /**
     * 上报步骤2.2
     */
    public static void reportStageTwoTwo() {
        JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        addNonEmptyFields(data,
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            "");  // 空字符串，不会被添加
        
        AnalyticsHelper.trackEvent(EVENT_KEY, data);
        currentStage = STAGE_2_2;
    }

    /**
     * 上报步骤2.2 具体页面
     * @param isFirst true: 2.21, false: 2.22
     */
    public static void reportStageTwoTwoVariant(boolean isFirst) {
        JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        
        if (isFirst) {
            addNonEmptyFields(data,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{11, 66, 98, 52, 106, 93}, new byte[]{}));
        } else {
            addNonEmptyFields(data,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{53, -126, 65, -18, 104, -108}, new byte[]{}));
        }
        
        AnalyticsHelper.trackEvent(EVENT_KEY, data);
        if (isFirst) {
            currentStage = STAGE_2_21;
        } else {
            currentStage = STAGE_2_22;
        }
    }

    /**
     * 上报步骤2.3
     */
    public static void reportStageTwoThree() {
        JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        addNonEmptyFields(data,
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            "");  // 空字符串，不会被添加
        
        AnalyticsHelper.trackEvent(EVENT_KEY, data);
        currentStage = STAGE_2_3;
    }

    /**
     * 上报步骤2.3 具体页面
     * @param isFirst true: 2.31, false: 2.32
     */
    public static void reportStageTwoThreeVariant(boolean isFirst) {
        JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        
        if (isFirst) {
            addNonEmptyFields(data,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{-9, -81, -98, -39, -106, -80}, new byte[]{}));
        } else {
            addNonEmptyFields(data,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{20, -55, 96, -91, 73, -33}, new byte[]{}));
        }
        
        AnalyticsHelper.trackEvent(EVENT_KEY, data);
        if (isFirst) {
            currentStage = STAGE_2_31;
        } else {
            currentStage = STAGE_2_32;
        }
    }

    /**
     * 上报步骤3
     */
    public static void reportStageThree() {
        JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
        AnalyticsHelper.trackEvent(EVENT_KEY, data);
        currentStage = STAGE_3_0;
        
        // resumeTime is set after sending, so from now on addTimings also reports the interval
        // since this step.
        logResumeTime();
    }

    /**
     * 上报步骤4.1
     * 一次性发射
     */
    public static void reportStageFourOne() {
        // compareAndSet checks and sets in one atomic step, so concurrent step-4 calls still
        // produce a single event.
        if (stageFourSent.compareAndSet(false, true)) {
            JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            // Adds the milliseconds since launch, plus the milliseconds since step 3 if it has
            // run.
            addTimings(data);
            AnalyticsHelper.trackEvent(EVENT_KEY, data);
            currentStage = STAGE_4_1;
        }
    }

    /**
     * 上报步骤4.2
     * 一次性发射
     */
    public static void reportStageFourTwo() {
        if (stageFourSent.compareAndSet(false, true)) {
            JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            addTimings(data);
            AnalyticsHelper.trackEvent(EVENT_KEY, data);
            currentStage = STAGE_4_2;
        }
    }

    /**
     * 上报步骤4.3
     * 一次性发射
     */
    public static void reportStageFourThree() {
        if (stageFourSent.compareAndSet(false, true)) {
            JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            addTimings(data);
            AnalyticsHelper.trackEvent(EVENT_KEY, data);
            currentStage = STAGE_4_3;
        }
    }

    /**
     * 上报步骤5.1
     * 一次性发射
     */
    public static void reportStageFiveOne(boolean result) {
        if (stageFiveSent.compareAndSet(false, true)) {
            JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            addTimings(data);
            try {
                // If this put throws, the error is only printed and the event is still sent,
                // without the result field.
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AnalyticsHelper.trackEvent(EVENT_KEY, data);
            currentStage = STAGE_5_1;
        }
    }

    /**
     * 上报步骤5.2
     * 一次性发射
     */
    public static void reportStageFiveTwo(boolean result) {
        if (stageFiveSent.compareAndSet(false, true)) {
            JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            addTimings(data);
            try {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AnalyticsHelper.trackEvent(EVENT_KEY, data);
            currentStage = STAGE_5_2;
        }
    }
    /**
     * 上报步骤6，附带时间
     * 一次性发射
     */
    public static void reportStageSix() {
        // Shares stageSixSent with reportStageSixSimple, so whichever runs first decides whether
        // step 6 carries timings.
        if (stageSixSent.compareAndSet(false, true)) {
            JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
            addTimings(data);
            AnalyticsHelper.trackEvent(EVENT_KEY, data);
            // Recording 6.0 here makes every later reportStageSeven return early.
            currentStage = STAGE_6_0;
        }
    }

    /**
     * 上报步骤6，不附带时间
     * 一次性发射
     */
    public static void reportStageSixSimple() {
        // Sends no timing fields, unlike reportStageSix.
        if (stageSixSent.compareAndSet(false, true)) {
            JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
            AnalyticsHelper.trackEvent(EVENT_KEY, data);
            currentStage = STAGE_6_0;
        }
    }

    /**
     * 上报步骤7
     * currentStage >= 6.0 return
     * 一次性发射
     */
    public static void reportStageSeven(String source) {
        // After step 6 this returns before touching stageSevenSent. Before any step, currentStage
        // is 0.0, which still lets step 7 send.
        if (currentStage >= STAGE_6_0) return;
        
        if (stageSevenSent.compareAndSet(false, true)) {
            JSONObject data = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
            addTimings(data);
            try {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AnalyticsHelper.trackEvent(EVENT_KEY, data);
            // 7.0 is also at least 6.0, so later calls stop at the gate as well.
            currentStage = STAGE_7_0;
        }
    }

    // 工具方法：构建基础事件数据
    private static JSONObject buildEvent(String keyNameValue, int stageValue) {
        // Fields are added in order. A JSONException part way through returns a partial object
        // rather than null, so callers always get an object.
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), keyNameValue);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stageValue);
            // Through isVip, the preference is read at most once and the same flag goes into every
            // event.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isVip());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    // 工具方法：添加非空字段
    private static void addNonEmptyFields(JSONObject data, String key1, String val1) {
        // buildEvent never returns null, so this guard only matters for other callers.
        if (data == null) {
            return;
        }
        
        try {
            // key1 is not used as a field name; if it is non-empty, it is stored as the value of a
            // fixed field.
            if (!TextUtils.isEmpty(key1)) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key1);
            }

            // TextUtils.isEmpty treats null and "" alike, so either one skips this field.
            if (!TextUtils.isEmpty(val1)) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), val1);
            }
        } catch (Exception e) {
            // A failure in the first put skips the second one, and no error reaches the caller.
            e.printStackTrace();
        }
    }

    // 工具方法：添加时间戳
    private static void addTimings(JSONObject data) {
        if (data == null) return;
        
        try {
            // One clock reading serves both intervals. Example: launch at 1000, resume at 4000 and
            // now 9000 give 8000 and 5000.
            long now = System.currentTimeMillis();
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), now - launchTime);
            
            // A zero value means logResumeTime never ran, so the field is left out rather than
            // holding the raw clock value.
            if (resumeTime > 0) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 
                    now - resumeTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 工具方法：读取并缓存状态
    private static boolean isVip() {
        if (cachedVip == null) {
            // Only the first call reaches PrefsManager; every later call returns the stored value.
            cachedVip = PrefsManager.getInstance().needsVersionMarker();
        }
        return cachedVip.booleanValue();
    }

    // 工具方法：记录启动时间
    public static void logLaunchTime() {
        // The logged time and the stored launchTime come from separate clock reads and can differ
        // slightly.
        LogUtils.log(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis()
        );
        // This method is public, so callers can restart the launch clock without sending step 1.
        launchTime = System.currentTimeMillis();
    }

    // 工具方法：记录唤醒时间
    public static void logResumeTime() {
        LogUtils.log(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis()
        );
        // Each call overwrites the previous value, so a repeated step 3 restarts the resume
        // interval.
        resumeTime = System.currentTimeMillis();
    }
}
