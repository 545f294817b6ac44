/*
 * Runs app startup on top of the base Umeng pre-init. initUmengSdk sets up crash reporting, the
 * router, density and analytics helpers, preferences, the ad SDK and the WebView cache.
 * initUmengCore is the data-collection stage: it starts during startup when PrefsManager reports
 * the rate prompt as dismissed, and otherwise waits for enableDataCollection. The
 * dataCollectStarted flag makes enableDataCollection do nothing once that stage has started. The
 * ad configuration is built lazily once into a static field and shared by both ad setup paths.
 */
package com.syvetor.vipgift.application;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.DensityUtils;
import com.syvetor.business.crashreport.CrashReporter;
import com.syvetor.business.download.update.DownloadNotifier;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.business.net.webviewcache.MyWebViewCacheInterceptor;
import com.syvetor.business.net.webviewcache.WebViewCacheManager;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.scenead.ADSdkPageLaunchChecker;
import com.syvetor.business.scenead.NatureChannelChecker;
import com.syvetor.business.utils.AnalyticsHelper;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.ChannelChecker;
import com.syvetor.business.utils.DeviceCheckUtils;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.business.utils.SpHelper;
import com.syvetor.vipgift.AppConstants;
import com.syvetor.vipgift.R;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.i;
import com.telmeno.core.adcore.core.j;
import com.syvetor.main.MainActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

import java.io.File;

import org.json.JSONObject;

import ren.yale.android.cachewebviewlib.CacheType;

import unnamed.AppSettings;
import unnamed.DebugSwitch;
import unnamed.DeviceIdProvider;
import unnamed.LoginManager;
import unnamed.NotificationHelper;
import unnamed.RouterManager;
import unnamed.UiThread;

public class AdAppInitializer extends AppInitializer {

    private final boolean skipInit = false;
    /**
     * Both callers set this before running initUmengCore; once it is true, enableDataCollection
     * returns without doing anything.
     */
    private boolean dataCollectStarted = false;
    /**
     * Cached result of getAdConfig: null until the first call builds it, then reused by initAdSdk
     * and initSensorsTracking.
     */
    private static i adConfig = null;


    public AdAppInitializer(Application application) {
        super(application);
    }

    @Override
    public void initUmengSdk() {
        new CrashReporter().init();
        super.initUmengSdk();

        // The router is initialised before RouterManager is first used below.
        initRouter();
        RouterManager.getInstance().getMainService().clearCache();

        DensityUtils.init(application);
        AnalyticsHelper.init(application);

        // Preference setup is handed to UiThread.runAsync, so the PrefsManager calls that follow
        // do not wait for it to finish.
        UiThread.runAsync(SpHelper::initPreferences);

        PrefsManager.getInstance().checkVersionMarker();
        initAdSdk();

        // When the stored flag is already set, the data-collection stage starts now and the flag
        // is raised so a later enableDataCollection call is ignored. Otherwise that stage waits
        // for the call.
        if (PrefsManager.getInstance().isRateDismissed()) {
            dataCollectStarted = true;
            initUmengCore();
        }
        // The WebView cache is set up whatever the data-collection flag says.
        initWebViewCache();
    }

