/*
 * Static helpers that read device, network, locale, app version and screen details from Android
 * system services and system settings. Many of them catch exceptions and return a default such as
 * null, an empty string, 0 or false instead of failing. Two values live in static fields: the
 * tablet check is computed once, and the channel ID is set once and then kept. getMacAddress
 * relies on getLocalAddress to choose the interface whose hardware address it formats.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

public class DeviceInfo2 {

    /**
     * Written only by setChannel, and only while still empty, so the first non-empty channel that
     * is set wins.
     */
    private static String channelId;

    /**
     * True from API level 19 upward. It is evaluated once, when the class loads.
     */
    public static final boolean isKitKatOrAbove   = Build.VERSION.SDK_INT >= 19;

    /**
     * Marks that screenLarge already holds a computed value. Together the two fields cache the
     * first result of isTablet for the life of the process.
     */
    private static boolean screenChecked;

    private static boolean screenLarge;

    @SuppressWarnings("deprecation")
    private static boolean isLargeScreen(Context context) {
        Configuration config = context.getResources().getConfiguration();
        // Masks out the size bits of screenLayout. The size classes are ordered small, normal,
        // large, xlarge, so the test is true for large and xlarge screens.
        return (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isTablet(Context mContext) {
        // Later calls return the cached answer, even if they pass a different context or the
        // configuration has since changed.
        if (screenChecked) return screenLarge;
        screenChecked = true;
        screenLarge = isLargeScreen(mContext);
        return screenLarge;
    }

    public static boolean isNetworkConnected(Context context) {
        boolean isConnected = false;
        if (context != null) {
            try {
                ConnectivityManager connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager.class);
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (networkInfo != null) {
                        isConnected = networkInfo.isConnected();
                    }
                }
            } catch (NoSuchFieldError e) {
                e.printStackTrace();
            }
        }
        return isConnected;
    }

    public static String getDeviceId2(Context context) {
        TelephonyManager telephonyManager = ContextCompat.getSystemService(context, TelephonyManager.class);
        try {
            // Gives null when the telephony service is missing or the permission is denied.
            return telephonyManager != null ? telephonyManager.getDeviceId() : null;
        } catch (SecurityException e) {
            return null;
        }
    }

    public static String getAndroidId(Context context) {
        String androidId = null;
        if (context != null) {
            // Reads a secure setting under a decoded key. A null context gives null.
            androidId = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return androidId;
    }

    public static boolean isWifiConnected(Context context) {
        boolean isWifi = false;
        if (context != null) {
            try {
                ConnectivityManager connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager.class);
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (networkInfo != null) {
                        // Type 1 is ConnectivityManager.TYPE_WIFI. A Wi-Fi network that is not
                        // connected still yields false.
                        isWifi = networkInfo.isConnected() && networkInfo.getType() == 1;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isWifi;
    }

    public static String getSimOperator4(Context context) {
        // Starts from a decoded default, which is returned when the context is null or the lookup
        // throws. A successful call replaces it with whatever the system returns, even null or
        // empty.
        String operatorCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context != null) {
            try {
                TelephonyManager manager = ContextCompat.getSystemService(context, TelephonyManager.class);
                operatorCode = manager.getSimOperator();
            } catch (Throwable ignored) {

            }
        }
        return operatorCode;
    }

    public static String getCountryCode(Context context) {
        String countryCode = null;
        try {
            TelephonyManager manager = ContextCompat.getSystemService(context, TelephonyManager.class);
            if (manager != null) {
                countryCode = manager.getSimCountryIso();
            }
        } catch (Throwable ignored) {
        }

        // Falls back to the default locale's country, lowercased, when the SIM gives nothing. For
        // example, a device with no SIM and locale en_US yields "us".
        if (countryCode == null || countryCode.equals("")) {
            countryCode = Locale.getDefault().getCountry();
            countryCode = countryCode.toLowerCase();
        }
        return countryCode;
    }

    public static String getLocale(Context context) {
        Locale locale = Locale.getDefault();

        String localeStr = null;
        try {
            TelephonyManager manager = ContextCompat.getSystemService(context, TelephonyManager.class);
            if (manager != null) {
                localeStr = manager.getSimCountryIso();
                // Only a non-empty SIM country is combined with the language. An empty value
                // leaves localeStr empty, so the fallback below runs.
                if (localeStr != null && !localeStr.equals("")) {
                    localeStr = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), localeStr.toLowerCase());
                }
            }
        } catch (Throwable ignored) {

        }

        if (localeStr == null || localeStr.equals("")) {
            // Falls back to the default locale's language and country, both lowercased, in the
            // same decoded format.
            localeStr = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }
        if (localeStr == null)
            localeStr = StringDecoder.decode(new byte[]{}, new byte[]{});
        return localeStr;
    }

    public static String getNetworkType(Context context) {
        String network_type = "";

        try {
            ConnectivityManager manager = ContextCompat.getSystemService(context, ConnectivityManager.class);

            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            // With no active network, the method returns an empty string at once.
            if (networkInfo == null)
                return "";
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                network_type = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // grouped by TelephonyManager network subtype codes
                switch (networkInfo.getSubtype()) {
                    // Codes 1, 2, 4, 7 and 11 (GPRS, EDGE, CDMA, 1xRTT, iDEN in TelephonyManager)
                    // share one decoded label.
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        network_type = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    // The UMTS, EVDO, HSPA-family and eHRPD codes share a second label.
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                        network_type = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    // Code 13, LTE, gets a label of its own.
                    case 13:
                        network_type = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    // Any code not listed above, including 0 and codes above 15, gets the default
                    // mobile label.
                    default:
                        network_type = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
            } else {
                // Connected networks that are neither Wi-Fi nor mobile, such as Ethernet, share
                // one label.
                network_type = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
            // Any failure here, including a missing ConnectivityManager, is caught, so the method
            // returns the empty string it started with.
            e.printStackTrace();
        }

        return network_type;
    }

    public static String getVersionName(Context context) {
        String versionName = "";

        try {
            // Flags of 0 ask for no extra package data, because only the version fields are read.
            PackageInfo manager = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = manager.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionName;
    }

    public static int getVersionCode(Context context) {
        int versionCode = 0;

        try {
            PackageInfo manager = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Reads the legacy int versionCode field. If the package lookup fails, the method
            // returns 0.
            versionCode = manager.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    public static String getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = ContextCompat.getSystemService(context, WindowManager.class);
        windowManager.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // Width comes first, then a decoded separator, then height, all in pixels of the default
        // display. For example, 1080 and 2340 give width, separator, height.
        return screenWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + screenHeight;
    }

    public static String getPhoneNumber(Context context) {
        String phone_number = "";
        if (context != null) {
            TelephonyManager tm = ContextCompat.getSystemService(context, TelephonyManager.class);
            // Nothing is caught here, so a missing permission or a null service surfaces to the
            // caller. A null context returns the empty string instead.
            phone_number = tm.getLine1Number();
        }
        return phone_number;
    }

    public static int getScreenWidth(Context context) {
        // Reads the width from the resources' display metrics, without a WindowManager lookup.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getMacAddress() {
        String macAddress;
        StringBuffer buf = new StringBuffer();
        try {
            // Finds the interface that owns the address chosen by getLocalAddress. A null address,
            // interface or hardware address throws, is caught, and makes the method return null.
            InetAddress ipAddress = getLocalAddress();
            NetworkInterface networkInterface = NetworkInterface.getByInetAddress(ipAddress);
            byte[] addr = networkInterface.getHardwareAddress();
            for (int i = 0; i < addr.length; i++) {
                if (i != 0) {
                    buf.append(':');
                }
                // Masking with 0xFF turns the signed byte into 0 to 255, and a single hex digit
                // gets a leading zero. For example, bytes 0x0A and 0xFF give "0a:ff", which
                // becomes "0A:FF" after uppercasing.
                String str = Integer.toHexString(addr[i] & 0xFF);
                buf.append(str.length() == 1 ? 0 + str : str);
            }
            macAddress = buf.toString().toUpperCase();
        } catch (Exception e) {
            macAddress = null;
        }
        return macAddress;
    }

    @SuppressWarnings("unchecked")
    public static InetAddress getLocalAddress() {
        InetAddress ipAddr = null;
        InetAddress ip = null;
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface nif = en.nextElement();
                Enumeration<InetAddress> inet = nif.getInetAddresses();
                while (inet.hasMoreElements()) {
                    InetAddress ip2 = inet.nextElement();
                    // Skips loopback addresses and any address whose text contains a decoded
                    // marker. The first address that passes both checks ends the inner loop.
                    if (!ip2.isLoopbackAddress() && !ip2.getHostAddress()
                            .contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        ip = ip2;
                        break;
                    }
                    // Cleared after each rejected address, so ip is non-null after the inner loop
                    // only when that loop broke on a match.
                    ip = null;
                }
                // The first interface, in the system's enumeration order, that has a qualifying
                // address wins. If none qualifies, or if enumeration throws SocketException, the
                // method returns null.
                if (ip != null) {
                    ipAddr = ip;
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ipAddr;
    }

    public static String getChannel(Context context) {
        // A null or empty channel gives "" rather than null. The context argument is not used.
        if (TextUtils.isEmpty(channelId))
            return "";
        return channelId;
    }

    public static void setChannel(String id) {
        // Only the first non-empty value sticks, and later calls are ignored. Passing null or
        // empty leaves the channel unset, so a later call can still set it.
        if (TextUtils.isEmpty(channelId))
            channelId = id;
    }

}
