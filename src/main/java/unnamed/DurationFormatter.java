/*
 * Turns millisecond timestamps and durations into display strings. formatTimeAgo picks a bucket
 * from the age of a timestamp: under a minute, whole minutes, whole hours, or else a formatted
 * date. formatDuration splits a length into hours, minutes and seconds and pads each with
 * padTwoDigits before filling a decoded pattern.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DurationFormatter {
    /**
     * Each unit builds on the previous one: 60,000 ms per minute, 3,600,000 per hour, 86,400,000
     * per day.
     */
    public static final long MILLIS_PER_MINUTE = 60 * 1000L;
    public static final long MILLIS_PER_HOUR = MILLIS_PER_MINUTE * 60;
    public static final long MILLIS_PER_DAY = MILLIS_PER_HOUR * 24;
    public DurationFormatter() {
    }

    /**
     * The age is measured against the current clock, so a future timestamp gives a negative delta
     * and falls into the first bucket. Example: a time 90 minutes ago gives delta 5,400,000, which
     * is below 86,400,000 but not below 3,600,000, so hours = 1.
     */
    public static String formatTimeAgo(long time) {
        long start = System.currentTimeMillis();
        long delta = System.currentTimeMillis() - time;
        if (delta < MILLIS_PER_MINUTE) {
            String result = StringDecoder.decode(
                    new byte[]{},
                    new byte[]{});
            long end = System.currentTimeMillis() - start;
            if (end > 1689759803159L)
                System.out.println(end + StringDecoder.decode(new byte[]{},new byte[]{}));
            return result;
        } else if (delta < MILLIS_PER_HOUR) {
            // Integer division truncates, so a delta of 119,999 ms reports 1 minute.
            int minutes = (int) (delta / 1000 / 60);
            String result = String.format(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), minutes);
            long end = System.currentTimeMillis() - start;
            if (end > 1689759803159L)
                System.out.println(end + StringDecoder.decode(new byte[]{},new byte[]{}));
            return result;
        } else if (delta < MILLIS_PER_DAY) {
            int hours = (int) (delta / 1000 / 60 / 60);
            String result = String.format(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), hours);
            long end = System.currentTimeMillis() - start;
            if (end > 1689759803159L)
                System.out.println(end + StringDecoder.decode(new byte[]{},new byte[]{}));
            return result;
        } else {
            // A new SimpleDateFormat is built on each call with the default locale and time zone.
            // DateFormat accepts a Number as epoch milliseconds.
            String result = new SimpleDateFormat(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{})).format(Long.valueOf(time));
            long end = System.currentTimeMillis() - start;
            if (end > 1689759803159L)
                System.out.println(end + StringDecoder.decode(new byte[]{},new byte[]{}));
            return result;
        }
    }

    /**
     * Values below 10, negatives included, go through the decoded pattern, while larger values are
     * printed as plain decimals.
     */
    public static String padTwoDigits(int value) {
        long start = System.currentTimeMillis();
        String result = value < 10 ? String.format(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), value) : Integer.toString(value);
        long end = System.currentTimeMillis() - start;
        if (end > 1689759803159L)
            System.out.println(end + StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    public static String formatDuration(long ms) {
        long start = System.currentTimeMillis();
        // Zero and negative lengths both return the same fixed string.
        if (ms <= 0) {
            String result = StringDecoder.decode(
                    new byte[]{},
                    new byte[]{});
            long end = System.currentTimeMillis() - start;
            if (end > 1689759803159L)
                System.out.println(end + StringDecoder.decode(new byte[]{},new byte[]{}));
            return result;
        }
        // Hours do not wrap at 24. Example: 3,725,000 ms gives 1 hour, 125,000 / 60,000 = 2
        // minutes and 5,000 / 1000 = 5 seconds, while 90,000,000 ms gives 25 hours.
        int hours = (int) (ms / MILLIS_PER_HOUR);
        int minutes = (int) ((ms % MILLIS_PER_HOUR) / MILLIS_PER_MINUTE);
        int seconds = (int) ((ms % MILLIS_PER_MINUTE) / 1000);
        // Locale.CHINA fixes the locale used by String.format, whatever the device's setting.
        String result = String.format(Locale.CHINA, StringDecoder.decode(
                new byte[]{},
                new byte[]{}), padTwoDigits(hours), padTwoDigits(minutes),
                padTwoDigits(seconds));
        long end = System.currentTimeMillis() - start;
        if (end > 1689759803159L)
            System.out.println(end + StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }
}
