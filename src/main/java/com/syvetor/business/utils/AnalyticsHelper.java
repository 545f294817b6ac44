/*
 * Wraps the Sensors Data SDK so the app can configure it once at startup, attach shared event
 * properties, report events and write user profile attributes. init is meant to run first: it
 * starts the SDK through startWithConfigOptions, which the sharedInstance() calls in every other
 * method rely on. init then registers super properties, calls reportDeviceProfile and calls
 * trackAppInstall. Every profile write goes through setProfile, which adds a timestamp and chooses
 * between set-once and overwrite.
 */
package com.syvetor.business.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.DateUtils;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppSettings;
import unnamed.DeviceIdProvider;
import unnamed.DebugSwitch;
import unnamed.RouterManager;

import wendu.dsbridge.DWebView;

/**
 * Sensors Data 数据采集封装类
 */
public class AnalyticsHelper {
    public static final String defaultString = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 初始化神数据
     */
    public static void init(Application application) {
        //神数据采集配置
        String serverUrlPrefix = RequestParamBuilder.resolveHostPrefix(DebugSwitch.isEnabled());
        // 按服务器环境与渠道选择上报地址
        String serverUrl = !AppSettings.settingQUpper.equals(serverUrlPrefix)
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : isTestChannel()
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{});

        SAConfigOptions saConfigOptions;

        // The URL is picked in three ways. A host prefix other than settingQUpper gives the first
        // URL. A matching prefix gives the second URL for test channels (see isTestChannel) and
        // the third for all other channels. SDK logging is on only when DebugSwitch is enabled.
        saConfigOptions = new SAConfigOptions(serverUrl);
        //自动采集 App 启动与退出事件
        saConfigOptions.setAutoTrackEventType(3)
                .enableLog(DebugSwitch.isEnabled());
        // Collection stays disabled until PrefsManager reports isRateDismissed as true. The SDK is
        // still started, so the later sharedInstance() calls have a configured instance.
        if (!PrefsManager.getInstance().isRateDismissed()) {
            saConfigOptions.disableDataCollect();
        }
        // Must come before the super-property, profile and install calls below, because they all
        // go through sharedInstance().
        SensorsDataAPI.startWithConfigOptions(application, saConfigOptions);

        //一次性设置本地公共属性
        try {
            // The SDK attaches super properties to each later event: channel, device id, version
            // code, settingCount and API level. Any exception, including one from the version
            // lookup, is swallowed, and then nothing is registered.
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings.settingNUpper);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceIdProvider.getDeviceId(application));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionCode(application, application.getPackageName()));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings.settingCount);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (Exception e) {}

        //发送用户画像
        reportDeviceProfile(application);
        //上报安装事件
        trackAppInstall();
    }

    /**
     * 是否是测试渠道
     *
     * @return true：是，false：否
     */
    private static boolean isTestChannel() {
        String channel = AppSettings.settingNUpper;
        // Either of the two decoded channel names counts as a test channel. settingNUpper must be
        // non-null, or equals throws.
        return channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 注册用户画像
     */
    public static void reportDeviceProfile(Context context) {
        String mId = RouterManager.getInstance().getAccountService().getId();
        String deviceId = DeviceIdProvider.getDeviceId(context);
        // When the account service gives a null or empty id, the device id stands in for it.
        if (TextUtils.isEmpty(mId)) {
            mId = deviceId;
        }
        //一次性设置用户属性
        try {
            // These attributes go through profileSetOnce, so values that are already stored, such
            // as an earlier account id, are not replaced.
            JSONObject onceProfile = new JSONObject();
            onceProfile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings.settingNUpper);
            onceProfile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings.settingAi);
            onceProfile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
            onceProfile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mId);
            setProfile(onceProfile, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //每次覆盖设置的用户属性
        try {
            // These attributes are overwritten on every call, so the version code and the feature
            // flag follow the current install.
            JSONObject profile = new JSONObject();
            profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionCode(context, context.getPackageName()));
            profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SystemFeatureChecker.isSupported());

            setProfile(profile, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 事件跟踪
     *
     * @param eventName 事件名
     * @param valueJson 参数
     */
    public static void trackEvent(String eventName, JSONObject valueJson) {
        // The event is always sent first. The debug-only log below wraps the name and parameters
        // into one object and pretty-prints it, and it ignores JSON errors so they cannot affect
        // tracking.
        SensorsDataAPI.sharedInstance().track(eventName, valueJson);
        if (DebugSwitch.isEnabled()) {
            try {
                JSONObject newJsonObj = new JSONObject();
                newJsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
                newJsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), valueJson);
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.formatJson(newJsonObj.toString()));
            } catch (JSONException e) {
            }
        }
    }

    /**
     * 一次性属性标签，仅设置一次
     *
     * @param onceTag 标签
     */
    public static void reportOnceProperty(String onceTag) {
        try {
            JSONObject extraProperties = new JSONObject();
            // Uses the set-once path, so the first tag written under this key is kept.
            extraProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), onceTag);
            setProfile(extraProperties, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 安装事件上报
     */
    public static void trackAppInstall() {
        // Called from init, so this runs on each initialisation.
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * WebView与神数据绑定
     *
     * @param webView h5
     */
    public static void bindWebView(DWebView webView) {
        // A null view is ignored.
        if (webView != null) {
            SensorsDataAPI.sharedInstance().showUpWebView(webView, true, true);
        }
    }

    /**
     * 设置用户属性
     *
     * @param properties 属性值
     * @param isAppend   true 仅首次设置（已存在则不覆盖），false 覆盖原有值
     */
    public static void setProfile(JSONObject properties, boolean isAppend) {
        if (properties == null) return;
        try {
            // Changes the caller's object by adding the current date and time under a decoded key.
            // With isAppend true, profileSetOnce also keeps the timestamp from the first write
            // rather than this one.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DateUtils.getCurrentDateTime());
            if (isAppend) {
                SensorsDataAPI.sharedInstance().profileSetOnce(properties);
            } else {
                SensorsDataAPI.sharedInstance().profileSet(properties);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void warmUp(){}


}
