/*
 * Holds the SDK's process-wide state in static fields and sets it up in two steps. b stores the
 * application and parameters, runs AdConfig.init with full collection off, and registers the
 * module, user, config and support services with ServiceManager. a(Application, i) repeats that,
 * runs AdConfig.init again with collection on unless pre-init only was set, and starts AlarmTask
 * when AdConfig reports enabled. Privacy consent is one boolean in a private preferences file.
 * Device activation and the registered services read application and config, so b or a must run
 * before them.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.telmeno.core.adcore.ad.controller.StatisticsController;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.deviceActivate.DeviceActivateManager;
import com.telmeno.core.privacyAgreement.PrivacyAgreementDialog;
import com.telmeno.core.support.SupportService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

import unnamed.AlarmTask;
import unnamed.RouterManager;

/**
 * SDK 入口：初始化、隐私协议、设备激活与设备补充标识
 */
public class j {

    /** 应用提供的启动回调 */
    public interface a {
        void a();
    }

    /**
     * Name of the preferences file that both consent writes and consent reads use; changing it
     * makes every earlier consent unreadable.
     */
    private static final String PREFS = "telmeno_sdk";
    private static final String KEY_PRIVACY_ACCEPTED = "privacy_accepted";

    private static Application application;
    private static i config;
    /**
     * Read by the registered module service and by the second AdConfig.init call in a(Application,
     * i). It stays false unless a(Application, boolean) set it, so full initialization is the
     * default.
     */
    private static boolean onlyPreInit;
    private static String testDeviceId;
    private static String launchPage;
    private static String startFrom;
    private static MdidInfo mdidInfo;

    /**
     * @param preInitOnly true 时只做预初始化（隐私协议同意前），不采集设备信息
     */
    public static void a(Application app, boolean preInitOnly) {
        // Only records the flag, which takes effect when a(Application, i) later runs, so this
        // must be called before that.
        application = app;
        onlyPreInit = preInitOnly;
    }

    /** 预初始化：保存应用与参数，注册 SDK 主模块服务 */
    public static void b(Application app, i params) {
        application = app;
        config = params;
        // This first pass always runs with collection off; a(Application, i) follows it with a
        // second pass that uses the real flag.
        AdConfig.init(app, params, false);
        // The anonymous service reads the static fields when it is called, so a later call of b or
        // a with new values changes what it returns.
        ServiceManager.registerService(IModuleSceneAdService.class, new IModuleSceneAdService() {
            @Override
            public Application getApplication() {
                return application;
            }

            @Override
            public boolean isDebug() {
                return config.isDebug();
            }

            @Override
            public String getPrdId() {
                return config.getPrdId();
            }

            @Override
            public int getAppVersionCode() {
                return config.getVersionCode();
            }

            @Override
            public boolean isDisableAndroidId() {
                // Reads preferences on every call, so the Android ID switch follows consent
                // without re-registering; it also stays disabled while application is null.
                return !isPrivacyAccepted();
            }

            @Override
            public boolean isOnlyPreInit() {
                return onlyPreInit;
            }

            @Override
            public List<String> getFilterUploadEventList() {
                // An empty list means no event is filtered from upload.
                return Collections.emptyList();
            }
        });
        // 本应用不用 SDK 自己的微信登录
        ServiceManager.registerService(IUserService.class, () -> null);
        ServiceManager.registerService(ISdkConfigService.class, new ISdkConfigService() {
            @Override
            public int getAdShowTimes(Context context) {
                return StatisticsController.getInstance(context).getAdEventCount("ad_show");
            }

            @Override
            public int getAdClickTimes(Context context) {
                return StatisticsController.getInstance(context).getAdEventCount("ad_click");
            }
        });
        // SDK 支持模块：提现页与通用弹窗
        ServiceManager.registerService(ISupportService.class, new SupportService());
    }

