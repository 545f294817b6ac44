/*
 * Builds and checks short codes from two numbers. getCheckCode maps a code's last hex digit to a
 * value from 1 to 8 with m8, maps its last three hex digits to a block index with getThreeHexSum,
 * and joins the two with a separator. generateCode takes such a pair and scans the 41 values of
 * that block for one whose final hex digit maps to the given m8 value. It returns that hex string
 * prefixed by the current time in milliseconds.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

public class AdCodeUtils {

    public static String generateCode(String check) {
        String result = "";
        try {
            // The parts are the m8 target, then the 1-based block index. A missing part or
            // non-numeric text throws and is swallowed, which leaves the empty result.
            String[] arr = check.split(StringDecoder.decode(new byte[]{54}, new byte[]{}));
            int equal1_Mod8 = Integer.parseInt(arr[0]);
            int equal2_Mod16 = Integer.parseInt(arr[1]);
            int times = 41;
            // The block index becomes the block's first value: index 7 gives (7-1)*41 = 246, so
            // the loop covers 246 to 286.
            equal2_Mod16 = (equal2_Mod16 - 1) * times;
            for (int i = equal2_Mod16; i <= (equal2_Mod16 + times - 1); i++) {
                String str = Integer.toHexString(i);
                // Only the last hex digit is tested; for example, 247 is "f7" and '7' maps to 8.
                // The first match wins, and if nothing matches, "" is returned.
                char ch = str.charAt(str.length() - 1);
                int tmp = m8(ch);
                if (tmp == equal1_Mod8) {
                    long t = System.currentTimeMillis();
                    result = t + str;
                    break;
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    public static String getCheckCode(String code) {
        int equal1_Mod8 = m8(code);

        int equal2_Mod16 = getThreeHexSum(code);

        String result = equal1_Mod8 + StringDecoder.decode(new byte[]{-69}, new byte[]{-106, 118}) + equal2_Mod16;
        return result;
    }

    public static int m8(String code) {
        int m8 = 777;
        // Null or empty input yields 777, which lies outside the 1..8 range that any character
        // gives.
        if (!TextUtils.isEmpty(code) && code.length() >= 1) {
            char ch = code.charAt(code.length() - 1);
            m8 = m8(ch);
        }
        return m8;
    }

    public static int m8(char ch) {
        int n;
        // Digits take the else branch and keep their char code, but 48 is a multiple of 8, so the
        // digit's own value decides the result. For example, '9' is 57, 57 % 8 = 1, giving 2, and
        // 'f' is 15, giving 8.
        if (((int) ch) >= ((int) 'a')) {
            n = 10 + (((int) ch) - ((int) 'a'));
        } else {
            n = (int) ch;
        }

        int m8 = 1;
        try {
            m8 = 1 + (n % 8);
        } catch (Exception ignored) {
        }

        return m8;
    }

    // value of the last three hex digits, as a 1-based block index of size 41
    public static int getThreeHexSum(String code) {
        int sum = 1;
        try {
            if (!TextUtils.isEmpty(code) && code.length() >= 3) {
                char ch1 = code.charAt(code.length() - 3);
                int tmp1 = h16(ch1);
                tmp1 = tmp1 * 16 * 16;

                char ch2 = code.charAt(code.length() - 2);
                int tmp2 = h16(ch2);
                tmp2 = tmp2 * 16;

                char ch3 = code.charAt(code.length() - 1);
                int tmp3 = h16(ch3);

                // Example: an ending of "0ff" gives 0 + 240 + 15 = 255, and 255 / 41 + 1 = 7.
                // Inputs shorter than three characters keep 1.
                sum = (tmp1 + tmp2 + tmp3) / 41 + 1;
            }
        } catch (Exception ignored) {
        }
        return sum;
    }

    public static int h16(char ch) {
        int n;
        // As in m8, using a digit's char code works because 48 % 16 == 0, so '7' gives 7 and 'a'
        // to 'f' give 10 to 15.
        if (((int) ch) >= ((int) 'a')) {
            n = 10 + (((int) ch) - ((int) 'a'));
        } else {
            n = (int) ch;
        }

        int h16 = 1;
        try {
            h16 = n % 16;
        } catch (Exception ignored) {
        }

        return h16;
    }
}
