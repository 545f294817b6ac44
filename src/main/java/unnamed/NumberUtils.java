/*
 * Static numeric helpers: a digit-only check, a byte-size formatter, rounding, String.format
 * wrappers whose patterns come from StringDecoder, and an int-array maximum. formatSize divides by
 * 1024 step by step and formats at the first unit whose value drops below 1024.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;

public class NumberUtils {

    public static boolean isNumeric(String str) {
        if (str == null) {
            return false;
        } else {
            // An empty string never enters the loop and returns true. Character.isDigit also
            // accepts non-ASCII digits, while a sign or decimal point returns false.
            for (int i = 0; i < str.length(); ++i) {
                if (!Character.isDigit(str.charAt(i))) {
                    return false;
                }
            }

            return true;
        }
    }



    /**
     * Size 1536 at scale 1 gives kiloByte 1.5, which is not below 1, and megaByte about 0.0015,
     * which is, so it returns "1.5" plus the suffix. Sizes under 1024 skip rounding, so 512 prints
     * as "512.0" plus the suffix.
     */
    public static String formatSize(double size, int scale) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return (size ) + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Building from Double.toString rounds the printed decimal: 1.005 at scale 2 gives
            // 1.01. new BigDecimal(1.005), used in the terabyte branch and in roundToOneDecimal,
            // holds 1.00499… and gives 1.00.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1
                    .setScale(scale, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2
                    .setScale(scale, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3
                    .setScale(scale, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Sizes of 1024 TB or more stay in this unit, so the number shown can exceed 1024.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4
                .setScale(scale, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 2.25 is exact in binary and rounds half-up to 2.3.
     */
    public static double roundToOneDecimal(double number) {
        BigDecimal bigDecimal = new BigDecimal(number);
        BigDecimal roundedBigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        return roundedBigDecimal.doubleValue();
    }

    public static String formatFixed(double number) {
        // String.format without a locale uses the default locale, so the decimal separator can
        // vary by device.
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), number);
    }

    public static String formatCompact(double number) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), number);
    }

    /**
     * numbers must be non-null and non-empty; an empty array throws ArrayIndexOutOfBoundsException
     * on the first read.
     */
    public static int maxOf(int[] numbers) {
        int max = numbers[0];
        for (int number : numbers) {
            if (number > max) {
                max = number;
            }
        }
        return max;
    }
    public static String formatDecimal(double number) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), number);
    }


}