    /**
     * Builds the interceptor settings and hands the builder to the WebViewCacheManager singleton:
     * two cache directories under the app cache dir, a size limit, both timeouts at 20 and forced
     * cache use.
     */
    private void initWebViewCache() {
        MyWebViewCacheInterceptor.Builder builder = new MyWebViewCacheInterceptor.Builder(application);
        builder
                .setCachePath(new File(application.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setDynamicCachePath(new File(application.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setCacheSize(100 * 1024 * 1024)
                .setConnectTimeout(20)
                .setReadTimeout(20)
                .setCacheType(CacheType.FORCE);

        ren.yale.android.cachewebviewlib.config.a cacheConfig = new ren.yale.android.cachewebviewlib.config.a();
        cacheConfig.e(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cacheConfig.e(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setCacheExtensionConfig(cacheConfig);

        // DebugSwitch was set to false by the superclass's initUmengSdk, which runs before this
        // method.
        builder.setDebug(DebugSwitch.isDebug());
        WebViewCacheManager.getInstance().init(builder);
    }

    /**
     * Static, so it can be passed as a method reference to UiThread.runOnMain, and it reads the
     * Application from AppHelper instead of an instance field. Platform keys come from
     * AppSettings.
     */
    public static void initShareSdk() {
        UMShareAPI.get(AppHelper.getApplication());
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(AppHelper.getApplication()).setShareConfig(config);
        PlatformConfig.setWeixin(AppSettings.settingB, AppSettings.settingC);
        PlatformConfig.setWXFileProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
        PlatformConfig.setQQZone(AppSettings.settingF, AppSettings.settingG);
        PlatformConfig.setSinaWeibo(AppSettings.settingH, AppSettings.settingI, AppSettings.settingJ);
    }

    /**
     * The built-in arouter group is registered before ARouter.init, and the app's two AppRoutes
     * groups after it.
     */
    private void initRouter() {
        // ARouter's own services (interceptors, autowired), which its dex scan can't find in this host
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes an unchecked exception, so startup stops here instead
            // of continuing without the group.
            throw new IllegalStateException(e);
        }
        ARouter.init(application);
        ARouter.getInstance().addRouteGroup(new AppRoutes());
        ARouter.getInstance().addRouteGroup(new AppRoutes.Pages());
    }

    /**
     * Both callers set dataCollectStarted before calling this. It starts sharing on the main
     * thread, then runs tracking, the full Umeng init, crash tagging, the main refresh and push
     * setup in that order.
     */
    private void initUmengCore() {
        UiThread.runOnMain(AdAppInitializer::initShareSdk);

        initSensorsTracking();

        String appKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The channel is derived the same way as for the Umeng pre-init in AppInitializer.
        String channel = String.valueOf(DeviceIdProvider.getChannel(AppHelper.getApplication()));
        UMConfigure.init(AppHelper.getApplication(), appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, AppSettings.settingAh);

        String versionText = Integer.toString(AppUtils2.getVersionCode(AppHelper.getApplication(), AppHelper.getApplication().getPackageName()));
        String version = AppUtils2.getVersionName(AppHelper.getApplication(), AppHelper.getApplication().getPackageName());
        // In debug builds this is the stored retry limit, otherwise the fixed AppSettings count;
        // for example, 3 becomes "3". It is final so the crash callback can append it to its
        // string.
        final String extraVersion = Integer.toString(DebugSwitch.isDebug() ? PrefsManager.getInstance().getRetryLimit() : AppSettings.settingCount);
        UMCrash.setAppVersion(version, extraVersion, versionText);
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                return StringDecoder.decode(new byte[]{}, new byte[]{}) + extraVersion;
            }
        });

        // The main service is refreshed only when the account token is non-empty and
        // PrefsManager.isExpired is false. The cache is cleared in every case.
        if (!TextUtils.isEmpty(RouterManager.getInstance().getAccountService().getToken())) {
            if (!PrefsManager.getInstance().isExpired()) {
                RouterManager.getInstance().getMainService().refreshMain();
            }
        }
        RouterManager.getInstance().getMainService().clearCache();
        initPush();

    }

    /**
     * Entry point for the later opt-in path. The first call marks the notification as shown, runs
     * initUmengCore, enables Sensors collection and identifies the user as the AppSettings prefix
     * plus a decoded string plus the device identifier.
     */
    public void enableDataCollection() {
        if (dataCollectStarted) {
            return;
        }
        dataCollectStarted = true;

        PrefsManager.getInstance().markNotificationShown();

        initUmengCore();
        SensorsDataAPI.sharedInstance().enableDataCollect();
        SensorsDataAPI.sharedInstance().identify(AppSettings.settingNUpper + StringDecoder.decode(new byte[]{}, new byte[]{}) + RequestParamBuilder.getDeviceIdentifier(AppHelper.getApplication()));
    }

    /**
     * Ad SDK setup uses the shared lazily built config. The device identifier is passed on only
     * when the debug switch is on.
     */
    private void initAdSdk() {
        j.a(application, true);
        j.b(application, getAdConfig());
        if (DebugSwitch.isDebug()){
            j.i(RequestParamBuilder.getDeviceIdentifier(application));
        }
    }

    /**
     * Falls back to the channel value as the tracked user id when the account service has none.
     * JSON or tracking exceptions are printed and swallowed, so the ad setup below still runs.
     */
    private static void initSensorsTracking() {
        String userId = RouterManager.getInstance().getAccountService().getUserId();
        if (TextUtils.isEmpty(userId)) {
            userId = DeviceIdProvider.getChannel(AppHelper.getApplication());
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
        j.a(AppHelper.getApplication(), false);
        j.a(AppHelper.getApplication(), getAdConfig());
        com.telmeno.core.support.api.SupportManager.getInstance().init(AppHelper.getApplication());

        PrefsManager.getInstance().setCallback(new ADSdkPageLaunchChecker());
    }

    private static i getAdConfig() {
        if (adConfig == null) {
            // Built once per process. Mode one maps to 0, mode two to 2 and anything else to 1.
            // The brand check maps to 1 or 0. The two lambdas defer reportLaunch and buildAdParams
            // until they are invoked, and AdStatistics is registered by class.
            adConfig = i.N()
                    .a(DebugSwitch.isDebug())
                    .a(RequestParamBuilder.isModeOne() ? 0 : RequestParamBuilder.isModeTwo() ? 2 : 1)
                    .a(AppSettings.settingM).b(AppSettings.settingX).c(AppSettings.settingY).d(AppSettings.settingY).Q(AppSettings.settingZ).ak(StringDecoder.decode(new byte[]{}, new byte[]{})).m(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .p(DeviceIdProvider.getChannel(AppHelper.getApplication()))
                    .u(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .b(100).c(AppConstants.VERSION_CODE).s(AppHelper.getApplication().getResources().getString(R.string.app_name)).r("")
                    .a(
                            (j.a) () -> reportLaunch()).g(AppSettings.settingBUpper).h(AppSettings.settingCUpper).v(AppSettings.settingB)
                    .a((com.telmeno.core.adcore.core.RequestParamsProvider) () -> buildAdParams())
                    .a((com.telmeno.core.adcore.core.b) null)
                    .aj(AppHelper.getApplication().getResources().getString(R.string.app_name))
                    .j(false)
                    .G(AppSettings.settingMUpper).A(AppSettings.settingT).B(AppSettings.settingU).H(AppSettings.settingV).j(AppSettings.settingW).k(AppSettings.settingXUpper).l(AppSettings.settingYUpper).K(AppSettings.settingZUpper).L(AppSettings.settingAa).M(AppSettings.settingAb)
                    .P(AppSettings.settingAc).O(AppSettings.settingAd).ai(AppSettings.settingAe).ah(AppSettings.settingAf).C(AppSettings.settingAg).f(AppSettings.settingIUpper)
                    .S(MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .T(AppSettings.settingAh)
                    .t(StringDecoder.decode(new byte[]{}, new byte[]{})).L(AppSettings.settingAa).M(AppSettings.settingAb)
                    .c(MainActivity.class)
                    .d(ADSdkPageLaunchChecker.class)
                    .z(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .k(DebugSwitch.isDebug())
                    .b(true)
                    .a(AdStatistics.class)
                    .m(DeviceCheckUtils.checkChannelAllowed())
                    .f(DeviceCheckUtils.isTargetBrand() ? 1 : 0)
                    .g(0)
                    .c(DeviceCheckUtils.buildStringList())
                    .a(new NatureChannelChecker())
                    .Z(ChannelChecker.getRegionLabel(AppHelper.getApplication()))
                    .a(ChannelChecker.getChannelList())
                    .Y(ChannelChecker.getRegionCode())
                    .a();
        }
        return adConfig;
    }

    /**
     * Reached through the callback set in getAdConfig; it starts a WeChat login with a null
     * callback.
     */
    private static void reportLaunch() {
        LoginManager.getInstance().loginWeChatWithCallback(StringDecoder.decode(new byte[]{}, new byte[]{}), AppHelper.getApplication(), null);
    }

    /**
     * Runs each time the provider lambda is invoked, so the privacy flag is read then rather than
     * when the config was built.
     */
    private static JSONObject buildAdParams() {
        return RequestParamBuilder.buildDeviceParamsFull(AppHelper.getApplication(), false, j.isPrivacyAccepted());
    }

    /**
     * Push starts only when the application meta-data holds a non-empty value under the decoded
     * key. If the package lookup throws, the error is printed and the method returns.
     */
    private void initPush() {
        ApplicationInfo appInfo;
        try {
            appInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
        } catch (Exception e) {
            e.printStackTrace();
            appInfo = null;
        }
        if (appInfo == null) {
            return;
        }

        String metaValue = appInfo.metaData.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (!TextUtils.isEmpty(metaValue)) {
            IPushService pushService = RouterManager.getInstance().getPushService();
            pushService.init(application);
            // The notification channel for a new download task is created between the two push
            // service calls.
            NotificationHelper.getInstance(application).createChannel(DownloadNotifier.newDownloadTask(), true, true);
            pushService.initApplication(AppHelper.getApplication());
        }
    }

}