    /** 正式初始化（隐私协议同意后），并开始定时上报（{@link AlarmTask}） */
    public static void a(Application app, i params) {
        // b overwrites application and config and registers every service again before the real
        // init.
        b(app, params);
        // For example, after a(app, true) this passes false and the SDK stays in pre-init mode;
        // with no earlier flag it passes true.
        AdConfig.init(app, params, !onlyPreInit);
        if (AdConfig.isEnabled()) {
            AlarmTask.start();
        }
    }

    /** 调试时指定的测试设备 ID */
    public static void i(String deviceId) {
        testDeviceId = deviceId;
    }

    /** 记录启动页 */
    public static void m(String page) {
        launchPage = page;
    }

    /** 打开 SDK 页面：参数里的 url 在应用的网页页面（com.syvetor.web.CommonWebViewActivity）中打开 */
    public static void launchSceneSdkPage(Context context, String params) {
        JSONObject page;
        try {
            // Malformed JSON opens nothing and reports nothing.
            page = new JSONObject(params);
        } catch (JSONException e) {
            return;
        }
        // The target activity is named by string, so a wrong name only fails at startActivity. A
        // missing url or title key becomes an empty string through optString.
        Intent intent = new Intent().setClassName(context, "com.syvetor.web.CommonWebViewActivity")
                .putExtra("url", page.optString("url"))
                .putExtra("title", page.optString("title"));
        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws,
        // so application or service contexts get the flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** 调试：把 SDK 的初始化参数复制到剪贴板 */
    public static void copyAdConfig(Activity activity) {
        ClipboardManager clipboard = ContextCompat.getSystemService(activity, ClipboardManager.class);
        // String.valueOf turns a null params object into the text "null" rather than throwing.
        clipboard.setPrimaryClip(ClipData.newPlainText("ad config", String.valueOf(AdConfig.getParams())));
    }

    /** 记录 SDK 页面从哪里打开 */
    public static void setSceneSdkStartFrom(String from) {
        startFrom = from;
    }

    /** 退出当前账号 */
    public static void logout(Activity activity) {
        RouterManager.getInstance().getAccountService().logout();
    }

    public static MdidInfo getMdidInfo() {
        return mdidInfo;
    }

    public static boolean isPrivacyAccepted() {
        // Answers no consent while application is unset, which is the case until b or a runs.
        return application != null && prefs(application).getBoolean(KEY_PRIVACY_ACCEPTED, false);
    }

    /**
     * 隐私协议：已同意过则直接回调 onAgreed()，否则弹窗
     */
    public static void a(Activity activity, com.telmeno.core.privacyAgreement.PrivacyAgreementCallback callback) {
        // Uses the same key as isPrivacyAccepted, read through the activity's context rather than
        // through the stored application.
        if (prefs(activity).getBoolean(KEY_PRIVACY_ACCEPTED, false)) {
            callback.onAgreed();
            return;
        }
        // The first lambda writes the flag with apply, under the same key the early return reads,
        // so once it has run, later calls go straight to onAgreed.
        PrivacyAgreementDialog.show(activity,
                () -> prefs(activity).edit().putBoolean(KEY_PRIVACY_ACCEPTED, true).apply(), callback);
    }

    /**
     * 设备激活，结果在主线程回调
     */
    public static void a(int registerId, DeviceActivateManager.Callback callback) {
        JSONObject body = new JSONObject();
        try {
            // Needs application and config set by b or a. The body carries the Android ID,
            // channel, product id and request params.
            body.put("deviceId", Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID));
            body.put("channel", config.getChannel());
            body.put("prdId", config.getPrdId());
            body.put("params", config.getRequestParams());
        } catch (JSONException e) {
            // JSONObject.put throws only for a null name or a non-finite number, so such a failure
            // surfaces as an unchecked exception and the callback is never called.
            throw new IllegalStateException(e);
        }
        DeviceActivateManager.getInstance().activate(registerId, body, callback);
    }

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
