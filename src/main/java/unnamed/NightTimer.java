/*
 * Enforces a usage limit on a repeating tick: each time TickTimer's handler calls run, a fixed
 * 10-second step is added to a daily total held by PrefsManager, and that total is turned into
 * whole minutes. Night hours take priority and fire onNightMode. Otherwise the limit is 90
 * minutes, or 180 when PrefsManager's total count exceeds 100. Whichever ReminderManager callback
 * fires, stop() follows, so no further tick is scheduled.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.util.Calendar;

class NightTimer extends TickTimer {
    /**
     * Minute limit used while the total count is 100 or less.
     */
    private static final int SHORT_LIMIT_MINUTES = 90;
    private static final int LONG_LIMIT_MINUTES = 180;

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        evaluateAndNotify();
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1689759802876L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void evaluateAndNotify() {
        long startTime = System.currentTimeMillis();
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The nominal interval is added, not measured time, so each tick counts as 10,000 ms even
        // if the handler fires late. The returned running total is read as milliseconds.
        long elapsedTime = PrefsManager.getInstance().addDailyValue(DEFAULT_INTERVAL);
        int usedMinutes = toMinutes(elapsedTime);
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + hour + StringDecoder.decode(new byte[]{}, new byte[]{}) + usedMinutes);
        DialogVisibilityListener callback = ReminderManager.getInstance().getCallback();
        // Checked before either limit, so at 23:00 onNightMode fires even with zero minutes used.
        if (isNightHour()) {
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            callback.onNightMode();
            // Sets the stopped flag so TickHandler does not post another tick after this run
            // returns.
            stop();
        } else {
            int tot = PrefsManager.getInstance().getTotalCount();
            // Strictly greater, so a count of exactly 100 still gets the 90-minute limit.
            boolean isLongTerm = tot > 100;
            if (isLongTerm) {
                // Reached at 1,080 ticks: 1,080 × 10,000 ms = 10,800,000 ms = 180 minutes. The
                // short limit is reached at 540 ticks.
                if (usedMinutes >= LONG_LIMIT_MINUTES) {
                    Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    callback.onLongLimitReached();
                    stop();
                }
            } else {
                if (usedMinutes >= SHORT_LIMIT_MINUTES) {
                    Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    callback.onShortLimitReached();
                    stop();
                }
            }
        }
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime > 1689759802876L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Night is from 22:00 until 08:00
    public static boolean isNightHour() {
        long startTime = System.currentTimeMillis();
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Uses the device's default time zone. Hours 22, 23 and 0 to 7 count as night, and 8 is
        // the first day hour.
        boolean result = hour >= 22 || hour < 8;
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1689759802876L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private int toMinutes(long time) {
        long startTime = System.currentTimeMillis();
        if (time == 0) {
            long endTime = System.currentTimeMillis();
            long elapsedTime = endTime - startTime;
            if (elapsedTime > 1689759802876L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // Truncates toward zero: 119,999 ms gives 1 minute, so a limit is reached only once its
        // full minute has passed.
        int minutes = (int) (time / 1000L / 60);
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1689759802876L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return minutes;
    }
}
