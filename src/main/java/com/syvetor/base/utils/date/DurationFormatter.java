/*
 * Splits a millisecond span into whole days, hours, minutes and seconds and joins each number with
 * a decoded label string.
 */
package com.syvetor.base.utils.date;

import com.syvetor.vipgift.StringDecoder;

import java.util.Date;

public class DurationFormatter {
    private DurationFormatter() {
    }

    /**
     * For example, 90,061,000 ms gives 1, 1, 1 and 1. A negative span, such as end before begin,
     * makes every part negative, because / and % truncate toward zero.
     */
    public static String formatDuration(long millis) {
        long day = millis / (24 * 60 * 60 * 1000);
        long hour = (millis % (24 * 60 * 60 * 1000) / (60 * 60 * 1000));
        long min = ((millis % (60 * 60 * 1000)) / (60 * 1000));
        long sec = (millis % (60 * 1000) / 1000);
        return day + StringDecoder.decode(new byte[]{}, new byte[]{}) + hour + StringDecoder.decode(new byte[]{}, new byte[]{}) + min + StringDecoder.decode(new byte[]{}, new byte[]{}) + sec + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String formatDurationBetween(Date begin, Date end) {
        return formatDuration(end.getTime() - begin.getTime());
    }
}
