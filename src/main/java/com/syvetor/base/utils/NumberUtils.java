/*
 * Numeric helpers: a digit check, file sizes scaled by 1024, an array maximum, formatting with
 * decoded format strings, and half-up rounding done with BigDecimal.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;

public class NumberUtils {

    public static boolean isNumeric(String str){
        if (str == null) {
            return false;
        }// 遍历字符串的每个字符
        // Character.isDigit accepts any Unicode decimal digit but rejects signs, points and
        // spaces. An empty string passes because the loop never runs.
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 根据精度获取相应的文件大小字符串
     * @param scale 精度
     */
    public static String formatFileSize(double size, int scale){
        // The size is divided by 1024 at each level, and the method stops at the first level where
        // the value drops below 1, printing the level before it. For example, 1536 gives 1.5 and
        // then 0.0015, so the result is 1.5 at the given scale, such as 1.50 for scale 2.
        double size1024 = size / 1024d;
        if (size1024 < 1) {
            // Below 1024 the raw double is concatenated without rounding, so 500 becomes 500.0.
            return size + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double size1024_1024 = size1024 / 1024;
        if (size1024_1024 < 1) {
            return new BigDecimal(Double.toString(size1024)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double size1024_1024_1024 = size1024_1024 / 1024;
        if (size1024_1024_1024 < 1) {
            return new BigDecimal(Double.toString(size1024_1024)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double size1024_1024_1024_1024 = size1024_1024_1024 / 1024;
        if (size1024_1024_1024_1024 < 1) {
            return new BigDecimal(Double.toString(size1024_1024_1024)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            // Unlike the branches above, this builds the BigDecimal from the exact binary value of
            // the double. Every size of 1024^4 or more ends up here.
            return new BigDecimal(size1024_1024_1024_1024).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * 比较
     * @return 最大值
     */
    public static int findMax(int[] data) {
        // data needs at least one element: an empty array throws ArrayIndexOutOfBoundsException.
        int maxValue = data[0];
        for (int v : data) {
            if (v > maxValue) {
                maxValue = v;
            }
        }

        return maxValue;
    }

    public static String formatDouble(double d){
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), d);
    }

    public static String formatDecimal(double d){
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), d);
    }

    public static String formatNumber(double d){
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), d);
    }

    /**
     * 四舍五入保留 一位小数 double
     */
    public static double roundToOneDecimal(double doubleValue) {
        // valueOf works from the shortest decimal text of the double, so 1.05 rounds up to 1.1.
        // The exact binary value, 1.0499..., would round to 1.0.
        BigDecimal b = BigDecimal.valueOf(doubleValue);
        double rounded = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        return rounded;
    }
}
