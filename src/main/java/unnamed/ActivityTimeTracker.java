/*
 * Measures how long the app stays in use after a target activity, matched by canonical class name,
 * and reports that duration with a per-day count of the target's resumes. Each resume of the
 * target bumps showCount, which is kept with lastDay in a SharedPrefsHelper store. The first pause
 * of the target creates a RepeatTimer running TickRunnable; each tick reports the elapsed time and
 * then posts tickTask to the main thread to start the next interval. A stop that is not a
 * configuration change forces an immediate tick and clears startTime, so the next pause starts
 * timing afresh.
 */
package unnamed;

import android.app.Activity;

import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.common.UsageEvent;
import com.syvetor.vipgift.StringDecoder;

import java.util.Calendar;

public class ActivityTimeTracker {

    /**
     * Posted to the main thread after each tick rather than called, so the interval restart in
     * markStart runs after the report TickRunnable has already sent.
     */
    private final Runnable tickTask = () ->{
        long start = System.currentTimeMillis();
        LogWrapper.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        markStart();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1689759802227L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    };
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String DAY_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STATE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Passed to RepeatTimer.start as the delay before a first-ever tick; DELAY_MAX_MS is the gap
     * between all later ticks.
     */
    private static final int DELAY_MIN_MS = 60000;
    private static final int DELAY_MAX_MS = 180000;
    /**
     * Created once, on the first pause of the target activity, and not reset anywhere in this
     * class; while it is null, pause and stop events are not timed.
     */
    private RepeatTimer timer;
    /**
     * Start of the current measured interval in epoch milliseconds; 0 means no interval is
     * running, which makes the next eligible pause set it.
     */
    private long startTime;
    private long elapsedMs;
    private final String targetClassName;
    /**
     * Set when a real stop forces a tick, so the following markStart clears startTime instead of
     * restarting the interval at that moment.
     */
    private boolean pendingReset;
    private SharedPrefsHelper prefs;
    /**
     * Number of target-activity resumes on the day held in lastDay, a Calendar day-of-year value;
     * both are persisted by saveCounters.
     */
    private int showCount;
    private int lastDay;

    /**
     * Matched by substring against activity simple names in isIgnoredActivity; with the array
     * empty, no activity is treated as ignored.
     */
    public static final String[] IGNORED_ACTIVITY_NAMES = {};

    public ActivityTimeTracker(String targetClassName) {
        this.targetClassName = targetClassName;
        startTime = 0;
        elapsedMs = 0;
        pendingReset = false;
        loadCounters();
    }

