/*
 * Obtains a device identifier from the FMAgent SDK and hands it to callers, who may ask for it
 * before the SDK has answered. start configures the SDK and runs its init on a background thread.
 * The identifier can then arrive through the SDK callback or through the direct onEvent call after
 * init; each arrival is kept in eventPair or initPair and passed to deliverResult. requestResult
 * answers at once from those pairs or from a token stored in the last seven days. Otherwise it
 * parks the callback and schedules flushPending after the delay saved by saveTimestamp. The static
 * pendingCallbacks, resultDelivered and lastResult are shared by all these paths.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.TDOption;
import cn.tongdun.android.shell.inter.FMCallback;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.deviceActivate.controller.BlackPkgNetController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 设备识别信息管理类
 */
public class DeviceIdManager {

    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Reset by each start call; every duration reported to EventReporter is elapsedRealtime minus
     * this value, so durations are measured from the most recent start.
     */
    public static long loadTime = SystemClock.elapsedRealtime();

    /**
     * Latest identifier from the SDK callback, tagged SOURCE_EVENT; currentResult prefers it over
     * initPair.
     */
    public static Pair<String, Integer> eventPair = null;
    /**
     * Identifier returned by FMAgent.onEvent after init, tagged SOURCE_INIT; currentResult uses it
     * only while eventPair is still null.
     */
    public static Pair<String, Integer> initPair = null;
    /**
     * SOURCE_NONE is what reportResult receives when callbacks are answered; SOURCE_EVENT and
     * SOURCE_INIT tag where an identifier came from.
     */
    public static final int SOURCE_NONE = -1;
    public static final int SOURCE_EVENT = 0;
    public static final int SOURCE_INIT = 1;


