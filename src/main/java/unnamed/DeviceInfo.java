/*
 * Gathers device, network, app, screen, location and locale facts through static methods, and
 * caches several results in static fields so that later calls skip the system lookups. The
 * identifier getters ask the IModuleSceneAdService from ServiceLocator whether they may read
 * Android ID or IMEI, and getUniqueId puts a debug-mode channel id ahead of getAndroidId and its
 * cache. The user-agent strings are filled asynchronously: initUserAgent must run first, and
 * getPropertyUserAgent and getWebUserAgent return null until its background task has stored them.
 * getMacAddress picks one of three private lookups by SDK level and caches a non-null result. Many
 * failures are caught and turned into an empty string, null, false or 0 instead of being thrown.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.telmeno.core.base.net.NetUtils;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

public class DeviceInfo {
    /**
     * Guards screenLarge: once this is true, isTablet returns the stored answer without reading
     * the configuration again.
     */
    private static boolean screenLargeChecked;
    private static boolean screenLarge;
    private static String webUserAgent;
    private static String propertyUserAgent;
    /**
     * Null means not yet resolved, and getImei then looks it up again; a non-null value, including
     * the empty string, is returned as it is.
     */
    private static String imei = null;
    /**
     * Shared cache for getAndroidId and getUniqueId; it stays null until a lookup with a non-null
     * context stores the result from Settings.Secure.
     */
    private static String androidId;
    /**
     * Written by getMacAddress only when the chosen lookup returns non-null, so an empty string
     * from getMacFromInterfaces is cached, while a null from the other two leaves room for a
     * retry.
     */
    private static String macAddress = null;
    /**
     * A value of zero or less means not loaded, so getInstallTime keeps rereading package info
     * while a failed lookup leaves it at 0.
     */
    private static long installTime;
    /**
     * Holds {longitude, latitude} from the first successful getLastKnownLocation; nothing shown
     * here clears it, so that fix is returned on later calls.
     */
    private static double[] cachedLocation;

    /**
     * Set by initUserAgent after it posts the background task, so a second call does not post
     * another one even before the strings arrive.
     */
    private static boolean userAgentRequested;

    /**
     * Evaluated once when the class loads, from the running SDK level: true on API 19 and above.
     */
    public static final boolean isKitKatOrNewer = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    private static boolean isScreenLarge(Context context) {
        long millis = System.currentTimeMillis();
        // Keeps only the size bits of screenLayout; SMALL is 1, NORMAL 2, LARGE 3 and XLARGE 4, so
        // a value of 4 passes the >= LARGE test and a value of 2 does not.
        int mask = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        boolean isScreenLarge = mask >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        long millis3 = System.currentTimeMillis() - millis;
        boolean isDelay = millis3 > 1689759802794L;
        if (isDelay) {
            System.out.println(millis3 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return isScreenLarge;
    }

    /**
     * Memoizes isScreenLarge in the static pair, so the configuration seen on the first call
     * decides the answer for later calls as well, even after the configuration changes.
     */
    public static boolean isTablet(Context context) {
        long millis = System.currentTimeMillis();
        if (screenLargeChecked) {
            long millis2 = System.currentTimeMillis() - millis;
            boolean isDelay = millis2 > 1689759802794L;
            if (isDelay) {
                System.out.println(millis2 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return screenLarge;
        }
        screenLargeChecked = true;
        boolean isTable = screenLarge = isScreenLarge(context);
        long millis2 = System.currentTimeMillis() - millis;
        boolean isDelay = millis2 > 1689759802794L;
        if (isDelay) {
            System.out.println(millis2 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return isTable;
    }

    /**
     * Returns true only when an active network exists and reports itself connected; a null
     * context, a missing ConnectivityManager or a caught exception leaves the result false.
     */
    public static boolean isNetworkConnected(Context context) {
        long millis = System.currentTimeMillis();
        boolean isActive = false;
        try {
            if (context != null) {
                ConnectivityManager cm = ContextCompat.getSystemService(context, ConnectivityManager.class);
                if (cm != null) {
                    // getActiveNetworkInfo needs the network-state permission; a SecurityException
                    // from it is caught below and counts as not connected.
                    NetworkInfo nw = cm.getActiveNetworkInfo();
                    if (nw != null && nw.isConnected()) {
                        isActive = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long millis2 = System.currentTimeMillis() - millis;
        boolean isDelay = millis2 > 1689759802794L;
        if (isDelay) {
            System.out.println(millis2 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return isActive;
    }

    /**
     * Returns the cached IMEI if one is stored; otherwise it returns an empty string on API 29 and
     * up, or reads the device id through TelephonyManager when the ad service allows it and the
     * permission is granted.
     */
    public static String getImei(Context context) {
        long millis = System.currentTimeMillis();
        // Only null triggers a fresh read; an empty cached string short-circuits here just like a
        // real IMEI does.
        if (imei != null) {
            // Logging is skipped when the cached value is empty, so the empty answer stored on
            // newer devices adds no log line.
            if (!TextUtils.isEmpty(imei)) {
                LogWrapper.logInfo(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                        com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + imei);
            }
            long millis2 = System.currentTimeMillis() - millis;
            boolean isDelay = millis2 > 1689759802794L;
            if (isDelay) {
                System.out.println(millis2 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return imei;
        }
        String imeiTemp = null;
        IModuleSceneAdService scenceAdService = ServiceLocator.getService(IModuleSceneAdService.class);
        // Android 10.0 及以上不读取imei
        if (Build.VERSION.SDK_INT >= 29) {
            LogWrapper.logWarn(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            // Because this empty string is stored in imei below, later calls on these devices
            // return at the cache check without logging the warning again.
            imeiTemp = "";
        } else if (scenceAdService.isOnlyPreInit() || ActivityCompat.checkSelfPermission(context,
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            // Reached when the service reports pre-init only or the permission is not granted;
            // imeiTemp stays null, so the cache stays null and the next call runs these checks
            // again.
            LogWrapper.logWarn(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        } else {
            // TelephonyManager.getImei exists from API 26, so levels 26 to 28 use it, and anything
            // older falls back to getDeviceId.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imeiTemp = (ContextCompat.getSystemService(context, TelephonyManager.class)).getImei();
            } else {
                imeiTemp = (ContextCompat.getSystemService(context, TelephonyManager.class)).getDeviceId();
            }
            if (imeiTemp == null) {
                imei = "";
                LogWrapper.logWarn(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                        com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            } else {
                LogWrapper.logInfo(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                        com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + imeiTemp);
            }
        }
        // Stores whatever this pass produced; a null leaves the cache unresolved for the next
        // call.
        imei = imeiTemp;
        long millis2 = System.currentTimeMillis() - millis;
        boolean isDelay = millis2 > 1689759802794L;
        if (isDelay) {
            System.out.println(millis2 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return imei;
    }

    /**
     * Order of checks: cached value first, then the ad service's disable flag, then a read of
     * Settings.Secure.ANDROID_ID; the disabled path returns an empty string without caching it.
     */
    public static String getAndroidId(Context context) {
        long millis = System.currentTimeMillis();
        if (androidId != null) {
            long millis2 = System.currentTimeMillis() - millis;
            boolean isDelay = millis2 > 1689759802794L;
            if (isDelay) {
                System.out.println(millis2 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return androidId;
        }
        IModuleSceneAdService scenceAdService = ServiceLocator.getService(IModuleSceneAdService.class);
        // The cache is checked before this flag, so an id that was stored before the service
        // turned the flag on is still returned.
        if (scenceAdService.isDisableAndroidId()) {
            long millis2 = System.currentTimeMillis() - millis;
            boolean isDelay = millis2 > 1689759802794L;
            if (isDelay) {
                System.out.println(millis2 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // This local shadows the static field; DeviceInfo.androidId is the cache that later calls
        // read.
        String androidId = null;
        // With a null context nothing is read or cached, and null is returned.
        if (context != null) {
            androidId = android.provider.Settings.Secure.getString(context.getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);
            DeviceInfo.androidId = androidId;
        }
        long millis2 = System.currentTimeMillis() - millis;
        boolean isDelay = millis2 > 1689759802794L;
        if (isDelay) {
            System.out.println(millis2 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return androidId;
    }

    /**
     * Resolves an id in priority order: in debug mode a non-empty channel id from ChannelIdStore,
     * then the cached Android ID, then an empty string when the service disables Android ID, and
     * finally a fresh getAndroidId.
     */
    public static String getUniqueId(Context context) {
        long millis = System.currentTimeMillis();
        IModuleSceneAdService scenceAdService = ServiceLocator.getService(IModuleSceneAdService.class);
        if (scenceAdService != null && scenceAdService.isDebug()) {
            // A non-empty result is returned at once; an empty one falls through to the Android ID
            // path below.
            String custom = ChannelIdStore.getOrCreateChannelId(context, scenceAdService.getPrdId());
            if (!TextUtils.isEmpty(custom)) {
                long millis2 = System.currentTimeMillis() - millis;
                boolean isDelay = millis2 > 1689759802794L;
                if (isDelay) {
                    System.out.println(millis2 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
                return custom;
            }
        }
        if (androidId != null) {
            long millis2 = System.currentTimeMillis() - millis;
            boolean isDelay = millis2 > 1689759802794L;
            if (isDelay) {
                System.out.println(millis2 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return androidId;
        }
        if (scenceAdService.isDisableAndroidId()) {
            long millis2 = System.currentTimeMillis() - millis;
            boolean isDelay = millis2 > 1689759802794L;
            if (isDelay) {
                System.out.println(millis2 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // getAndroidId already writes the static cache for a non-null context, so the store below
        // only repeats it, and only for a non-empty value.
        String androidId = getAndroidId(context);
        if (!TextUtils.isEmpty(androidId)) {
            DeviceInfo.androidId = androidId;
        }
        long millis2 = System.currentTimeMillis() - millis;
        boolean isDelay = millis2 > 1689759802794L;
        if (isDelay) {
            System.out.println(millis2 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return androidId;
    }

    /**
     * Same path as isNetworkConnected, but the connected network must also be TYPE_WIFI, so a
     * mobile or Ethernet connection gives false.
     */
    public static boolean isWifiConnected(Context context) {
        long millis = System.currentTimeMillis();
        boolean isActive = false;
        try {
            if (context != null) {
                ConnectivityManager cm = ContextCompat.getSystemService(context, ConnectivityManager.class);
                if (cm != null) {
                    NetworkInfo nw = cm.getActiveNetworkInfo();
                    if (nw != null && nw.isConnected()) {
                        isActive = (nw.getType() == ConnectivityManager.TYPE_WIFI);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long millis2 = System.currentTimeMillis() - millis;
        boolean isDelay = millis2 > 1689759802794L;
        if (isDelay) {
            System.out.println(millis2 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return isActive;
    }

    /**
     * Starts from a default string and replaces it with TelephonyManager.getSimOperator when a
     * context is given; any Throwable, such as one from a missing TelephonyManager, keeps the
     * default.
     */
    public static String getSimOperator3(Context context) {
        long millis = System.currentTimeMillis();
        String sOperator = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        try {
            if (context != null) {
                // getSimOperator gives the MCC followed by the MNC as digits, and an empty string
                // when no SIM is ready.
                sOperator = (ContextCompat.getSystemService(context, TelephonyManager.class)).getSimOperator();
            }
        } catch (Throwable t) {

        }
        long millis2 = System.currentTimeMillis() - millis;
        boolean isDelay = millis2 > 1689759802794L;
        if (isDelay) {
            System.out.println(millis2 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return sOperator;
    }

    /**
     * Prefers the SIM's ISO country code and falls back to the default locale's country in lower
     * case; for example, no SIM with Locale.US gives "us", and a locale without a country gives an
     * empty string.
     */
    public static String getSimCountryCode(Context context) {
        long millis = System.currentTimeMillis();
        String simCountryISO = null;
        try {
            TelephonyManager tm = ContextCompat.getSystemService(context, TelephonyManager.class);
            if (tm != null) {
                simCountryISO = tm.getSimCountryIso();
            }
        } catch (Throwable t) {
        }
        // Both a null and an empty SIM answer take the locale fallback.
        if (simCountryISO == null || simCountryISO.equals("") ) {
            simCountryISO = Locale.getDefault().getCountry().toLowerCase();
        }

        long millis2 = System.currentTimeMillis() - millis;
        boolean isDelay = millis2 > 1689759802794L;
        if (isDelay) {
            System.out.println(millis2 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return simCountryISO;
    }

    /**
     * Fills a two-argument format string with the default locale's language and a country code,
     * both in lower case: the SIM's country when present, otherwise the locale's country.
     */
    public static String getLocaleString(Context context) {
        long millis = System.currentTimeMillis();
        String ret = null;
        Locale defaultLoc = Locale.getDefault();
        try {
            TelephonyManager tm = ContextCompat.getSystemService(context, TelephonyManager.class);
            if (tm != null) {
                ret = tm.getSimCountryIso();
                if (ret != null && !ret.equals("")) {
                    // Here the country comes from the SIM, so the language can end up paired with
                    // a country different from the locale's own; for example, language "en" with
                    // SIM country "de".
                    ret = String.format(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                            defaultLoc.getLanguage().toLowerCase(), ret.toLowerCase());
                }
            }
        } catch (Throwable t) {

        }
        // Runs when there is no TelephonyManager, when the SIM reports nothing, or when the block
        // above threw.
        if (ret == null || ret.equals("")) {
            ret = String.format(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                    defaultLoc.getLanguage().toLowerCase(), defaultLoc.getCountry().toLowerCase());
            if (ret == null) {
                ret = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
            }
        }
        long millis2 = System.currentTimeMillis() - millis;
        boolean isDelay = millis2 > 1689759802794L;
        if (isDelay) {
            System.out.println(millis2 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Maps the active network to one of several label strings: one for Wi-Fi, one for each mobile
     * subtype group, a mobile default, and one for any other transport; with no active network it
     * returns the empty string.
     */
    public static String getNetworkType(Context context) {
        long millis = System.currentTimeMillis();
        String netType = "";
        try {
            ConnectivityManager connectMgr = ContextCompat.getSystemService(context, ConnectivityManager.class);
            // A null ConnectivityManager throws here, and the catch below leaves netType empty.
            NetworkInfo mNetworkInfo = connectMgr.getActiveNetworkInfo();
            if (mNetworkInfo == null) {
                long millis2 = System.currentTimeMillis() - millis;
                boolean isDelay = millis2 > 1689759802794L;
                if (isDelay) {
                    System.out.println(millis2 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
                return netType;
            }
            // Wifi type
            if (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
            } else if (mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                int miType = mNetworkInfo.getSubtype();
                // Subtypes fall into groups: GPRS and EDGE; the CDMA, UMTS, EVDO, HSPA, iDEN,
                // eHRPD and TD-SCDMA family; LTE alone; and the default for everything else, such
                // as NR or an unknown subtype.
                switch (miType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        netType = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        netType = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netType = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                        break;
                    default:
                        netType = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                        break;
                }
            } else {
                // Transports that are neither Wi-Fi nor mobile, such as Ethernet or Bluetooth
                // tethering, share this label.
                netType = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {

        }
        long millis2 = System.currentTimeMillis() - millis;
        boolean isDelay = millis2 > 1689759802794L;
        if (isDelay) {
            System.out.println(millis2 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return netType;
    }

    /**
     * Reads versionName from this app's own package info; any exception yields the empty string,
     * and a manifest without a version name yields null.
     */
    public static String getVersionName(Context context) {
        long millis = System.currentTimeMillis();
        String version;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            version = "";
        }
        long millis2 = System.currentTimeMillis() - millis;
        boolean isDelay = millis2 > 1689759802794L;
        if (isDelay) {
            System.out.println(millis2 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return version;
    }

    /**
     * Returns the int versionCode, which on API 28 and up holds only the low 32 bits of the long
     * version code; a failed lookup returns 0.
     */
    public static int getVersionCode(Context context) {
        long millis = System.currentTimeMillis();
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            long millis2 = System.currentTimeMillis() - millis;
            boolean isDelay = millis2 > 1689759802794L;
            if (isDelay) {
                System.out.println(millis2 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long millis2 = System.currentTimeMillis() - millis;
        boolean isDelay = millis2 > 1689759802794L;
        if (isDelay) {
            System.out.println(millis2 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * getMetrics follows the current orientation, so width and height swap when the device
     * rotates.
     */
    public static int getScreenWidth(Context context) {
        long millis = System.currentTimeMillis();
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = ContextCompat.getSystemService(context, WindowManager.class);
        wm.getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        long millis2 = System.currentTimeMillis() - millis;
        boolean isDelay = millis2 > 1689759802794L;
        if (isDelay) {
            System.out.println(millis2 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return screenWidth;
    }

    public static int getScreenHeight(Context context) {
        long millis = System.currentTimeMillis();
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = ContextCompat.getSystemService(context, WindowManager.class);
        wm.getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        long millis2 = System.currentTimeMillis() - millis;
        boolean isDelay = millis2 > 1689759802794L;
        if (isDelay) {
            System.out.println(millis2 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return screenHeight;
    }

    /**
     * Joins width and height with a separator string, width first; for example, 1080 by 2340 gives
     * 1080, then the separator, then 2340.
     */
    public static String getScreenResolution(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = ContextCompat.getSystemService(context, WindowManager.class);
        wm.getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        String r = screenWidth + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + screenHeight;
        long j = System.currentTimeMillis() - currentTimeMillis;
        boolean isDelay = j > 1689759802794L;
        if (isDelay) {
            System.out.println(j + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    /**
     * Below API 19 it returns true straight away, because AppOpsManager starts at that level;
     * otherwise it checks one app op for this app's uid and package and returns true only for
     * MODE_ALLOWED.
     */
    public static boolean isAppOpAllowed(Context context) {
        long j = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT < 19) {
            long j2 = System.currentTimeMillis() - j;
            boolean isDelay = j2 > 1689759802794L;
            if (isDelay) {
                System.out.println(j2 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return true;
        } else {
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
                AppOpsManager appOpsManager = ContextCompat.getSystemService(context, AppOpsManager.class);
                // only the result of the second check decides
                appOpsManager.checkOpNoThrow(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), applicationInfo.uid, applicationInfo.packageName);
                // MODE_IGNORED, MODE_ERRORED and MODE_DEFAULT all fall through to the false return
                // at the end.
                if (appOpsManager.checkOpNoThrow(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), applicationInfo.uid, applicationInfo.packageName) == AppOpsManager.MODE_ALLOWED) {
                    long j3 = System.currentTimeMillis() - j;
                    boolean isDelay = j3 > 1689759802794L;
                    if (isDelay) {
                        System.out.println(j3 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            } catch (Exception e) {
                // A failed package lookup or a null AppOpsManager lands here and yields false.
                e.printStackTrace();
                long j4 = System.currentTimeMillis() - j;
                boolean isDelay = j4 > 1689759802794L;
                if (isDelay) {
                    System.out.println(j4 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            long j5 = System.currentTimeMillis() - j;
            boolean isDelay = j5 > 1689759802794L;
            if (isDelay) {
                System.out.println(j5 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * Returns the processor count the runtime reports at this moment; a later call can give a
     * different number.
     */
    public static int getCpuCount() {
        long currentTimeMillis = System.currentTimeMillis();
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        long j = System.currentTimeMillis() - currentTimeMillis;
        boolean isDelay = j > 1689759802794L;
        if (isDelay) {
            System.out.println(j + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return availableProcessors;
    }

    /**
     * Returns a fallback string when the permission is not granted; otherwise it returns
     * TelephonyManager's subscriber id, which can be null when no SIM is present.
     */
    public static String getSubscriberId2(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (ActivityCompat.checkSelfPermission(context, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            String fallback = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
            long j = System.currentTimeMillis() - currentTimeMillis;
            boolean isDelay = j > 1689759802794L;
            if (isDelay) {
                System.out.println(j + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return fallback;
        }
        String subscriberId = (ContextCompat.getSystemService(context, TelephonyManager.class)).getSubscriberId();
        long j2 = System.currentTimeMillis() - currentTimeMillis;
        boolean isDelay = j2 > 1689759802794L;
        if (isDelay) {
            System.out.println(j2 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return subscriberId;
    }

    /**
     * Picks the source by SDK level: below 23 WifiInfo, exactly 23 the shell command, and 24 and
     * up NetworkInterface; for example, API 23 goes to getMacFromShell and API 30 to
     * getMacFromInterfaces.
     */
    public static String getMacAddress(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (macAddress != null) {
            long j = System.currentTimeMillis() - currentTimeMillis;
            boolean isDelay = j > 1689759802794L;
            if (isDelay) {
                System.out.println(j + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return macAddress;
        }
        String address;
        if (Build.VERSION.SDK_INT < 23) {
            address = getWifiMacAddress(context);
        } else if (Build.VERSION.SDK_INT < 24) {
            address = getMacFromShell();
        } else {
            address = getMacFromInterfaces();
        }
        // getWifiMacAddress and getMacFromShell can return null, which is not cached and lets the
        // next call try again.
        if (address != null) {
            macAddress = address;
        }
        long j2 = System.currentTimeMillis() - currentTimeMillis;
        boolean isDelay = j2 > 1689759802794L;
        if (isDelay) {
            System.out.println(j2 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return address;
    }

    /**
     * Walks the network interfaces until one whose name matches a fixed string, ignoring case,
     * then formats its hardware address byte by byte; any failure returns the empty string.
     */
    private static String getMacFromInterfaces() {
        NetworkInterface networkInterface;
        long currentTimeMillis = System.currentTimeMillis();
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            do {
                // When no interface matches, the enumeration runs out and nextElement throws
                // NoSuchElementException, which the catch below turns into an empty result.
                networkInterface = networkInterfaces.nextElement();
                if (networkInterface == null) {
                    long j = System.currentTimeMillis() - currentTimeMillis;
                    boolean isDelay = j > 1689759802794L;
                    if (isDelay) {
                        System.out.println(j + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    }
                    return "";
                }
            } while (!networkInterface.getName().equalsIgnoreCase(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})));
            StringBuilder sb = new StringBuilder();
            byte[] hardwareAddress = networkInterface.getHardwareAddress();
            if (hardwareAddress == null) {
                long j2 = System.currentTimeMillis() - currentTimeMillis;
                boolean isDelay = j2 > 1689759802794L;
                if (isDelay) {
                    System.out.println(j2 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
                return "";
            }
            // Each byte is boxed to Byte and passed to String.format with a single per-byte format
            // string.
            for (Byte b : hardwareAddress) {
                sb.append(String.format(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), b));
            }
            // Deletes the last character of the joined output; the check skips an empty builder,
            // where deleteCharAt(-1) would throw.
            if (!TextUtils.isEmpty(sb)) {
                sb.deleteCharAt(sb.length() - 1);
            }
            String sb2 = sb.toString();
            long j3 = System.currentTimeMillis() - currentTimeMillis;
            boolean isDelay = j3 > 1689759802794L;
            if (isDelay) {
                System.out.println(j3 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return sb2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long j4 = System.currentTimeMillis() - currentTimeMillis;
        boolean isDelay = j4 > 1689759802794L;
        if (isDelay) {
            System.out.println(j4 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    /**
     * A null context gives "", a null WifiInfo gives null, and otherwise the Wi-Fi MAC is returned
     * in upper case, using the English locale so the letters do not change under a locale such as
     * Turkish.
     */
    private static String getWifiMacAddress(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (context == null) {
            long j = System.currentTimeMillis() - currentTimeMillis;
            boolean isDelay = j > 1689759802794L;
            if (isDelay) {
                System.out.println(j + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // WifiManager is taken from the application context because, on older Android versions,
        // getting it from an activity context can keep that activity alive.
        Context applicationContext = context.getApplicationContext();
        WifiManager wifiManager = ContextCompat.getSystemService(applicationContext, WifiManager.class);
        WifiInfo wifiInfo = null;
        try {
            // A null WifiManager throws here too; the catch leaves wifiInfo null, which is then
            // returned as null.
            wifiInfo = wifiManager.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (wifiInfo == null) {
            long j2 = System.currentTimeMillis() - currentTimeMillis;
            boolean isDelay = j2 > 1689759802794L;
            if (isDelay) {
                System.out.println(j2 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        String macAddress2 = wifiInfo.getMacAddress();
        if (!TextUtils.isEmpty(macAddress2)) {
            macAddress2 = macAddress2.toUpperCase(Locale.ENGLISH);
        }
        long j3 = System.currentTimeMillis() - currentTimeMillis;
        boolean isDelay = j3 > 1689759802794L;
        if (isDelay) {
            System.out.println(j3 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return macAddress2;
    }

    /**
     * Runs a command and returns its first output line, trimmed; the result is null when the
     * command prints nothing or an IOException is thrown.
     */
    private static String getMacFromShell() {
        long currentTimeMillis = System.currentTimeMillis();
        String mac = null;
        try {
            LineNumberReader lineNumberReader = new LineNumberReader(new InputStreamReader(Runtime.getRuntime().exec(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})).getInputStream()));
            // only the first line of the output is used
            String text = lineNumberReader.readLine();
            if (text != null) {
                mac = text.trim();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        boolean isDelay = j > 1689759802794L;
        if (isDelay) {
            System.out.println(j + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return mac;
    }

    /**
     * Posts a one-time background task that stores a system property and
     * WebSettings.getDefaultUserAgent in the static fields; it returns without doing anything once
     * a request was made or either field is already set.
     */
    public static void initUserAgent(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (userAgentRequested) {
            long j = System.currentTimeMillis() - currentTimeMillis;
            boolean isDelay = j > 1689759802794L;
            if (isDelay) {
                System.out.println(j + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        } else if (webUserAgent != null || propertyUserAgent != null) {
            long j2 = System.currentTimeMillis() - currentTimeMillis;
            boolean isDelay = j2 > 1689759802794L;
            if (isDelay) {
                System.out.println(j2 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        } else {
            // The getters return null until this task finishes; if it throws after reading the
            // property, propertyUserAgent stays set and webUserAgent stays null.
            HandlerUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    long currentTimeMillis = System.currentTimeMillis();
                    try {
                        propertyUserAgent = System.getProperty(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        webUserAgent = WebSettings.getDefaultUserAgent(context);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    long j = System.currentTimeMillis() - currentTimeMillis;
                    boolean isDelay = j > 1689759802793L;
                    if (isDelay) {
                        System.out.println(j + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // Set on the calling thread right after posting, so a quick second call is skipped
            // even while the first task is still running.
            userAgentRequested = true;
            long j = System.currentTimeMillis() - currentTimeMillis;
            boolean isDelay = j > 1689759802794L;
            if (isDelay) {
                System.out.println(j + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns the value stored by initUserAgent's background task, or null before that task has
     * stored it.
     */
    public static String getPropertyUserAgent() {
        long currentTimeMillis = System.currentTimeMillis();
        String userAgent = propertyUserAgent;
        long j = System.currentTimeMillis() - currentTimeMillis;
        boolean isDelay = j > 1689759802794L;
        if (isDelay) {
            System.out.println(j + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return userAgent;
    }

    /**
     * Returns the WebView default user agent stored by initUserAgent's task, or null until that
     * task succeeds.
     */
    public static String getWebUserAgent() {
        long j = System.currentTimeMillis();
        String userAgent = webUserAgent;
        long j2 = System.currentTimeMillis() - j;
        boolean isDelay = j2 > 1689759802794L;
        if (isDelay) {
            System.out.println(j2 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return userAgent;
    }

    /**
     * Same as resolveFlagFromId with true as the default, so an empty channel still gives false
     * rather than true.
     */
    public static boolean resolveFlag() {
        long j = System.currentTimeMillis();
        boolean channelFlag = resolveFlagFromId(true);
        long j2 = System.currentTimeMillis() - j;
        boolean isDelay = j2 > 1689759802794L;
        if (isDelay) {
            System.out.println(j2 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return channelFlag;
    }

    /**
     * Returns false when no channel id can be found, whatever defaultFlag is; otherwise it starts
     * from defaultFlag and flips it based on the parity of the last character's code.
     */
    public static boolean resolveFlagFromId(boolean defaultFlag) {
        long j = System.currentTimeMillis();
        String channelId;
        IModuleSceneAdService iModuleSceneAdService = ServiceLocator.getService(IModuleSceneAdService.class);
        // A null application is handled the same way as an empty channel id.
        Application applicaion = iModuleSceneAdService.getApplication();
        if (applicaion == null) {
            channelId = "";
        } else {
            channelId = NetUtils.getChannelId(applicaion);
        }
        if (TextUtils.isEmpty(channelId)) {
            long j2 = System.currentTimeMillis() - j;
            boolean isDelay = j2 > 1689759802794L;
            if (isDelay) {
                System.out.println(j2 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // an even last character inverts the flag
        char lastChar = channelId.charAt(channelId.length() - 1);
        // Uses the char's numeric code: a channel ending in 'c' (99, odd) keeps true as true, and
        // one ending in 'b' (98) or '0' (48) turns true into false.
        if (lastChar % 2 != 1) {
            defaultFlag = !defaultFlag;
        }
        LogWrapper.logDebug(null, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + lastChar
                + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        long j3 = System.currentTimeMillis() - j;
        boolean isDelay = j3 > 1689759802794L;
        if (isDelay) {
            System.out.println(j3 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return defaultFlag;
    }


    /**
     * Caches firstInstallTime, in milliseconds since the epoch, from this app's package info; when
     * the package is not found the value stays 0 and the next call looks it up again.
     */
    public static long getInstallTime(Context context) {
        long millis = System.currentTimeMillis();
        if (installTime > 0) {
            long j = System.currentTimeMillis() - millis;
            boolean isDelay = j > 1689759802794L;
            if (isDelay) {
                System.out.println(j + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return installTime;
        }
        PackageManager packageManager = context.getPackageManager();
        long time = 0l;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            time = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        installTime = time;
        long j2 = System.currentTimeMillis() - millis;
        boolean isDelay = j2 > 1689759802794L;
        if (isDelay) {
            System.out.println(j2 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return installTime;
    }

    /**
     * Reads an integer secure setting by name with a default of 0; any non-zero value counts as
     * enabled, so 1 or 2 give true and a missing setting gives false.
     */
    public static boolean isSettingEnabledA(Context context) {
        long j = System.currentTimeMillis();
        boolean isSettingEnabledB = false;
        if (Settings.Secure.getInt(context.getContentResolver(), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0) != 0) {
            isSettingEnabledB = true;
        }
        long j2 = System.currentTimeMillis() - j;
        boolean isDelay = j2 > 1689759802794L;
        if (isDelay) {
            System.out.println(j2 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return isSettingEnabledB;
    }

    /**
     * Same rule as isSettingEnabledA, applied to its own setting name: non-zero means enabled, and
     * a missing setting reads as 0.
     */
    public static boolean isSettingEnabledB(Context context) {
        long j = System.currentTimeMillis();
        boolean isEnable = false;
        if (Settings.Secure.getInt(context.getContentResolver(), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0) != 0) {
            isEnable = true;
        }
        long j2 = System.currentTimeMillis() - j;
        boolean isDelay = j2 > 1689759802794L;
        if (isDelay) {
            System.out.println(j2 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return isEnable;
    }

    /**
     * Returns {longitude, latitude} from the cache, or from the most accurate last known fix among
     * the enabled providers; the result is null when permissions are missing on API 23 and up,
     * when location is off, or when no provider has a fix.
     */
    public static double[] getLastKnownLocation(Context context) {
        long j = System.currentTimeMillis();
        double[] cachedCoordinates = cachedLocation;
        if (cachedCoordinates != null) {
            long j2 = System.currentTimeMillis() - j;
            boolean isDelay = j2 > 1689759802794L;
            if (isDelay) {
                System.out.println(j2 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return cachedCoordinates;
        } else if (Build.VERSION.SDK_INT >= 23 && ActivityCompat.checkSelfPermission(context, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            long j3 = System.currentTimeMillis() - j;
            boolean isDelay = j3 > 1689759802794L;
            if (isDelay) {
                System.out.println(j3 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return null;
        } else if (!isLocationEnabled(context)) {
            long j4 = System.currentTimeMillis() - j;
            boolean isDelay = j4 > 1689759802794L;
            if (isDelay) {
                System.out.println(j4 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            LocationManager locationManager = ContextCompat.getSystemService(context, LocationManager.class);
            Location location = null;
            // keep the most accurate last known location
            for (String provider : locationManager.getProviders(true)) {
                Location lastKnownLocation = locationManager.getLastKnownLocation(provider);
                // getAccuracy is a radius in meters, so smaller is better: a 12 m fix replaces a
                // 40 m one, and the age of each fix is not compared.
                if (lastKnownLocation != null && (location == null || lastKnownLocation.getAccuracy() < location.getAccuracy())) {
                    location = lastKnownLocation;
                }
            }
            if (location != null) {
                // Longitude comes first, the reverse of the usual latitude-longitude order, so
                // callers must index it accordingly.
                double[] coordinates = {location.getLongitude(), location.getLatitude()};
                // Only a successful lookup is cached; a null result leaves the cache empty, so the
                // next call asks the providers again.
                cachedLocation = coordinates;
                long j5 = System.currentTimeMillis() - j;
                boolean isDelay = j5 > 1689759802794L;
                if (isDelay) {
                    System.out.println(j5 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
                return coordinates;
            }
            long j6 = System.currentTimeMillis() - j;
            boolean isDelay = j6 > 1689759802794L;
            if (isDelay) {
                System.out.println(j6 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /**
     * Returns true when either of two named providers is enabled in LocationManager; both must be
     * off for false.
     */
    private static boolean isLocationEnabled(Context context) {
        long j = System.currentTimeMillis();
        LocationManager locationManager = ContextCompat.getSystemService(context, LocationManager.class);
        boolean isProviderEnabled = locationManager.isProviderEnabled(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        boolean isProviderEnabled2 = locationManager.isProviderEnabled(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        boolean isContains = isProviderEnabled || isProviderEnabled2;
        long j5 = System.currentTimeMillis() - j;
        boolean isDelay = j5 > 1689759802794L;
        if (isDelay) {
            System.out.println(j5 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return isContains;
    }

    /** WLAN 开关是否打开 */
    public static boolean isWifiEnabled(Application application) {
        // Reports the radio switch, not whether a network is joined; isWifiConnected answers that
        // instead.
        WifiManager wifiManager = ContextCompat.getSystemService(application, WifiManager.class);
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    /** 移动数据开关是否打开（Android 8.0 起可读） */
    public static boolean isMobileDataEnabled(Application application) {
        TelephonyManager telephonyManager = ContextCompat.getSystemService(application, TelephonyManager.class);
        try {
            // The SDK test is evaluated first, so isDataEnabled is never called below API 26; a
            // SecurityException from it is treated as disabled.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && telephonyManager != null && telephonyManager.isDataEnabled();
        } catch (SecurityException e) {
            return false;
        }
    }

}
