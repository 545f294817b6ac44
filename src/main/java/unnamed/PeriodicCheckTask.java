/*
 * On each tick, checks the login state from SupportManager. While that state is 1, the task adds
 * 10,000 to a stored counter and reads a stored count. Once the count reaches 15, or the counter
 * reaches one hour in milliseconds, it resets state through the ReminderManager callback and
 * stops. Any other login state stops the task immediately.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.support.api.SupportManager;

/**
 * 周期检查任务类，按登录状态累加计数，达到阈值时重置状态并停止
 */
class PeriodicCheckTask extends TickTimer {
    @Override
    public void run() {
        long actualReportTime = System.currentTimeMillis();
        Logger.logInfo(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
        dispatchCheck();

        long millisDifference = System.currentTimeMillis() - actualReportTime;
        if (millisDifference > 1689759802877L) {
            System.out.println(millisDifference + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * 根据登录状态来分发检查任务
     */
    private void dispatchCheck() {
        long actualReportTime = System.currentTimeMillis();

        // Only login state 1 keeps counting. Every other value ends the task on this tick.
        if (SupportManager.getInstance().getLoginState() == 1) {
            refreshWhenDue();
        } else {
            Logger.logInfo(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
            this.stop();
        }

        long millisDifference = System.currentTimeMillis() - actualReportTime;
        if (millisDifference > 1689759802877L) {
            System.out.println(millisDifference + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * 累加计数，达到阈值时重置状态
     */
    private void refreshWhenDue() {
        long actualReportTime = System.currentTimeMillis();

        int TIME_DELTA = 10_000;
        // Each call adds 10,000 to the stored counter, so it takes 360 calls from zero to reach
        // ONE_HOUR_MS (3,600,000).
        long checkStamp = PrefsManager.getInstance().addToCounter(TIME_DELTA);
        int secondsLeft = PrefsManager.getInstance().getCount();

        Logger.logInfo(
            StringDecoder.decode(new byte[0], new byte[0]),
            StringDecoder.decode(new byte[0], new byte[0]) + checkStamp + StringDecoder.decode(new byte[0], new byte[0]) + secondsLeft
        );

        // Either condition is enough. For example, a count of 15 triggers the reset even if the
        // counter is still far below one hour.
        if (secondsLeft >= MIN_COUNT || checkStamp >= ONE_HOUR_MS) {
            ReminderManager.getInstance().getCallback().resetState();

            Logger.logInfo(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));

            // Stopping after the reset keeps later ticks from resetting again.
            this.stop();
        }

        long millisDifference = System.currentTimeMillis() - actualReportTime;
        if (millisDifference > 1689759802877L) {
            System.out.println(millisDifference + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    private static final int MIN_COUNT = 15;
    private static final int ONE_HOUR_MS = (1000 * 60 * 60);
}
