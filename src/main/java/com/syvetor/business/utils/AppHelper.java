/*
 * Static helpers that all reach the running Application through the router's app holder. They
 * cover package-installed checks with a debug-only override read from a properties store, alert
 * dialogs whose button clicks are passed to the Sensors tracking helper, and intents that open
 * this app's own page or hand a file to another app. They also scan the non-system packages, read
 * device identifiers and keep a generated id in user preferences. The class holds no state of its
 * own, so the helpers can be called in any order once the app holder has an Application.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.utils.DeviceConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import unnamed.DebugSwitch;
import unnamed.RouterManager;

/**
 * 应用辅助类
 */
public class AppHelper {

    /**
     * Private so the class is used only through its static methods.
     */
    private AppHelper() {
    }

    /**
     * 获取Application
     */
    public static Application getApplication() {
        // Every helper that calls getApplication() depends on the router's app holder returning
        // the Application.
        return RouterManager.getInstance().getAppHolder().getApplication();
    }

    /**
     * 同 {@link #getApplication()}
     */
    public static Context getAppContext() {
        return getApplication();
    }

    /**
     * 支付宝是否安装
     */
    public static boolean isAlipayInstalled() {
        // Each preset check passes a decoded package name to isAppInstalled, so in debug mode its
        // answer can be forced by a property.
        return isAppInstalled(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 第二个预设应用是否安装
     */
    public static boolean isSecondPresetAppInstalled() {
        return isAppInstalled(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 微信是否安装（参数 context 未使用）
     */
    public static boolean isWeixinInstalled(Context context) {
        return isAppInstalled(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * 第四个预设应用是否安装
     */
    public static boolean isFourthPresetAppInstalled() {
        return isAppInstalled(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * app是否已经安装，调试模式下可由配置项覆盖结果
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // In debug mode the package name is compared with four preset names, so packageName must
        // not be null here or equals throws.
        if (DebugSwitch.isEnabled()) {
            String value = "";

            if (packageName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Each preset name reads its own property key with its own default value.
                value = PropertiesStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (packageName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                value = PropertiesStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (packageName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                value = PropertiesStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (packageName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                value = PropertiesStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // One marker value forces true and another forces false; any other value leaves the
            // answer to the real lookup below.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
                return true;
            }
            else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
                return false;
            }
        }

        // Reached in release mode and whenever the debug override gave no decision.
        return AppUtils2.isAppInstalled(context, packageName);
    }


    /**
     * 解释动态权限
     */
    public static void showRationaleDialog(final Activity activity, String message, final PermissionUtils.OnRationaleListener.ShouldRequest
            shouldRequest) {
        // The positive button resumes the pending permission request through again(true) and the
        // negative one drops it through again(false); the click is tracked only after the listener
        // has been told.
        new AlertDialog.Builder(activity).setTitle(StringDecoder.decode(new byte[]{}, new byte[]{})).setMessage(message)
                .setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), (dialog, which) -> {
                    shouldRequest.again(true);
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }).setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), (dialog, which) -> {
                    shouldRequest.again(false);
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }).show();

    }

    /**
     * 显示提示对话框，不关闭当前页面
     */
    public static void showMessageDialog(Context context, String message) {
        showDialogFinishing(context, message, false);
    }

    /**
     * 显示提示对话框，needFinish 为 true 时点击按钮后关闭当前页面
     */
    public static void showDialogFinishing(final Context context, String message, final boolean needFinish) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setMessage(message);
        // Both buttons dismiss first and, when needFinish is set, finish the activity found from
        // the context; a context that resolves to no activity just skips the finish.
        builder.setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}),
                (dialog, which) -> {
                    dialog.dismiss();
                    if (needFinish) {
                        Activity activity = ActivityUtils.getActivityByContext(context);
                        if (null != activity) {
                            activity.finish();
                        }
                    }
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                });

        builder.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}),
                (dialog, which) -> {
                    dialog.dismiss();
                    if (needFinish) {
                        Activity activity = ActivityUtils.getActivityByContext(context);
                        if (null != activity) {
                            activity.finish();
                        }
                    }
                    // Only the positive button goes on to open this app's own page, after the
                    // current page may already have been finished.
                    openOwnPackagePage();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                });
        // Not cancelable, so back or an outside tap cannot close the dialog and one of the two
        // buttons must be chosen.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 以当前 app 包名打开对应页面
     */
    public static void openOwnPackagePage() {
        final Context context = getApplication();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The Uri is a decoded prefix followed by this app's package name, so the page opened
        // always refers to this app.
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName());
        intent.setData(uri);
        // The application context is not an activity, so startActivity needs
        // FLAG_ACTIVITY_NEW_TASK to launch from it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * 携带文件启动 Intent.
     *
     * @param filePath 文件的保存路径
     */
    public static void shareFile(String filePath, Context context) {
        Intent fileIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // NEW_TASK lets callers pass any context, including a non-activity one.
        fileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        File newFile = new File(filePath);

        // The file is attached through FileUriUtils together with a decoded type string, and the
        // finished intent is then handed to startActivitySafely.
        FileUriUtils.setIntentDataWithFile(context, fileIntent, StringDecoder.decode(new byte[]{}, new byte[]{}), newFile, false);
        AppUtils2.startActivitySafely(context, fileIntent);

    }

    /**
     * 获取用户自行安装的应用信息
     */
    public static Map<String, String> getUserAppLabels(Context context) {
        // Keys are package names and values their labels; a null context gives an empty map.
        Map<String, String> map = new HashMap<>();
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> list = pm.getInstalledPackages(0);

            for (int i = 0; i < list.size(); i++) {
                PackageInfo packageInfo = list.get(i);
                // FLAG_SYSTEM is a single bit, so the masked value is 0 for apps the user
                // installed and positive for system apps, which are skipped.
                if ((packageInfo.applicationInfo.flags &
                        ApplicationInfo.FLAG_SYSTEM) <= 0) {
                    //非系统应用
                    String packageName = packageInfo.packageName;
                    CharSequence label = pm.getApplicationLabel(list.get(i).applicationInfo);
                    // Apps whose label equals their package name are left out, so only entries
                    // with a distinct label are kept.
                    if (!label.equals(packageName)) {
                        map.put(packageName, String.valueOf(label));
                    }

                }
            }

        }
        return map;
    }

    /**
     * 获取设备号和 mac 地址
     */
    public static String[] getDeviceIds(Context context) {
        // Index 0 holds the device id and index 1 the MAC; with a null context, or if a lookup
        // throws, the unset entries stay null.
        String[] deviceId = new String[2];

        try {
            if (context != null) {
                deviceId[0] = DeviceConfig.getDeviceId(context);
                deviceId[1] = DeviceConfig.getMac(context);
            }
        } catch (Exception e) {
        }

        return deviceId;

    }

    /**
     * 获取或创建唯一id
     */
    public static String getOrCreateUniqueId() {
        SpHelper spHelper = SpHelper.getUserPrefs(AppHelper.getApplication());
        // A missing value and an empty stored value both lead to a new id, which is saved so later
        // calls return the same string.
        String uniqueId = spHelper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = generateRandomId();
            spHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), uniqueId);
            spHelper.apply();
        }
        return uniqueId;
    }

    /**
     * The id is the current time in milliseconds followed by five random digits 0–9; for a clock
     * value of 123456 and digits 4, 0, 7, 1, 9 it is "12345640719".
     */
    private static String generateRandomId() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(String.valueOf(System.currentTimeMillis()));
        Random random = new Random();
        for (int i = 0; i < 5; i++) {
            int ra = random.nextInt(10);
            stringBuilder.append(ra);
        }
        return stringBuilder.toString();

    }

}
