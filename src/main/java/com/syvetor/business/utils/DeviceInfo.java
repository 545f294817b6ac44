/*
 * Static helpers that read device, SIM, locale, network, screen and clipboard state from Android
 * system services, asking the service again on each call. Three results are cached in static
 * fields for the life of the process: the device id, the Android ID and a reflected dimension
 * size. Once a field holds a result (a non-null id, a non-empty Android ID, or a size other than
 * -1), later calls return it without a system lookup. Most lookups catch failures and fall back to
 * false, an empty or decoded default, or a locale value. The screen, clipboard-write and
 * device-name helpers catch nothing, so a missing service reaches the caller as an exception.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfo {

    /**
     * Cached TelephonyManager device id; stays null until a permitted lookup returns a non-null
     * value, so a null result leaves later calls free to retry.
     */
    private static String deviceId;
    /**
     * Cached Android ID; starts empty so the first call queries Settings, and a null result stored
     * here still counts as empty to TextUtils.isEmpty, so the query repeats.
     */
    private static String androidId = "";

    /**
     * Codes returned by getDeviceType; that method produces only BASE, SECOND and THIRD.
     */
    public static final int TYPE_BASE = 1;
    public static final int TYPE_SECOND = 2;
    public static final int TYPE_THIRD = 3;
    public static final int TYPE_FOURTH = 4;
    public static final int TYPE_FIFTH = 5;
    public static final int TYPE_SIXTH = 6;

    /**
     * Checks run in order and the first match wins: when both c.k() and c.n() hold the result is
     * TYPE_SECOND, and when neither holds it is TYPE_BASE.
     */
    public static int getDeviceType() {
        if (com.syvetor.base.qmui.c.k()) {
            return TYPE_SECOND;
        } else if (com.syvetor.base.qmui.c.n()) {
            return TYPE_THIRD;
        }
        return TYPE_BASE;
    }

    /**
     * 按资源名查找尺寸资源并返回其像素值
     *
     * @param context 上下文
     * @return 资源不存在时返回0
     */
    public static int getNamedDimensionSize(Context context) {
        // Stays 0 when the first identifier lookup finds nothing, which gives the documented
        // return.
        int result = 0;
        int resourceId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (resourceId != 0) {
            // The pixel size is read from the id this second lookup returns; the first lookup only
            // decides whether it runs.
            resourceId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Calls a static method taking two Strings, on a class named by a decoded string, with key and
     * defaultValue; invoke ignores its receiver argument for a static method. Any Exception,
     * including a missing class or method or a non-String result, yields defaultValue.
     */
    private static String getReflectedString(String key, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> c = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method get = c.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class);
            value = (String) (get.invoke(c, key, defaultValue));
        } catch (Exception e) {
            value = defaultValue;
        }
        return value;
    }

    /**
     * A null context gives false. The check uses the application context and counts only an active
     * network that reports isConnected. Only NoSuchFieldError is caught, so other exceptions reach
     * the caller.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean isConnected = false;
        if (context != null) {
            try {
                ConnectivityManager cm = ContextCompat.getSystemService(context.getApplicationContext(), ConnectivityManager.class);
                if (cm != null) {
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    if (info != null && info.isConnected()) {
                        isConnected = true;
                    }
                }
            } catch (NoSuchFieldError e) {
                e.printStackTrace();
            }
        }
        return isConnected;
    }

    /**
     * 同 {@link #isNetworkConnected(Context)}
     */
    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    /**
     * 状态栏高度（像素），同 {@link unnamed.StatusBarUtil#getStatusBarHeight}
     */
    public static int getStatusBarHeight(Context context) {
        return unnamed.StatusBarUtil.getStatusBarHeight(context.getResources());
    }

    /**
     * 把控件高度设为状态栏高度，同 {@link unnamed.StatusBarUtil#applyStatusBarHeight}
     */
    public static void applyStatusBarHeight(Context context, View view) {
        unnamed.StatusBarUtil.applyStatusBarHeight(context, view);
    }

    public static String getImei(Context context) {
        // On Android 10 and later, or when PrefsManager holds the stored flag, the method returns
        // an empty string before the cache is read, so a cached id is not returned in those cases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || PrefsManager.getInstance().hasStoredFlag()) {
            return "";
        }
        if (deviceId != null) {
            return deviceId;
        }
        // Reads the id only when the permission named by the decoded string is granted; otherwise
        // deviceId keeps its value, which is null on the first call.
        TelephonyManager tm = ContextCompat.getSystemService(context, TelephonyManager.class);
        if (tm != null && ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            deviceId = tm.getDeviceId();
        }
        return deviceId;
    }

    /**
     * Does nothing for a null activity or below Android 6.0, where runtime permissions do not
     * exist, and calls requestPermissions with request code 0 only while the decoded permission is
     * not granted.
     */
    public static void requestPermissionIfNeeded(Activity activity) {
        if (activity != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(activity.getApplicationContext(),
                        StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{}, 0);
                }
            }
        }
    }


    /**
     * A null context returns null without touching the cache.
     */
    public static String getAndroidId(Context context) {
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }

        String id = null;
        if (context != null) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            androidId = id;
        }
        return id;
    }

    // 国家语言
    public static String getLocaleCode(Context context) {
        // Joins the default locale's language with the SIM country, both lower-cased, through a
        // decoded format pattern. For example, language en with SIM country US formats en and us.
        // A missing or empty SIM country, or any Throwable from the telephony lookup, falls back
        // to formatting with the locale's own country.
        Locale locale = Locale.getDefault();
        String country = null;
        try {
            TelephonyManager tm = ContextCompat.getSystemService(context, TelephonyManager.class);
            if (tm != null) {
                country = tm.getSimCountryIso();
                if (country != null && !country.equals("")) {
                    country = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), country.toLowerCase());
                }
            }
        } catch (Throwable e) {
        }
        if (country == null || country.equals("")) {
            country = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }
        if (country == null) {
            country = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return country;
    }

    /**
     * Returns the SIM country in lower case, otherwise the default locale's country in lower case.
     * A null SIM value throws inside the try and is caught, so it takes the locale path; the
     * result can be empty when the locale has no country.
     */
    public static String getCountryCode(Context context) {
        String country = null;
        try {
            TelephonyManager tm = ContextCompat.getSystemService(context, TelephonyManager.class);
            if (tm != null) {
                country = tm.getSimCountryIso().toLowerCase();
            }
        } catch (Throwable e) {
        }
        if (country == null || country.equals("")) {
            country = Locale.getDefault().getCountry().toLowerCase();
        }
        return country;
    }


    public static String getSimOperator2(Context context) {
        // The decoded default is kept when context is null, or when the service is missing or
        // throws, because the failing dereference is caught as a Throwable.
        String sim = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context != null) {
            try {
                sim = (ContextCompat.getSystemService(context, TelephonyManager.class)).getSimOperator();
            } catch (Throwable e) {
            }
        }
        return sim;
    }

    // 当前的网络连接类型
    public static String getNetworkType(Context context) {
        // Returns empty when there is no active network or an exception occurs before a label is
        // set. Otherwise it returns a decoded label for Wi-Fi, one of three decoded labels for
        // mobile chosen by subtype, or another label for any other network type.
        String netType = "";
        try {
            ConnectivityManager cManager = ContextCompat.getSystemService(context, ConnectivityManager.class);
            NetworkInfo info = cManager.getActiveNetworkInfo();
            int type;
            if (info == null) {
                return netType;
            }
            type = info.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (type == ConnectivityManager.TYPE_MOBILE) {
                // GPRS through iDEN share the first label and UMTS through HSPA the second; every
                // other subtype, LTE and unknown included, takes the default label.
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
            } else {
                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netType;
    }

    /**
     * True only for an active, connected network of Wi-Fi type; a null context, no manager or any
     * Exception gives false.
     */
    public static boolean isWifiConnected(Context context) {
        boolean isConnected = false;
        if (context != null) {
            try {
                ConnectivityManager cm = ContextCompat.getSystemService(context, ConnectivityManager.class);
                if (cm != null) {
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    if (info != null && info.isConnected()) {
                        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                            isConnected = true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isConnected;
    }


    public static String getScreenSize(Context context) {
        // Nothing here is null-checked, so a missing WindowManager throws. The result is width, a
        // decoded separator, then height, e.g. 1080, separator, 2340.
        DisplayMetrics dm = new DisplayMetrics();
        (ContextCompat.getSystemService(context, WindowManager.class)).getDefaultDisplay().getMetrics(dm);
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        return w + StringDecoder.decode(new byte[]{}, new byte[]{}) + h;
    }

    public static int getScreenWidth(Context context) {
        // Uses Display.getWidth, deprecated since API 13, with the same unguarded service lookup
        // as getScreenSize.
        return (ContextCompat.getSystemService(context, WindowManager.class)).getDefaultDisplay().getWidth();
    }

    public static void copyToClipboard(Context context, String text) {
        // Uses the android.content ClipboardManager; a null service throws NullPointerException to
        // the caller.
        ClipboardManager cm = ContextCompat.getSystemService(context, ClipboardManager.class);
        cm.setText(text);
    }

    public static CharSequence getClipboardText(Context context) {
        // Stays null when the service is missing, because the failing dereference is caught, or
        // when the clipboard holds no text.
        CharSequence text = null;
        try {
            ClipboardManager cm = ContextCompat.getSystemService(context, ClipboardManager.class);
            text = cm.getText();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * -1 marks the size as not yet resolved; a failed lookup leaves -1, so the next call tries the
     * reflection again.
     */
    private static int cachedDimensionSize = -1;

    // 通过反射读取资源ID并换算为像素值，结果会缓存
    public static int getReflectedDimensionSize(Context context) {
        if (cachedDimensionSize != -1) {
            return cachedDimensionSize;
        }
        try {
            // Loads a class named by a decoded string, builds an instance with its no-arg
            // constructor, reads a public field named by another decoded string and parses its
            // string form as a resource id. A failure anywhere in that chain, including a
            // non-integer field value, is caught and printed.
            Class<?> c = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object instance = c.newInstance();
            Field field = c.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int resourceId = Integer.parseInt(field.get(instance).toString());
            cachedDimensionSize = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachedDimensionSize;
    }

    public static void applyReflectedDimensionHeight(Context context, View view) {
        // Applies only on Android 4.4 and later and only to a view that already has layout params.
        // After a failed lookup the height is -1, which LayoutParams treats as MATCH_PARENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int height = getReflectedDimensionSize(context);
            if (layoutParams != null) {
                layoutParams.height = height;
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 设备名：系统设置中的设备名称，未设置时为机型
     */
    public static String getDeviceName(Context context) {
        // Settings.Global.DEVICE_NAME exists from API 25; a null or empty value falls back to
        // Build.MODEL.
        String name = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
        return TextUtils.isEmpty(name) ? Build.MODEL : name;
    }

    public static String getTimeZoneName() {
        // Passing false selects the standard-time short name, even while daylight saving is in
        // effect.
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    /**
     * @return 命中任一机型判断时为 true，否则为 false
     */
    public static boolean isSpecialRom() {
        // Short-circuit OR of seven c checks: evaluation stops at the first that returns true, so
        // the later checks may not run.
        return com.syvetor.base.qmui.c.m() || com.syvetor.base.qmui.c.l() || com.syvetor.base.qmui.c.j() || com.syvetor.base.qmui.c.n() || com.syvetor.base.qmui.c.p() || com.syvetor.base.qmui.c.q() || com.syvetor.base.qmui.c.k();

    }
}