    // 耗时操作在工作线程中执行
    public static void start(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        LogWrapper.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

        loadTime = SystemClock.elapsedRealtime();
        // The builder turns off the installed package list and sensors. The callback is the second
        // route by which an identifier arrives, besides the onEvent call in initSdk.
        TDOption tdOption = new FMAgent.Builder().production(true).disableInstallPackageList().disableSensor().callback(new FMCallback() {

            @Override
            public void onEvent(String blackbox) {
                long currentTimeMillis = System.currentTimeMillis();
                LogWrapper.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + blackbox);
                eventPair = new Pair<>(blackbox, SOURCE_EVENT);
                // deliverResult skips callbacks and the scene report for an empty blackbox, but it
                // still reports timings.
                deliverResult(blackbox, SOURCE_EVENT, loadTime);
                // Only a non-empty blackbox replaces the stored token, so an empty one leaves the
                // earlier token available to the seven-day fallback in requestResult.
                if (!TextUtils.isEmpty(blackbox)) {
                    SettingsStore.setToken(blackbox);
                }
                BlackPkgNetController blackPkgNetController = new BlackPkgNetController(context);
                // This runs on every callback, so each new blackbox, even an empty one, triggers
                // its own request.
                blackPkgNetController.requestBlackPkg(blackbox, null, null);
                long time2 = System.currentTimeMillis() - currentTimeMillis;
                if (time2 > 1689759802598l) {
                    System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).build();

        // Init runs off the calling thread, so start returns before any identifier exists.
        HandlerUtils.runInBackground(() -> initSdk(context, tdOption));
        LogWrapper.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long time2 = System.currentTimeMillis() - currentTimeMillis;
        if (time2 > 1689759802599l) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void initSdk(Context context, TDOption tdOption) {
        long currentTimeMillis = System.currentTimeMillis();
        // A failing init is logged and swallowed, and onEvent is still called afterwards, so
        // initPair is set even then to whatever onEvent returns.
        try {
            FMAgent.init(context, tdOption);
        } catch (Exception e) {
            LogWrapper.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            e.printStackTrace();
        }
        String deviceId = FMAgent.onEvent(context);
        LogWrapper.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId);
        initPair = new Pair<>(deviceId, SOURCE_INIT);
        // Whichever of this path and the SDK callback first finds parked callbacks answers them;
        // the other only reports the scene and timings.
        deliverResult(deviceId, SOURCE_INIT, loadTime);
        long time2 = System.currentTimeMillis() - currentTimeMillis;
        if (time2 > 1689759802599l) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * requestResult reads this value back as the delay in milliseconds before flushPending runs;
     * zero there means answer immediately.
     */
    public static void saveTimestamp(long timestamp) {
        long currentTimeMillis = System.currentTimeMillis();
        LogWrapper.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp);
        SettingsStore.setLastValue(timestamp);
        long time2 = System.currentTimeMillis() - currentTimeMillis;
        if (time2 > 1689759802599l) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 下发结果
     */
    private static void deliverResult(String result, int source, long loadTime) {
        long currentTimeMillis = System.currentTimeMillis();
        // Empty or null results neither answer callbacks nor report a scene, but timings are still
        // reported below.
        if (!TextUtils.isEmpty(result)) {
            // Callbacks are answered only if requestResult parked some and nothing has set the
            // flag. Setting it first stops flushPending from answering them a second time.
            if (pendingCallbacks.size() > 0 && !resultDelivered.get()) {
                resultDelivered.set(true);
                lastResult = result;
                for (ResultCallback pendingCallback : pendingCallbacks) {
                    pendingCallback.onResult(result);
                }
                pendingCallbacks.clear();
                EventReporter.reportResult(false, SOURCE_NONE, (SystemClock.elapsedRealtime() - loadTime));
                LogWrapper.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + result
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + source);
            }
            // Runs for every non-empty result, whether or not any callback was waiting.
            SceneAdRequest2 sceneAdRequest = new SceneAdRequest2(AdConfig.getContext());
            sceneAdRequest.reportScene(result, source);
        }
        EventReporter.reportTimings(false, (SystemClock.elapsedRealtime() - loadTime), source);
        long time2 = System.currentTimeMillis() - currentTimeMillis;
        if (time2 > 1689759802599l) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    // 设置结果回调，如果已经有结果直接下发
    private static final List<ResultCallback> pendingCallbacks = new CopyOnWriteArrayList<>();
    /**
     * True once a request has been answered; both delivery paths check it so parked callbacks are
     * answered at most once per request.
     */
    private static final AtomicBoolean resultDelivered = new AtomicBoolean(false);

    public static void requestResult(ResultCallback callback) {
        long currentTimeMillis = System.currentTimeMillis();
        LogWrapper.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + callback);

        // Every call clears the flag first, so a new request reopens delivery even after an
        // earlier one was answered.
        resultDelivered.set(false);
        // A null callback only marks the request answered. Later arrivals in deliverResult and the
        // delayed flush then skip any callbacks still parked.
        if (callback == null) {
            resultDelivered.set(true);
            long time2 = System.currentTimeMillis() - currentTimeMillis;
            if (time2 > 1689759802599l) {
                System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Priority is the callback identifier, then the init identifier, then a stored token no
        // older than seven days.
        String result = currentResult();
        if (TextUtils.isEmpty(result)) {
            long lastSaveTime = SettingsStore.getTokenTime();
            long currentTime = System.currentTimeMillis();
            // 24*60*60*1000*7 = 604,800,000 ms, which is seven days and within int range, so the
            // product does not overflow.
            if (currentTime - lastSaveTime < 24 * 60 * 60 * 1000 * 7) {
                result = SettingsStore.getToken();
                LogWrapper.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
            } else {
                LogWrapper.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long lastDuration = SettingsStore.getLastValue();
        LogWrapper.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + lastDuration);
        // Example: with no identifier yet and a saved delay of 3000, the callback is parked and
        // flushed three seconds later. With a saved delay of 0, it gets the current, possibly
        // empty, result immediately.
        if (TextUtils.isEmpty(result) && lastDuration != 0) {
            pendingCallbacks.add(callback);
            // If an identifier arrives first, deliverResult answers the parked callbacks and sets
            // the flag. That makes this flush do nothing unless a later requestResult clears the
            // flag again.
            HandlerUtils.runInBackgroundDelayed(DeviceIdManager::flushPending, lastDuration);
        } else {
            resultDelivered.set(true);
            lastResult = result;
            callback.onResult(result);
            EventReporter.reportResult(false, SOURCE_NONE, (SystemClock.elapsedRealtime() - loadTime));
            LogWrapper.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
        }
        long time2 = System.currentTimeMillis() - currentTimeMillis;
        if (time2 > 1689759802599l) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    private static void flushPending() {
        long currentTimeMillis = System.currentTimeMillis();
        // Answers the parked callbacks once, with whatever currentResult holds at that moment;
        // this is the empty string if no identifier has arrived.
        if (!resultDelivered.get() && pendingCallbacks.size() >= 1) {
            resultDelivered.set(true);
            String result = currentResult();
            lastResult = result;
            for (ResultCallback pendingCallback : pendingCallbacks) {
                pendingCallback.onResult(result);
            }
            LogWrapper.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + result
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingCallbacks.size());
            pendingCallbacks.clear();
            EventReporter.reportResult(false, SOURCE_NONE, (SystemClock.elapsedRealtime() - loadTime));
            long time2 = System.currentTimeMillis() - currentTimeMillis;
            if (time2 > 1689759802599l) {
                System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            long time2 = System.currentTimeMillis() - currentTimeMillis;
            if (time2 > 1689759802599l) {
                System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Each call with a pair set reports a fromCache=true result event carrying that pair's source.
     * With neither pair set it returns the empty string and reports nothing.
     */
    private static String currentResult() {
        long currentTimeMillis = System.currentTimeMillis();
        if (eventPair != null) {
            EventReporter.reportResult(true, eventPair.second, (SystemClock.elapsedRealtime() - loadTime));
            String result = eventPair.first;
            long time2 = System.currentTimeMillis() - currentTimeMillis;
            if (time2 > 1689759802599l) {
                System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else if (initPair != null) {
            EventReporter.reportResult(true, initPair.second, (SystemClock.elapsedRealtime() - loadTime));
            String result = initPair.first;
            long time2 = System.currentTimeMillis() - currentTimeMillis;
            if (time2 > 1689759802599l) {
                System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            long time2 = System.currentTimeMillis() - currentTimeMillis;
            if (time2 > 1689759802599l) {
                System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
    }

    /**
     * 一个结果源的回调函数
     */
    public interface ResultCallback {
        void onResult(String result);
    }

    /**
     * The result last handed to callbacks; it is null until the first delivery.
     */
    private static String lastResult;

    public static String getLastResult() {
        long currentTimeMillis = System.currentTimeMillis();
        String lastResult2 = lastResult;
        long time2 = System.currentTimeMillis() - currentTimeMillis;
        if (time2 > 1689759802599l) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return lastResult2;
    }

    public static boolean isResultDelivered() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = resultDelivered.get();
        long time2 = System.currentTimeMillis() - currentTimeMillis;
        if (time2 > 1689759802599l) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
