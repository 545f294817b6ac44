/*
 * Formats strings for display in TextViews. It hard-wraps text to a pixel width by inserting
 * newlines, cleans strings with a chain of regex replacements, and prints numbers without a
 * decoded trailing suffix. It also builds spannables with size, color or strikethrough spans.
 * Every method is static and keeps no state. formatPrice and formatMoney round to two decimals and
 * then go through formatDoubleTrim, and setTextWrapped measures the output of normalizeText.
 */
package com.syvetor.base.utils;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextFormatUtils {
    /**
     * A width of 0 makes setTextWrapped measure the TextView itself.
     */
    public static void setWrappedText(TextView tv, String text) {
        setTextWrapped(tv, text, 0);
    }

    /**
     * Each paragraph wider than width is split by inserting a newline before the character that
     * would overflow, and the joined result replaces the view's text.
     */
    public static void setTextWrapped(TextView tv, String text, int width) {
        String normalized = normalizeText(text);
        Paint paint = tv.getPaint();
        if (width == 0) {
            tv.setText(text);
            // An unconstrained measure of the raw text gives its natural width; padding is then
            // subtracted to get the content width.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            tv.measure(widthSpec, widthSpec);
            width = tv.getMeasuredWidth() - tv.getPaddingLeft() - tv.getPaddingRight();// 获取TextView内容宽度
        }
        // With no positive width, the raw text is shown as is, not the normalized text.
        if (width <= 0) {
            tv.setText(text);
            return;
        }
        // 按照换行符分割,变成段落
        String[] paragraphs = normalized.replaceAll("\r", "").split("\n");
        StringBuilder sbNewText = new StringBuilder();
        for (String paragraph : paragraphs) {
            if (paint.measureText(paragraph) <= width) {// 单行
                sbNewText.append(paragraph);
            } else {// 按宽度截取多行
                float lineWidth = 0;
                // When a character overflows, --cnt makes the loop retry that same character at
                // the start of the next line. With width 20 and characters 8 wide: 8 and 16 fit,
                // 24 overflows, a newline is added, and the third character restarts the line at
                // 8.
                for (int cnt = 0; cnt != paragraph.length(); ++cnt) {
                    char ch = paragraph.charAt(cnt);
                    lineWidth += paint.measureText(String.valueOf(ch));
                    if (lineWidth <= width) {
                        sbNewText.append(ch);
                    } else {
                        sbNewText.append("\n");
                        lineWidth = 0;
                        --cnt;
                    }
                }
            }
            // Every paragraph, the last one included, gets a trailing newline here.
            sbNewText.append("\n");
        }

        // 把结尾多余的\n去掉
        if (!normalized.endsWith("\n")) {
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }

        tv.setText(sbNewText.toString());
    }

    /**
     * Four decoded regex replacements run in order, each seeing the previous output. Then every
     * match of a fifth pattern is removed and surrounding whitespace is trimmed.
     */
    public static String normalizeText(String raw) {
        raw = raw.replaceAll(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        raw = raw.replaceAll(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        raw = raw.replaceAll(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        raw = raw.replaceAll(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        Pattern p = Pattern.compile(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        Matcher m = p.matcher(raw);
        return m.replaceAll("").trim();
    }

    /**
     * matches() requires the whole string to match, and the pattern is compiled again on each
     * call.
     */
    public static boolean matchesPattern(String s) {
        return Pattern.compile(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        )).matcher(s).matches();
    }

    /**
     * When the decimal string ends with the decoded suffix, the integer form is returned; the
     * (int) cast truncates toward zero and clamps to the int range.
     */
    public static String formatDoubleTrim(double value) {
        String raw = String.valueOf(value);
        if (raw.endsWith(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ))) {
            return String.valueOf((int) value);
        }
        return raw;
    }

    /**
     * Text of zero or one character is returned without a span; otherwise a single size span
     * covers all of it.
     */
    public static SpannableStringBuilder createSizedText(CharSequence text, int size) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(SpannableString.valueOf(text));
        if (builder.length() > 1) {
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size);
            builder.setSpan(sizeSpan, 0,
                    text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public static SpannableStringBuilder createTwoSizedText(CharSequence leftText, int leftSize,
                                                            CharSequence rightText, int rightSize) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(SpannableString.valueOf(leftText))
                .append(SpannableString.valueOf(rightText));
        // The check is on the combined length. The left span covers [0, leftText.length()) and the
        // right span covers the rest.
        if (builder.length() > 1) {
            AbsoluteSizeSpan sizeSpanLeft = new AbsoluteSizeSpan(leftSize);
            AbsoluteSizeSpan sizeSpanRight = new AbsoluteSizeSpan(rightSize);
            builder.setSpan(sizeSpanLeft, 0,
                    leftText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(sizeSpanRight, leftText.length(),
                    builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * start must lie within 0..text.length(). Characters before it get color1 and the rest get
     * color2.
     */
    public static SpannableStringBuilder createTwoColorText(CharSequence text, int start, int color1, int color2) {
        SpannableStringBuilder builder = SpannableStringBuilder.valueOf(text);
        if (text.length() > 1) {
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(color1);
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(color2);
            builder.setSpan(colorSpan1, 0,
                    start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(colorSpan2, start,
                    text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Concatenation goes through toString, so spans already on the inputs are dropped. Only
     * priceOuter is struck through: "9.9" with "19.9" marks indices 3 to 7.
     */
    public static CharSequence createStrikethroughText(CharSequence price, CharSequence priceOuter) {
        CharSequence priceY = "" + price + priceOuter;
        if (priceY.length() > 1) {
            SpannableString priceYSS = new SpannableString(priceY);
            priceYSS.setSpan(new StrikethroughSpan(), price.length(), priceY.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return priceYSS;
        }
        return priceY;
    }

    public static CharSequence formatPrice(double rawPrice) {
        // Negative values and NaN both fail rawPrice > 0 and become 0.
        if (!(rawPrice > 0)) {
            rawPrice = 0;
        }
        // new BigDecimal(double) keeps the exact binary value, so 2.675, stored slightly below
        // that, rounds half-up to 2.67.
        double price = new BigDecimal(rawPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return formatDoubleTrim(price);
    }

    /**
     * Unlike formatPrice, negatives pass through, and NaN makes the BigDecimal constructor throw.
     */
    public static CharSequence formatMoney(double rawMoney) {
        double money = new BigDecimal(rawMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return formatDoubleTrim(money);
    }

    /**
     * Integers of at least 1,000,000 are divided by 1e6 and those of at least 10,000 by 1e4, then
     * formatted with a decoded pattern; 25000 passes 2.5. Smaller numbers return the input
     * unchanged, and unparsable input prints its stack trace and returns "".
     */
    public static String abbreviateCount(String raw) {
        try {
            int num = Integer.parseInt(raw);
            if (num >= 1000000) {
                return String.format(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), num / 1000000.0);
            } else if (num >= 10000) {
                return String.format(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), num / 10000.0);
            } else {
                return raw;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same as abbreviateCount but with only the 10,000 threshold, so 3,000,000 passes 300.0 to the
     * format.
     */
    public static String abbreviateTenThousand(String raw) {
        try {
            int num = Integer.parseInt(raw);
            if (num >= 10000) {
                return String.format(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), num / 10000.0);
            } else {
                return raw;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