    private void loadCounters() {
        long start = System.currentTimeMillis();
        prefs = new SharedPrefsHelper(AdConfig.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        showCount = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        lastDay = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only the day-of-year number is stored and compared, not the year.
        int todayDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);//今日的日期
        if (lastDay != todayDay) {
            //如果日期不同，说明进入新的一天，次数重置为0，日期更新为今日
            showCount = 0;
            lastDay = todayDay;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1689759802226L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only resumes of the target activity count; each one increments today's count and writes it
     * back at once.
     */
    public void onActivityResumed(Activity activity) {
        long start = System.currentTimeMillis();
        if (!isTargetActivity(activity)) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1689759802226L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        updateDailyCount(true);
        saveCounters();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1689759802226L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * With add false this only rolls the count over on a new day, as reportDuration needs.
     * Example: lastDay 40 and today 41 give showCount 1 and lastDay 41 whatever add is; lastDay
     * 41, today 41 and add true turn 3 into 4.
     */
    private void updateDailyCount(boolean add) {
        long start = System.currentTimeMillis();
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (lastDay == today) {
            if (add) {
                showCount++;
            }
        } else {
            //如果日期不同，说明进入新的一天，次数置为1，日期更新为今日
            showCount = 1;
            lastDay = today;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1689759802226L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void saveCounters() {
        long start = System.currentTimeMillis();
        prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), showCount);
        prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), lastDay);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1689759802226L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean hasTimer() {
        long start = System.currentTimeMillis();
        boolean hasTimer = timer != null;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1689759802226L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasTimer;
    }

    /**
     * Handles pauses of any activity once the timer exists: records the time so far if an interval
     * is running, otherwise opens a new interval unless the activity is ignored.
     */
    public void onActivityPaused(Activity activity, int changingConfigurations) {
        long start = System.currentTimeMillis();
        // Only a pause of the target starts the timer; start queues the first tick itself.
        if (timer == null && isTargetActivity(activity)) {
            timer = new RepeatTimer();
            timer.start(new TickRunnable(), DELAY_MIN_MS, DELAY_MAX_MS);
            LogWrapper.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (hasTimer()) {
            LogWrapper.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (startTime != 0) {
                elapsedMs = computeElapsed();
                LogWrapper.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getElapsedSeconds() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }else{
                String activityName = activity.getClass().getSimpleName();
                if (isIgnoredActivity(activityName)) {
                    LogWrapper.logWarn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + activityName);
                } else {
                    this.startTime = System.currentTimeMillis();
                    // On the pause that created the timer this queues nothing, since start just
                    // closed RepeatTimer's scheduling gate; after a forced tick it queues the next
                    // tick.
                    if (timer != null) {
                        timer.scheduleNext();
                    }
                    LogWrapper.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1689759802226L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void onActivityStopped(Activity activity, int changingConfigurations) {
        long start = System.currentTimeMillis();
        if (!hasTimer()) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1689759802226L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        elapsedMs = computeElapsed();
        // Only a zero changingConfigurations value forces a report; for any other value the
        // interval keeps running and is only logged.
        if (changingConfigurations == 0) {
            //是否忽略此 Activity
            String stopActivityName = activity.getClass().getSimpleName();
            if (isIgnoredActivity(stopActivityName)) {
                LogWrapper.logWarn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getClass().getSimpleName());
                long cost = System.currentTimeMillis() - start;
                if (cost > 1689759802226L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            LogWrapper.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // pendingReset makes the tickTask this forced tick posts clear startTime; fireTask
            // also drops the queued tick and reopens the timer's scheduling gate for the next
            // pause.
            pendingReset = true;
            timer.fireTask();
        }

        LogWrapper.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getElapsedSeconds() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1689759802226L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isIgnoredActivity(String activityName) {
        long start = System.currentTimeMillis();
        for (String ignoredActivityName : IGNORED_ACTIVITY_NAMES) {
            if (activityName.contains(ignoredActivityName)) {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1689759802226L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1689759802226L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }


    /**
     * Runs on each timer tick: reports the interval synchronously, then hands the interval restart
     * to the main thread through tickTask.
     */
    private class TickRunnable implements Runnable {
        @Override
        public void run() {
            long start = System.currentTimeMillis();
            reportDuration();
            HandlerUtils.postToMainThread(tickTask);

            long cost = System.currentTimeMillis() - start;
            if (cost > 1689759802226L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * Sends the time since startTime and today's count as a UsageEvent. Example: a pause sets
     * startTime, the first tick 60000 ms later reports about 60000, tickTask restarts the
     * interval, and the next tick 180000 ms later reports about 180000.
     */
    private void reportDuration() {
        long start = System.currentTimeMillis();
        elapsedMs = computeElapsed();
        updateDailyCount(false);
        saveCounters();
        TaskExecutor.execute(new UsageEvent(elapsedMs, showCount));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1689759802226L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Exact comparison of the fully qualified canonical name with the name given to the
     * constructor.
     */
    private boolean isTargetActivity(Activity activity) {
        long start = System.currentTimeMillis();
        boolean s = activity.getClass().getCanonicalName().equals(targetClassName);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1689759802226L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * Either stops timing until the next pause, after a forced tick, or restarts the interval now;
     * elapsedMs is cleared in both cases.
     */
    private void markStart() {
        long start = System.currentTimeMillis();
        if (pendingReset) {
            pendingReset = false;
            startTime = 0;
        } else {
            this.startTime = System.currentTimeMillis();
        }
        elapsedMs = 0;

        long cost = System.currentTimeMillis() - start;
        if (cost > 1689759802226L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Truncating division, so 61999 ms reads as 61 seconds; the result feeds log messages only.
     */
    private int getElapsedSeconds() {
        long start = System.currentTimeMillis();
        int elapsedSecond = (int)(elapsedMs / 1000);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1689759802226L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return elapsedSecond;
    }

    private long computeElapsed() {
        long start = System.currentTimeMillis();
        long l = System.currentTimeMillis() - startTime;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1689759802226L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }
}
