/*
 * Detects, parses, formats, converts and shifts dates, both as text and as Date values, using the
 * DateStyle patterns. Text input first goes through findDateStyle, which tries each style that is
 * not show-only and picks one of the styles that parse the whole string. Parsing, reformatting,
 * shifting and the field getters then reuse that style. Every formatter comes from
 * getCachedFormat, which keeps one SimpleDateFormat per thread and re-applies the requested
 * pattern on each call. Parse and format failures are printed and become null, 0 or -1, depending
 * on the return type.
 */
package com.syvetor.base.utils.date;

import com.syvetor.vipgift.StringDecoder;
import com.ibalife.ibaboss.utils.date.Week;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DateUtil {
    private final static String formatPattern = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Holds one SimpleDateFormat per thread, because SimpleDateFormat keeps mutable parse state
     * and cannot be shared between threads.
     */
    private final static ThreadLocal<SimpleDateFormat> formatCache = new ThreadLocal<>();
    private final static Object formatLock = new Object();

    /**
     * Creates the thread's formatter on first use, strict (non-lenient) from then on, and
     * re-applies the pattern on every call. A returned formatter must therefore be used before the
     * next getCachedFormat call on the same thread, or its pattern will have changed.
     */
    private static SimpleDateFormat getCachedFormat(String pattern) throws RuntimeException {
        SimpleDateFormat f = formatCache.get();
        if (f == null) {
            synchronized (formatLock) {
                f = new SimpleDateFormat(pattern);
                f.setLenient(false);
                formatCache.set(f);
            }
        }
        f.applyPattern(pattern);
        return f;
    }

    /**
     * A null date yields 0, so for example getMonth(null) returns 1 after its +1.
     */
    private static int getCalendarField(final Date d, final int field) {
        Calendar c = Calendar.getInstance();
        int ret = 0;
        if (d != null) {
            c.setTime(d);
            ret = c.get(field);
        }
        return ret;
    }

    /**
     * Detects the input's style, shifts the parsed date, and formats the result back in that same
     * style, so the output has the same shape as the input. Returns null when no style matches.
     */
    private static String shiftDateString(String date, int field, int offset) {
        DateStyle pattern = findDateStyle(date);
        if (pattern != null) {
            return formatWithStyle(addToDate(parseWithStyle(date, pattern), field, offset), pattern);
        } else {
            return null;
        }
    }

    /**
     * Calendar.add carries into larger fields: for example, adding 2 hours to 23:00 gives 01:00 on
     * the next day. A null date stays null.
     */
    private static Date addToDate(final Date d, final int field, final int offset) {
        Date ret = null;
        if (d != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            c.add(field, offset);
            ret = c.getTime();
        }
        return ret;
    }

    /**
     * Chooses one instant among the candidates. For every pair it stores the absolute difference,
     * and a later pair with an equal difference overwrites the earlier one in the map. For
     * example, candidates 100, 105 and 200 give differences 5, 100 and 95; the smallest is 5, from
     * the pair (100, 105), and the larger absolute value, 105, is returned.
     */
    private static Date pickClosestTime(List<Long> list) {
        Map<Long, long[]> map = new HashMap<>();
        List<Long> scopes = new ArrayList<>();
        long ret = 0;
        if (list != null && list.size() > 0) {
            if (list.size() <= 1) {
                ret = list.get(0);
            } else {
                for (int i = 0; i < list.size(); i++) {
                    for (int n = i + 1; n < list.size(); n++) {
                        long t = Math.abs(list.get(i) - list.get(n));
                        scopes.add(t);
                        long[] r = new long[2];
                        r[0] = list.get(i);
                        r[1] = list.get(n);
                        map.put(t, r);
                    }
                }
                long scope = -1;
                if (!scopes.isEmpty()) {
                    scope = scopes.get(0);
                    for (int i = 1; i < scopes.size(); i++) {
                        long tmp = scopes.get(i);
                        if (scope > tmp) {
                            scope = scopes.get(i);
                        }
                    }
                }
                if (scope != -1) {
                    long[] rs = map.get(scope);
                    ret = rs[0];
                    // With exactly two candidates there is only one difference, so this branch
                    // sets 0 and the method returns null. A chosen value of 0 also yields null.
                    if (scopes.size() > 1) {
                        ret = Math.abs(ret) > Math.abs(rs[1]) ? ret : rs[1];
                    } else {
                        ret = 0;
                    }
                }
            }
        }
        return ret != 0 ? new Date(ret) : null;
    }

    public static boolean isValidDate(String date) {
        return date != null && findDateStyle(date) != null;
    }

    /**
     * Each style is tried with a strict parser. A style counts as matching only if parsing reaches
     * the end of the string. Styles that produce the same instant share one map key, and the later
     * style wins. A null or unmatched string gives an empty list and returns null.
     */
    public static DateStyle findDateStyle(String date) {
        Map<Long, DateStyle> map = new HashMap<>();
        List<Long> list = new ArrayList<>();
        DateStyle[] dateStyles = DateStyle.values();
        for (DateStyle style : dateStyles) {
            if (style.isShowOnly()) {
                continue;
            }
            Date dateFormat = null;
            if (date != null) {
                try {
                    ParsePosition pos = new ParsePosition(0);
                    dateFormat = getCachedFormat(style.getValue()).parse(date, pos);
                    // Rejects partial matches, where a shorter pattern parses only the beginning
                    // of a longer string.
                    if (pos.getIndex() != date.length()) {
                        dateFormat = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (dateFormat != null) {
                list.add(dateFormat.getTime());
                map.put(dateFormat.getTime(), style);
            }
        }
        Date date1 = pickClosestTime(list);
        return date1 != null ? map.get(date1.getTime()) : null;
    }

    public static Date parseDate(String date) {
        return parseWithStyle(date, findDateStyle(date));
    }

    /**
     * Unlike findDateStyle, DateFormat.parse(String) does not require the whole text to be
     * consumed, so trailing characters after a valid prefix are accepted.
     */
    public static Date parseWithPattern(String date, String pattern) {
        if (date != null) {
            try {
                return getCachedFormat(pattern).parse(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static Date parseWithStyle(String date, DateStyle pattern) {
        return pattern != null ? parseWithPattern(date, pattern.getValue()) : null;
    }

    public static String formatWithPattern(Date date, String pattern) {
        if (date != null) {
            try {
                return getCachedFormat(pattern).format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String formatWithStyle(Date date, DateStyle pattern) {
        return pattern != null ? formatWithPattern(date, pattern.getValue()) : null;
    }

    /**
     * The source style is detected from the text, and the target is a raw pattern. If no style is
     * detected, the result is null.
     */
    public static String reformatDate(String expression, String pattern) {
        DateStyle style = findDateStyle(expression);
        return convertFromStyle(expression, style, pattern);
    }

    public static String reformatToStyle(String expression, DateStyle toPattern) {
        DateStyle style = findDateStyle(expression);
        return convertBetweenStyles(expression, style, toPattern);
    }

    /**
     * A failed parse gives a null Date, which formatWithPattern turns into null.
     */
    public static String convertDate(String date, String fromPattern, String toPattern) {
        String ret = null;
        Date d = parseWithPattern(date, fromPattern);
        ret = formatWithPattern(d, toPattern);
        return ret;
    }

    public static String convertFromStyle(String date, DateStyle fromPattern, String toPattern) {
        return fromPattern != null ? convertDate(date, fromPattern.getValue(), toPattern) : null;
    }

    public static String convertToStyle(String date, String fromPattern, DateStyle toPattern) {
        return toPattern != null ? convertDate(date, fromPattern, toPattern.getValue()) : null;
    }

    public static String convertBetweenStyles(String date, DateStyle fromPattern, DateStyle toPattern) {
        return fromPattern != null && toPattern != null ? convertDate(date, fromPattern.getValue(), toPattern.getValue()) : null;
    }

    public static String shiftYears(String date, int offset) {
        return shiftDateString(date, Calendar.YEAR, offset);
    }

    public static Date addYears(Date date, int offset) {
        return addToDate(date, Calendar.YEAR, offset);
    }

    public static String shiftMonths(String date, int offset) {
        return shiftDateString(date, Calendar.MONTH, offset);
    }

    public static Date addMonths(Date date, int offset) {
        return addToDate(date, Calendar.MONTH, offset);
    }

    public static String shiftDays(String date, int offset) {
        return shiftDateString(date, Calendar.DAY_OF_MONTH, offset);
    }

    public static Date addDays(Date date, int offset) {
        return addToDate(date, Calendar.DAY_OF_MONTH, offset);
    }

    public static String shiftHours(String date, int offset) {
        return shiftDateString(date, Calendar.HOUR_OF_DAY, offset);
    }

    public static Date addHours(Date date, int offset) {
        return addToDate(date, Calendar.HOUR_OF_DAY, offset);
    }

    public static String shiftMinutes(String date, int offset) {
        return shiftDateString(date, Calendar.MINUTE, offset);
    }

    public static Date addMinutes(Date date, int offset) {
        return addToDate(date, Calendar.MINUTE, offset);
    }

    public static String shiftSeconds(String date, int offset) {
        return shiftDateString(date, Calendar.SECOND, offset);
    }

    public static Date addSeconds(Date date, int offset) {
        return addToDate(date, Calendar.SECOND, offset);
    }

    public static int getYear(String date) {
        return getYear(parseDate(date));
    }

    public static int getYear(Date date) {
        return getCalendarField(date, Calendar.YEAR);
    }

    public static int getMonth(String date) {
        return getMonth(parseDate(date));
    }

    /**
     * Calendar.MONTH counts from 0, so January, stored as 0, is returned as 1.
     */
    public static int getMonth(Date date) {
        return (getCalendarField(date, Calendar.MONTH) + 1);
    }

    public static int getDayOfMonth(String date) {
        return getDayOfMonth(parseDate(date));
    }

    public static int getDayOfMonth(Date date) {
        return getCalendarField(date, Calendar.DAY_OF_MONTH);
    }

    public static int getHourOfDay(String date) {
        return getHourOfDay(parseDate(date));
    }

    public static int getHourOfDay(Date date) {
        return getCalendarField(date, Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(String date) {
        return getMinute(parseDate(date));
    }

    public static int getMinute(Date date) {
        return getCalendarField(date, Calendar.MINUTE);
    }

    public static int getSecond(String date) {
        return getSecond(parseDate(date));
    }

    public static int getSecond(Date date) {
        return getCalendarField(date, Calendar.SECOND);
    }

    public static String reformatToDate(String date) {
        return reformatToStyle(date, DateStyle.YYYY_MM_DD);
    }

    public static String formatDate(Date date) {
        return formatWithStyle(date, DateStyle.YYYY_MM_DD);
    }

    public static String reformatToTime(String time) {
        return reformatToStyle(time, DateStyle.HH_MM_SS);
    }

    public static String normalizeToStyle(String time, DateStyle style) {
        return reformatToStyle(time, style);
    }

    public static String formatTime(Date time) {
        return formatWithStyle(time, DateStyle.HH_MM_SS);
    }

    public static Week getWeek(String date) {
        Week week = null;
        DateStyle style = findDateStyle(date);
        if (style != null) {
            Date myDate = parseWithStyle(date, style);
            week = getWeek(myDate);
        }
        return week;
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Subtracting 1 maps it onto cases
     * 0 to 6; for example, a Wednesday gives 4 - 1 = 3, which is WEDNESDAY.
     */
    public static Week getWeek(Date date) {
        Week week = null;
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        int weekNumber = c.get(Calendar.DAY_OF_WEEK) - 1;
        switch (weekNumber) {
            case 0:
                week = Week.SUNDAY;
                break;
            case 1:
                week = Week.MONDAY;
                break;
            case 2:
                week = Week.TUESDAY;
                break;
            case 3:
                week = Week.WEDNESDAY;
                break;
            case 4:
                week = Week.THURSDAY;
                break;
            case 5:
                week = Week.FRIDAY;
                break;
            case 6:
                week = Week.SATURDAY;
                break;
        }
        return week;
    }

    /**
     * The style of each string is detected separately, so the two arguments may use different
     * formats.
     */
    public static int daysBetween(String smdate, String bdate) {
        Date sm = parseDate(smdate);
        Date bd = parseDate(bdate);
        return daysBetween(sm, bd);
    }

    /**
     * Both dates are round-tripped through the YYYY_MM_DD style, so only the fields that style
     * keeps are compared. The absolute difference is divided by 86,400,000 ms and truncated, so
     * argument order does not matter and a 36-hour gap counts as 1. Returns -1 if either date is
     * null or fails to round-trip.
     */
    public static int daysBetween(Date smdate, Date bdate) {
        String smd = formatDate(smdate);
        String bd = formatDate(bdate);
        Date sm = parseWithStyle(smd, DateStyle.YYYY_MM_DD);
        Date bbd = parseWithStyle(bd, DateStyle.YYYY_MM_DD);
        if (sm != null && bbd != null) {
            long between_days = (Math.abs(sm.getTime() - bbd.getTime()) / (1000 * 3600 * 24));
            return (int) between_days;
        } else {
            return -1;
        }
    }

    /**
     * Integer division truncates toward zero: for example, 90,000,000 ms (25 hours) gives 1.
     */
    public static long millisToDays(long millis) {
        return millis / (24 * 60 * 60 * 1000);
    }

    /**
     * Returns {days, hours, minutes, seconds}, with leftover milliseconds dropped. For example,
     * 90,061,000 ms gives {1, 1, 1, 1}.
     */
    public static long[] splitMillis(long milliseconds) {
        long eachDay = 24 * 60 * 60 * 1000;
        long eachHour = 60 * 60 * 1000;
        long eachMinute = 60 * 1000;
        return new long[]{milliseconds / eachDay, milliseconds % eachDay / eachHour, milliseconds % eachHour / eachMinute, milliseconds % eachMinute / 1000,};
    }

    /**
     * Formats the instant with the cached pattern and parses it back, so fields the pattern omits
     * are reset. The formatter is shared with the rest of the class on this thread. If anything
     * throws, the input millis is returned unchanged.
     */
    public static long truncateToDay(long millis) {
        long result = 0L;
        try {
            SimpleDateFormat sdf = DateUtil.getCachedFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Date date = new Date(millis);
            String format = sdf.format(date);
            Date newDate = sdf.parse(format);
            return newDate.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            result = millis;
        }
        return result;
    }

    /**
     * Unlike daysBetween, this difference is signed and keeps the time of day. For example, bdate
     * - smdate = -129,600,000 ms (-1.5 days) truncates toward zero to -1.
     */
    public static int daysBetweenMillis(long smdate, long bdate) {
        long between_days = ((bdate - smdate) / (1000 * 3600 * 24));
        return (int) between_days;
    }
}
