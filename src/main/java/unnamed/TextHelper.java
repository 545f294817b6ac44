/*
 * Returns the given text as normalised by TextFormatUtils.normalizeText, adding nothing of its
 * own.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class TextHelper {
    public static String formatText(String s) {
        long st = System.currentTimeMillis();
        String x = com.syvetor.base.utils.TextFormatUtils.normalizeText(s);
        long elapsed = System.currentTimeMillis() - st;
        if (elapsed > 1689759802214L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return x;
    }
}
