/*
 * Exposes SDK-wide settings through static methods over fields that init fills: the Application,
 * the init parameters and the enabled flag. Before init runs, getApplication and getContext return
 * null and parameter-based getters fall back to defaults such as an empty string, 0, null or
 * false. Several methods are aliases that just return another getter's result. The single instance
 * holds no state of its own; its one instance method reads the same static flag.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.webkit.WebSettings;

import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.baiducore.BaiduSource;
import com.telmeno.core.base.net.NetConfig;
import com.telmeno.core.debug.ExternalPrefs;
import com.telmeno.core.standard.SdkInfo;
import com.telmeno.core.statistics.StatisticsManager;

import org.json.JSONObject;

import java.util.List;

/**
 * SDK 的运行配置：应用、初始化参数和是否已正式启用（隐私协议同意后）
 */
public class AdConfig {

    private static final AdConfig INSTANCE = new AdConfig();

    private static Application application;
    private static i params;
    private static boolean enabled;
    private static String channel;
    private static final UserParams USER_PARAMS = new UserParams();

    /**
     * Package-private and unguarded, so a second call from the same package replaces all three
     * values.
     */
    static void init(Application app, i initParams, boolean fullyEnabled) {
        application = app;
        params = initParams;
        enabled = fullyEnabled;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    /** 记一条 SDK 统计事件：事件名与参数 */
    public static void putJson(String eventName, JSONObject params) {
        StatisticsManager.getInstance(getContext()).record(eventName, params);
    }

    public static i getParams() {
        return params;
    }

    public static boolean isDebug() {
        // False before init, since params is still null.
        return params != null && params.isDebug();
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    /** 调试模式，即 {@link #isDebug()} */
    public static boolean isDebugMode() {
        return isDebug();
    }

    /** 提示类 Toast 是否显示（调试模式下） */
    public static boolean isToastEnabled() {
        return isDebug();
    }

    /** SDK 的应用 ID，即产品 ID */
    public static String getAppId() {
        return params == null ? "" : params.getPrdId();
    }

    /** SDK 配置，即 {@link #getInstance()}（如 getConfig().getAppId()） */
    public static AdConfig getConfig() {
        return getInstance();
    }

    /** SDK 服务器的域名：本次运行指定的 SDK 服务器地址（{@link NetConfig#getHost()}），未指定时为空 */
    public static String getDomain() {
        return NetConfig.getHost();
    }

    /** 默认域名：本构建的 SDK 服务器只有一个地址，即 {@link #getDomain()} */
    public static String getDefaultDomain() {
        return getDomain();
    }

    /** 数字 ID 的规范写法（十进制，去掉首尾空白与前导零）；空 ID 为空串，不是数字时抛 NumberFormatException */
    public static String convertId(String id) {
        if (id == null || id.trim().isEmpty()) {
            return "";
        }
        // Parses as a long, so leading zeros, a plus sign and surrounding spaces vanish: " 0042 "
        // gives "42", "-007" gives "-7", and values beyond the long range also throw
        // NumberFormatException.
        return String.valueOf(Long.parseLong(id.trim()));
    }

    /** 调试用的 SDK 用户参数 */
    public static UserParams getUserParams() {
        return USER_PARAMS;
    }

    /** 初始化参数里的主题 ID */
    public static List<String> getThemeIds() {
        return params == null ? null : params.getThemeIds();
    }

    /** 已接入的广告平台名（广告源类型） */
    public static List<String> getAdSourceType() {
        return AdSourceRegistry.getInstance().getAdSourceNames();
    }

    /** 这些广告平台及服务器下发的应用 ID，如 "Baidu(appId), CSJ" */
    public static String getAdSource(List<String> sourceTypes) {
        StringBuilder text = new StringBuilder();
        for (String sourceType : sourceTypes) {
            AdSource source = AdSourceRegistry.getInstance().getSource(sourceType);
            String appId = source == null ? "" : source.getAppId();
            // The separator is added only after the first entry; e.g. ["A", "B"] with app IDs
            // "123" and "" gives "A(123), B". An empty list gives "", and a type missing from the
            // registry prints with no parentheses.
            text.append(text.length() == 0 ? "" : ", ").append(sourceType)
                    .append(appId.isEmpty() ? "" : "(" + appId + ")");
        }
        return text.toString();
    }

    /** 调试面板数字项存在外部存储里的值，未存过时为 "0" */
    public static String getNumericSetting() {
        return ExternalPrefs.getInstance().getValue(ExternalPrefs.Keys.KEY_PRIMARY, "0");
    }

    /** 外部存储调试配置的键后缀：按应用 ID 区分共用同一文件的应用 */
    public static String getKeySuffix() {
        return getAppId();
    }

    /** 渠道：setChannel(..) 设过的，否则初始化参数里的 */
    public static String getChannel() {
        // Example: after setChannel("x") this returns "x" whatever the params say; after
        // setChannel("") it returns the params' channel, or "" when there are no params or their
        // channel is null.
        if (channel != null) {
            return channel;
        }
        return params == null || params.getChannel() == null ? "" : params.getChannel();
    }

    public static String getChannel(Activity activity) {
        // The activity is not read; the result equals getChannel().
        return getChannel();
    }

    /** 渠道号，即 {@link #getChannel()} */
    public static String getChannelId() {
        return getChannel();
    }

    /** 改用的渠道；空串表示恢复初始化参数里的渠道 */
    public static void setChannel(String newChannel) {
        // Null and empty both clear the override, so an empty channel can never be forced.
        channel = newChannel == null || newChannel.isEmpty() ? null : newChannel;
    }

    /** 宿主告知的 SDK 版本 */
    public static void setSdkVersion(String sdkVersion) {
        SdkInfo.setVersion(sdkVersion);
    }

    /** 设备补充标识；尚未取得时各项为空 */
    public static MdidInfo getDeviceIds() {
        MdidInfo info = j.getMdidInfo();
        // Never returns null: when nothing has been obtained yet, a new MdidInfo with two empty
        // strings is made on each call.
        return info == null ? new MdidInfo("", "") : info;
    }

    /** 即 {@link #getDeviceIds()} */
    public static MdidInfo getDeviceIdentifiers() {
        return getDeviceIds();
    }

    public static String getOaId() {
        return getDeviceIds().getOaid();
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** 百度联盟的应用 ID（服务器下发） */
    public static String getBaiduAppSid() {
        return AdSourceRegistry.getInstance().getSource(BaiduSource.NAME).getAppId();
    }

    /** 系统 WebView 的 User-Agent */
    public static String getWebInfo() {
        // Reads the default User-Agent through the stored Application, so it needs init to have
        // run.
        return WebSettings.getDefaultUserAgent(application);
    }

    /** 初始化参数里的机型标记（目标品牌为 1） */
    public static int getFlag() {
        return params == null ? 0 : params.getFlag();
    }

    /** SDK 的微信授权登录；本应用不用 SDK 自己的微信登录，回调授权失败 */
    public static void callWxLogin(Context context, IWxCallback callback) {
        // The callback fires synchronously, before this method returns, with code -1.
        callback.onWxLoginAuthorizeResult(new WxLoginResult(-1, "no SDK WeChat login"));
    }

    /** SDK 的支付宝授权登录；本应用不用 SDK 自己的支付宝登录，回调失败 */
    public static void callAliLogin(Activity activity, IAliCallback callback) {
        callback.onLoginFailure("no SDK Alipay login");
    }

    /** 安装追踪（点击下载类广告后查看应用是否装上）在 SDK 正式启用（同意隐私协议）后进行 */
    public boolean isInstallTrackEnabled() {
        // Instance method over static state, so every AdConfig reference gives the same answer.
        return isEnabled();
    }
}
