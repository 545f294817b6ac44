/*
 * Adds or overwrites query parameters on a URL string. appendParams checks each requested key
 * against the parsed URL. Keys with a non-empty current value are rewritten in place by
 * replaceParamValue's regex; the rest are collected and appended in one Uri.Builder pass.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlParamUtils {
    /**
     * 一次性为url添加或替换多个参数
     *
     * @param paramMap key为参数名，value为参数值
     */
    public static String appendParams(String url, Map<String, String> paramMap) {
        long jStartMillis = System.currentTimeMillis();
        Uri uri = Uri.parse(url);
        Map<String, String> needAppendParams = new HashMap<>(); //需要追加的参数列表
        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            String paramName = entry.getKey();
            // A key present with an empty value, such as "a=", counts as missing, so a second copy
            // of that key is appended.
            String value = uri.getQueryParameter(paramName);
            if (TextUtils.isEmpty(value)) {
                needAppendParams.put(paramName, entry.getValue());
            } else {
                // url is reassigned on each replacement, so later replacements and the final
                // Builder pass work on the updated string.
                url = replaceParamValue(url, paramName, entry.getValue());
            }
        }
        // Appended keys follow HashMap order, which is unspecified. For example, with {a:2, b:3}
        // on "?a=1", a goes through replaceParamValue and b is appended as b=3.
        if (needAppendParams.size() > 0) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> entry : needAppendParams.entrySet()) {
                // appendQueryParameter percent-encodes the key and value, while the replace path
                // inserts the value exactly as given.
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            url = builder.toString();
        }
        long jEndMillis = System.currentTimeMillis() - jStartMillis;
        if (jEndMillis > 1689759802495L) {
            System.out.println(jEndMillis + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    private static String replaceParamValue(String url, String paramName, String value) {
        long jStartMillis = System.currentTimeMillis();
        // A null or empty url or name skips the regex and returns url unchanged.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(paramName)) {
            // Pattern.quote makes the name match literally, and quoteReplacement keeps a $ or
            // backslash in the value literal. Every match in the URL is rewritten, not just the
            // first.
            String str = url.replaceAll(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + Pattern.quote(paramName)
                    + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                    Matcher.quoteReplacement(paramName + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + value));
            long jEndMillis = System.currentTimeMillis() - jStartMillis;
            if (jEndMillis > 1689759802495L) {
                System.out.println(jEndMillis + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return str;
        }
        long jEndMillis2 = System.currentTimeMillis() - jStartMillis;
        if (jEndMillis2 > 1689759802495L) {
            System.out.println(jEndMillis2 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return url;
    }
}
