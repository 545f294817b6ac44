/*
 * Builds the URL strings the app opens, mostly by putting a decoded prefix in front of
 * URLEncoder.encode(host + path suffix), and opens two routed pages through ARouter. The host
 * comes from RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()) and is read again on
 * every call, so nothing is cached and a changed switch shows up in the next URL built. The path
 * suffixes are static fields decoded once when the class loads, and some of them are public.
 * Several builders also append a second, fully escaped copy of the joined target, and a few choose
 * between decoded constants through RequestParamBuilder.isModeOne().
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 统一管理 Url 的生成
 */
public class UrlBuilder {

    /**
     * Each suffix is decoded once during static initialization and then shared by every builder.
     * An exception thrown by StringDecoder here would surface as ExceptionInInitializerError on
     * first use of the class, and every method would then be unusable.
     */
    private static final String pathVersion = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String logPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String reservedPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String orderPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String cartPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String detailPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String itemPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String infoPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String taskPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String pagePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String basePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String encodePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String routePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String filterPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String listPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String pricePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String bindPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String recommendPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String hotPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String newPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String searchPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String bannerPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String categoryPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String tagPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String topicPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String adPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String sortPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String memberPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String commentPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String pagedPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String sharePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String userPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String sparePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String defaultPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String feedbackPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String agreementPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String privacyPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String helpPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String partnerPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String contactPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String localPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String shareLinkPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Chooses between two fixed decoded URLs by comparing the current host value with a decoded
     * constant through equals. Neither result contains the host, so the host only selects which
     * string is returned.
     */
    public static String getStatusUrl() {
        String url = "";
        if (RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            url = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            url = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return url;
    }

    /**
     * Same two-way choice as getStatusUrl, but keyed on RequestParamBuilder.isModeOne() instead of
     * the host value.
     */
    public static String getSwitchUrl() {
        if (RequestParamBuilder.isModeOne()) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String getMemberUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()) + memberPath);
    }

    public static String getBindUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()) + bindPath);
    }

    public static String getLoggedUrl() {
        // The same concatenation is built twice, once for the error-level log line and once for
        // the return value. Both give identical strings because nothing in between changes any
        // state.
        String juHeaderUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        String logUrl = RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()) + logPath;
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + juHeaderUrl + URLEncoder.encode(logUrl));
        return juHeaderUrl + URLEncoder.encode(logUrl);
    }

    public static String getInfoUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()) + infoPath);
    }

    /**
     * The page number is appended inside the escaped part after a decoded separator, so page 3
     * escapes host+pagePath+separator+"3". A negative page keeps its minus sign, which URLEncoder
     * leaves as is.
     */
    public static String getPageUrl(int page) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()) + pagePath + StringDecoder.decode(new byte[]{}, new byte[]{}) + page);
    }

    public static String getTaskUrl(int id) {
        // Returns three pieces. The first is the decoded header, the second is the escaped target
        // (host + taskPath + separator + id), and the third is a decoded marker followed by an
        // escaped copy of header plus target. The header therefore appears once raw and once
        // inside the trailing escaped copy, which carries the fully joined URL.
        String juHeaderUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        String actUrl = RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()) + taskPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + id;
        String swpUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(juHeaderUrl + actUrl);
        return juHeaderUrl + URLEncoder.encode(actUrl) + swpUrl;
    }

    /**
     * Produces exactly the same string as getTaskUrl for the same id, because both read the same
     * decoded constants and taskPath.
     */
    public static String getRetryUrl(int id) {
        String juHeaderUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        String actUrl = RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()) + taskPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + id;
        String swpUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(juHeaderUrl + actUrl);
        return juHeaderUrl + URLEncoder.encode(actUrl) + swpUrl;
    }

    public static String getOrderUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()) + orderPath);
    }

    /**
     * Escapes the result of getBaseUrl, so the raw and the escaped form within one call share the
     * same host and basePath.
     */
    public static String getEncodedBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(getBaseUrl());
    }

    /**
     * Returns the raw host + basePath, with no prefix and no escaping.
     */
    public static String getBaseUrl() {
        return RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()) + basePath;
    }

    /**
     * Uses the URLEncoder overload that takes a charset name, decoded here. If that name is
     * unsupported, the UnsupportedEncodingException is printed and encodedUrl becomes null, and
     * string concatenation then returns the header followed by the text null.
     */
    public static String getEncodedUrl() {
        String juHeaderUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedUrl;
        try {
            encodedUrl = URLEncoder.encode(RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()) + encodePath, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encodedUrl = null;
        }
        return juHeaderUrl + encodedUrl;
    }

    /**
     * AppSettings.pathSuffix is read at call time and escaped together with the host and
     * routePath, so any reserved characters in it are escaped too.
     */
    public static String getRouteUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()) + routePath + AppSettings.pathSuffix);
    }

    /**
     * Does not use the host value. The escaped part is a decoded constant, then
     * AppSettings.pathSuffix, then a second decoded constant.
     */
    public static String getPathUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + AppSettings.pathSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String getListUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()) + listPath);
    }

    /**
     * The double is turned into text by Java's default conversion before escaping: 12.5 gives
     * "12.5", 10 gives "10.0" and 10000000 gives "1.0E7". Digits, dots and E pass through
     * URLEncoder unchanged.
     */
    public static String getPriceUrl(double pp) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()) + pricePath + pp);
    }

    public static String getCartUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()) + cartPath);
    }

    public static String getDetailUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()) + detailPath);
    }

    /**
     * Only host + itemPath + id is escaped. The value `it` is appended raw between the decoded
     * prefix and two decoded constants, so reserved characters in it reach the URL unchanged, and
     * StringBuffer.append writes a null `it` as the text null.
     */
    public static String getItemUrl(String it, int id) {
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(it).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()) + itemPath + id)).toString();
    }

    /**
     * The values are joined inside one escaped block in the order name, page, size, asc, each
     * after its own decoded separator, with asc written as true or false. For example, ("a b", 2,
     * 20, true) escapes host+filterPath+sep+"a b"+sep+"2"+sep+"20"+sep+"true", and URLEncoder
     * turns the space into +.
     */
    public static String getFilterUrl(String name, int page, int size, boolean asc) {
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(new StringBuffer(RequestParamBuilder.getFallbackValue(DebugSwitch.getValue())).append(filterPath).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(name).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(page).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(size).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(asc).toString())).toString();
    }

    /**
     * Uses the same layout and the same filterPath as getFilterUrl, but the two middle slots hold
     * the double bounds, written as in getPriceUrl (for example 0.0 and 99.9).
     */
    public static String getRangeUrl(String name, double start, double end, boolean asc) {
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(new StringBuffer(RequestParamBuilder.getFallbackValue(DebugSwitch.getValue())).append(filterPath).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(name).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(start).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(end).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(asc).toString())).toString();
    }

    public static String getRecommendUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()) + recommendPath);
    }

    public static String getHotUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()) + hotPath);
    }

    public static String getNewUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()) + newPath);
    }

    public static String getSearchUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()) + searchPath);
    }

    /**
     * The keyword is escaped in the same pass as the host, so a keyword of a&b is sent as a%26b
     * and cannot add query parameters of its own.
     */
    public static String getSearchKeywordUrl(String keyword) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()) + searchPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + keyword);
    }

    public static String getAdUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()) + adPath);
    }

    /**
     * Mirrors getSearchKeywordUrl, with adPath in place of searchPath.
     */
    public static String getAdKeywordUrl(String keyword) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()) + adPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + keyword);
    }

    public static String getBannerUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()) + bannerPath);
    }

    public static String getCategoryUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()) + categoryPath);
    }

    public static String getTagUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()) + tagPath);
    }

    public static String getTopicUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()) + topicPath);
    }

    /**
     * type is appended as decimal text, and asc becomes "1" or "0" rather than true or false. So
     * (4, false) escapes host+sortPath+sep+"4"+sep+"0".
     */
    public static String getSortUrl(int type, boolean asc) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()) + sortPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + (asc ? "1" : "0"));
    }

    public static String getCommentUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()) + commentPath);
    }

    /**
     * Unlike getPageUrl, the page number follows pagedPath directly, with no decoded separator in
     * between.
     */
    public static String getPagedUrl(int page) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()) + pagedPath + page);
    }

    /**
     * name follows userPath directly and is escaped together with the host. A null name becomes
     * the text null through string concatenation.
     */
    public static String getUserUrl(String name) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()) + userPath + name);
    }

    public static String getShareUrl(String id) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()) + sharePath + id);
    }

    /**
     * Starts from a decoded prefix and appends one of two escaped decoded constants chosen by
     * isModeOne(). The host value plays no part.
     */
    public static String getVersionUrl() {
        String versionUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (RequestParamBuilder.isModeOne()) {
            versionUrl = versionUrl + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            versionUrl = versionUrl + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionUrl;
    }

    /**
     * Passing null takes the no-keyword branch of getFormattedUrl, because TextUtils.isEmpty
     * treats null and "" alike.
     */
    public static String getDefaultUrl() {
        return getFormattedUrl(null);
    }

    /**
     * Escapes host + defaultPath, adding a decoded separator and the keyword when one is given,
     * and places the result into a decoded format string with String.format. It then appends a
     * decoded marker and a second escaping of the whole formatted string. Characters escaped in
     * the first pass are escaped again in the copy, so %3A becomes %253A there.
     */
    public static String getFormattedUrl(String formatKeyword) {
        String subUrl = "";
        if (TextUtils.isEmpty(formatKeyword)) {
            subUrl = URLEncoder.encode(RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()) + defaultPath);
        } else {
            subUrl = URLEncoder.encode(RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()) + defaultPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + formatKeyword);
        }
        String formatUrl = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), subUrl);
        String suffixUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(formatUrl);
        return formatUrl + suffixUrl;
    }

    public static String getFeedbackUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()) + feedbackPath);
    }

    /**
     * 按 id 打开
     *
     * @param userId  用户 id
     * @param matchId 赛事 id
     */
    public static void openWithIds(final int userId, final int matchId) {
        // Builds an ARouter postcard for a decoded route and attaches both ids as int extras under
        // decoded keys. navigation() then performs the jump, which requires ARouter to have been
        // initialized beforehand.
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), userId).withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), matchId).navigation();
    }

    public static String getAgreementUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()) + agreementPath);
    }

    public static String getPrivacyUrl() {
        String juHeaderUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Uses the same three-piece layout as getTaskUrl, with privacyPath and no id.
        String actUrl = RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()) + privacyPath;
        String swpUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(juHeaderUrl + actUrl);
        return juHeaderUrl + URLEncoder.encode(actUrl) + swpUrl;
    }

    public static String getHelpUrl() {
        String juHeaderUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Uses the same three-piece layout, with helpPath as the target suffix.
        String actUrl = RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()) + helpPath;
        String swpUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(juHeaderUrl + actUrl);
        return juHeaderUrl + URLEncoder.encode(actUrl) + swpUrl;
    }

    public static String getPartnerUrl(String id, String parms) {
        // parms is placed before id inside the escaped block, each after its own decoded
        // separator, and both are escaped together with the host.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()) + partnerPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + parms + StringDecoder.decode(new byte[]{}, new byte[]{}) + id);
    }

    public static String getContactUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()) + contactPath);
    }

    /**
     * 通过路由打开页面, 并带上固定的开关参数
     */
    public static void openPageWithFlags(final String match) {
        // Sets three boolean extras to true, false and true under decoded keys, adds match as a
        // string extra, and navigates. The booleans are fixed, so callers only choose match.
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), match).navigation();
    }

    public static boolean containsKeyword(String orgPath) {
        // Checks whether feedbackPath occurs anywhere in orgPath as a substring. A null orgPath
        // throws NullPointerException, because contains is called on it.
        return orgPath.contains(feedbackPath);
    }

    public static String getLocalUrl(String name) {
        // Returns host + localPath + name with no prefix and no escaping, so name is used as
        // given.
        return RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()) + localPath + name;
    }

    public static String getShareLinkUrl(String id, String name, long timestamp) {
        // Fills a decoded format string with the host, shareLinkPath, id, name and the boxed
        // timestamp, then escapes it with Uri.encode rather than URLEncoder. Uri.encode writes a
        // space as %20 instead of +, so this escaping differs from the other builders.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + Uri.encode(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()), shareLinkPath, id, name, Long.valueOf(timestamp)));
    }

    public static String getOrderListUrl() {
        // Escapes host + orderPath, the same target as getOrderUrl, behind its own decoded prefix.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()) + orderPath);
    }

    public static String getSettingsUrl() {
        // The path after the host is a decoded constant written inline, not one of the static
        // suffix fields.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(RequestParamBuilder.getFallbackValue(DebugSwitch.getValue()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
