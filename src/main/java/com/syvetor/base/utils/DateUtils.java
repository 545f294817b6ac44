/*
 * Formats and parses dates with SimpleDateFormat patterns decoded at each call, and does two small
 * calculations on raw milliseconds. Each formatting or parsing method builds its own formatter, so
 * no instance is shared between threads. These use the device's default time zone and locale,
 * while getMinuteOfHour and daysBetween work on plain epoch milliseconds.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p>@FileDescription	日期获取工具类</p>
 */
public class DateUtils {

    public static String getCurrentDate() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    public static String getServerDate() {
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The value from ServerClock goes straight into format, which accepts a Date or a Number
        // of epoch milliseconds.
        String dateString = formatter.format(ServerClock.getInstance().getCurrentTime());
        return dateString;
    }

    public static String getServerTimestamp() {
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String dateString = formatter.format(ServerClock.getInstance().getCurrentTime());
        return dateString;
    }

    /**
     * @param value 日期
     * @return String 格式化后的日期变量
     */
    public static String formatDate(Date value) {
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return formatter.format(value);
    }

    public static String formatDateSecondary(Date value){
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return formatter.format(value);
    }

    public static String getCurrentTime() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    public static String getCurrentDateTime() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    public static boolean isSameDay(long time1,long time2){
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // format takes each long as epoch milliseconds. The two times count as the same day when
        // their formatted strings are equal, so the result depends on the fields in the decoded
        // pattern and on the default time zone.
        String day1 = formatter.format(time1);
        String day2 = formatter.format(time2);
        return day1.equals(day2);
    }

    /**
     * 参数格式化后
     * @return 日期类型
     */
    public static Date parseDate(String strDate){
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Because a ParsePosition is given, text that does not match gives null instead of an
        // exception, and text after a matching prefix is ignored.
        return sdf.parse(strDate, new ParsePosition(0));
    }

    /**
     * 参数格式化后
     * @param strDate 日期字符串
     * @return 毫秒
     */
    public static long parseToMillis(String strDate){
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Unparseable text makes parse return null, so getTime() throws NullPointerException here.
        return sdf.parse(strDate, new ParsePosition(0)).getTime();
    }

    /**
     * 参数格式化后
     */
    public static String formatMillis(long millis){
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(new Date(millis));
    }

    /**
     * 参数 取分钟
     */
    public static String getMinuteOfHour(long millis) {
        // Whole days are removed first, then whole hours, and the rest is divided by one minute.
        // For example, 5,430,000 ms has no whole day, loses one hour (3,600,000) and keeps
        // 1,830,000, which is 30 minutes, giving "30". This is UTC arithmetic, so no time zone
        // offset applies.
        long daySeconds = millis / (24 * 60 * 60 * 1000);
        daySeconds *= 24 * 60 * 60 * 1000;
        long leftMillis = millis - daySeconds;
        long hourSeconds = leftMillis / (60 * 60 * 1000);
        hourSeconds *= 60 * 60 * 1000;
        leftMillis -= hourSeconds;
        long minutes = leftMillis / (60 * 1000);
        return minutes + "";
    }

    public static int daysBetween(Date date1,Date date2) {
        // The l suffix makes the divisor a long, and the quotient truncates toward zero before the
        // int cast. For example, 36 hours is 129,600,000 / 86,400,000 = 1, and date2 before date1
        // gives a negative count.
        int days = (int)((date2.getTime() - date1.getTime()) / (1000*3600*24l));
        return days;
    }
}
