/*
 * Replaces placeholders in display text with the app's channel string or app label, and maps
 * numeric channel ids to group values. resolveChannel builds the channel once and stores it in
 * cachedChannel. It prefers AdConfig's instance channel, then a fixed value chosen by the AdConfig
 * channel id. The text replacers call it on every use. The app label is fetched the same way,
 * once, into cachedAppName. mapChannelRange and isChannel14000 both parse a channel id as an int
 * and test it against fixed inclusive ranges.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.telmeno.core.adcore.core.AdConfig;

public class ChannelTextUtils {
    /**
     * Both placeholders are passed to replaceAll as the pattern, so they are read as regular
     * expressions and any metacharacters in them take effect.
     */
    public static final String channelPlaceholder = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    public static final String packagePlaceholder = com.syvetor.vipgift.d.a(new byte[]{},
            new byte[]{});

    /**
     * These five public, non-final values are what mapChannelRange returns for the matching
     * ranges; reassigning one changes every later mapping.
     */
    public static String channel15100Value = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    public static String channel14000Value = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    public static String channel15000Value = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    public static String channel1499Value = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    public static String channel17400Value = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    /**
     * 缓存的app名称
     */
    private static String cachedAppName;
    /**
     * 缓存的渠道号
     */
    public static String cachedChannel;

    /**
     * 替换TextView中的文本中的渠道号占位符
     */
    public static void replaceChannelInView(TextView textView) {
        long jStartMillis = System.currentTimeMillis();
        if (textView == null) {
            long jEndMillis = System.currentTimeMillis() - jStartMillis;
            if (jEndMillis > 1689759802494L) {
                System.out.println(jEndMillis + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return;
        }

        CharSequence charSequenceText = textView.getText();

        // Only a plain String is rewritten. Styled text, such as a Spanned, is a different
        // CharSequence type and is left untouched, so its spans are kept.
        if (charSequenceText instanceof String) {
            // replaceAll reads the channel as a replacement string, so a $ or backslash in it
            // would be interpreted rather than copied.
            textView.setText(((String) charSequenceText).replaceAll(channelPlaceholder, resolveChannel()));
        }
        long jEndMillis = System.currentTimeMillis() - jStartMillis;
        if (jEndMillis > 1689759802494L) {
            System.out.println(jEndMillis + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 替换文本中的渠道号占位符
     */
    public static String replaceChannelPlaceholder(String targetText) {
        long jStartMillis = System.currentTimeMillis();
        // Null or empty text is returned as is, without resolving the channel.
        if (TextUtils.isEmpty(targetText)) {
            long jEndMillis = System.currentTimeMillis() - jStartMillis;
            if (jEndMillis > 1689759802494L) {
                System.out.println(jEndMillis + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return targetText;
        }
        String replaced = targetText.replaceAll(channelPlaceholder, resolveChannel());
        long jEndMillis = System.currentTimeMillis() - jStartMillis;
        if (jEndMillis > 1689759802494L) {
            System.out.println(jEndMillis + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return replaced;
    }

    /**
     * 获取app的渠道号
     */
    public static String resolveChannel() {
        long jStartMillis = System.currentTimeMillis();
        // Any non-empty cachedChannel is returned without consulting AdConfig, including one set
        // by other code, since the field is public.
        if (!TextUtils.isEmpty(cachedChannel)) {
            String cached = cachedChannel;
            long jEndMillis = System.currentTimeMillis() - jStartMillis;
            if (jEndMillis > 1689759802494L) {
                System.out.println(jEndMillis + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return cached;
        }
        String channelId = AdConfig.getChannelId();
        String defChannel = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        // getInstance is null-checked first; a null instance behaves like an empty channel and
        // falls through to the id comparison.
        String channel = AdConfig.getInstance() != null ? AdConfig.getInstance().getChannel() : "";
        // Priority order: a non-empty instance channel wins; otherwise a channel id equal to the
        // fixed constant selects its own fixed value; any other id keeps the default set just
        // above.
        if (!TextUtils.isEmpty(channel)) {
            defChannel = channel;
        } else if (com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}).equals(channelId)) {
            defChannel = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        }
        // The result is stored even when empty, but the emptiness test above means an empty result
        // is recomputed on the next call.
        cachedChannel = defChannel;
        long jEndMillis = System.currentTimeMillis() - jStartMillis;
        if (jEndMillis > 1689759802494L) {
            System.out.println(jEndMillis + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return defChannel;
    }

    /**
     * 替换文本中包名占位符 ==> 为app的名称
     */
    public static String replacePackagePlaceholder(Context context, String targetText) {
        long jStartMillis = System.currentTimeMillis();
        if (context == null || TextUtils.isEmpty(targetText)) {
            long jEndMillis = System.currentTimeMillis() - jStartMillis;
            if (jEndMillis > 1689759802494L) {
                System.out.println(jEndMillis + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return targetText;
        }
        // The label is looked up once; if it comes back empty, the next call looks it up again.
        if (TextUtils.isEmpty(cachedAppName)) {
            cachedAppName = AppUtils2.getAppLabel(context, context.getPackageName());
        }
        // As with the channel, the label is used as a replacement string, so $ and backslash in it
        // are special.
        String replaced = targetText.replaceAll(packagePlaceholder, cachedAppName);
        long jEndMillis = System.currentTimeMillis() - jStartMillis;
        if (jEndMillis > 1689759802494L) {
            System.out.println(jEndMillis + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return replaced;
    }

    /**
     * 匹配各个渠道的范围
     */
    public static String mapChannelRange(String strChannel) {
        long jStartMillis = System.currentTimeMillis();
        String mappedChannel;
        // isTrimEmpty treats null and whitespace-only strings as blank; these are returned
        // unchanged without parsing.
        if (!StringUtils.isTrimEmpty(strChannel)) {
            try {
                int channelNumber = Integer.parseInt(strChannel);
                mappedChannel = strChannel;
                // The ranges are inclusive and do not overlap, so the test order does not change
                // the result. For example, "15050" misses 14000-14499, 15100-15999 and -1-1499,
                // then lands in 15000-15099, giving channel15000Value.
                if (14000 <= channelNumber && channelNumber <= 14499) {
                    mappedChannel = channel14000Value;
                } else if (15100 <= channelNumber && channelNumber <= 15999) {
                    mappedChannel = channel15100Value;
                } else if (-1 <= channelNumber && channelNumber <= 1499) {
                    mappedChannel = channel1499Value;
                } else if (15000 <= channelNumber && channelNumber <= 15099) {
                    mappedChannel = channel15000Value;
                } else {
                    mappedChannel = strChannel;
                    // Only 17400-17499 maps to channel17400Value. Values from 1500 to 13999, 14500
                    // to 14999, 16000 to 17399 and 17500 up keep the input string.
                    if (17400 <= channelNumber) {
                        mappedChannel = strChannel;
                        if (channelNumber <= 17499) {
                            mappedChannel = channel17400Value;
                        }
                    }
                }
            } catch (Exception e) {
                // Text that is not a number, or too large for an int, such as "abc" or
                // "99999999999", throws NumberFormatException. It is printed, and the input is
                // returned unchanged.
                e.printStackTrace();
                mappedChannel = strChannel;
            }
        } else {
            mappedChannel = strChannel;
        }
        long jEndMillis = System.currentTimeMillis() - jStartMillis;
        if (jEndMillis > 1689759802494L) {
            System.out.println(jEndMillis + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return mappedChannel;
    }

    /**
     * 是否为14000渠道
     */
    public static boolean isChannel14000() {
        long jStartMillis = System.currentTimeMillis();
        boolean inRange = false;
        try {
            // A null or non-numeric channel id makes Integer.valueOf throw NumberFormatException;
            // that exception is swallowed and the method returns false.
            int channelNumber = Integer.valueOf(AdConfig.getChannelId()).intValue();
            // Same inclusive range as the first branch of mapChannelRange: "14200" gives true,
            // "14500" gives false.
            if (14000 <= channelNumber && channelNumber <= 14499) {
                inRange = true;
                long jEndMillis = System.currentTimeMillis() - jStartMillis;
                if (jEndMillis > 1689759802494L) {
                    System.out.println(jEndMillis + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
                return inRange;
            }
        } catch (NumberFormatException e) {
        }
        long jEndMillis2 = System.currentTimeMillis() - jStartMillis;
        if (jEndMillis2 > 1689759802494L) {
            System.out.println(jEndMillis2 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
