/*
 * Static helpers that query Android's PackageManager and start activities: they check whether
 * packages, components or intent handlers exist, read version, label, icon and install-time data,
 * work out the current process name, and open URIs, app-store pages, settings screens and APK
 * installers. Intent actions, URI prefixes, file paths, permission names and log text all come
 * from StringDecoder.decode rather than from plain literals. Many methods catch failures and
 * return a neutral value such as false, 0, "" or null. openAppInMarket, openOwnAppInMarket,
 * openSettingsScreen and installApk start activities through startActivitySafely, so a missing
 * handler gives false or nothing instead of an exception. installApk builds its intent with
 * createInstallIntent, getCurrentProcessName can fall back to getProcessNameByReflection, and the
 * only shared state is the cached first-install time.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppUtils2 {
    /**
     * Cache for getFirstInstallTime; 0 means "not loaded yet", so a failed lookup leaves it at 0
     * and the next call tries again.
     */
    private static long firstInstallTime = 0L;

    /**
     * Builds an intent from a decoded action and a decoded URI and asks the PackageManager whether
     * any activity would handle it; resolveActivity returns null when none matches, which gives
     * false.
     */
    public static boolean hasResolvableActivity(Context context) {
        // Each method records its start time and, before every return, prints the elapsed
        // milliseconds with a decoded suffix only when they exceed the fixed threshold; the
        // returned value never depends on this timing.
        long startTime = System.currentTimeMillis();
        boolean result = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}))).resolveActivity(context.getPackageManager()) != null;
        long spentTime = System.currentTimeMillis() - startTime;
        if (spentTime > 1689759802792L) {
            System.out.println(spentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        // A null context or package name gives false straight away, before the PackageManager is
        // touched.
        if (context == null || packageName == null) {
            long spentTime = System.currentTimeMillis() - startTime;
            if (spentTime > 1689759802792L) {
                System.out.println(spentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        PackageInfo packageInfo = null;
        // getPackageInfo throws when the package is not known, and the empty catch turns that into
        // a null packageInfo, so "not installed" and "lookup failed" both give false.
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }
        boolean result = packageInfo != null;
        long spentTime2 = System.currentTimeMillis() - startTime;
        if (spentTime2 > 1689759802792L) {
            System.out.println(spentTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns true only when startActivity returned without throwing; a null string or any launch
     * exception gives false.
     */
    public static boolean openUri(Context context, String uri) {
        long startTime = System.currentTimeMillis();
        boolean hasOpen = false;
        if (uri == null) {
            long spentTime = System.currentTimeMillis() - startTime;
            if (spentTime > 1689759802792L) {
                System.out.println(spentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        Uri uri2 = Uri.parse(uri);
        if (uri2 != null) {
            Intent uriIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri2);
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which startActivity needs when the
            // context is not an Activity, such as an application context.
            uriIntent.setFlags(268435456);
            try {
                context.startActivity(uriIntent);
                hasOpen = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long spentTime2 = System.currentTimeMillis() - startTime;
        if (spentTime2 > 1689759802792L) {
            System.out.println(spentTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasOpen;
    }

    /**
     * Returns 0 when the package is missing or the lookup throws, so callers cannot tell "not
     * installed" apart from a real version code of 0.
     */
    public static int getVersionCode(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long spentTime = System.currentTimeMillis() - startTime;
        if (spentTime > 1689759802792L) {
            System.out.println(spentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionCode;
    }

    public static String getVersionName(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        // Starts as "" so a failed lookup returns an empty string rather than null.
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long spentTime = System.currentTimeMillis() - startTime;
        if (spentTime > 1689759802792L) {
            System.out.println(spentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionName;
    }

    /**
     * Central launch helper used by the market, settings and install methods: any exception from
     * startActivity, such as having no matching activity, is printed and turned into false.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        long startTime = System.currentTimeMillis();
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            long spentTime = System.currentTimeMillis() - startTime;
            if (spentTime > 1689759802792L) {
                System.out.println(spentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long spentTime2 = System.currentTimeMillis() - startTime;
        if (spentTime2 > 1689759802792L) {
            System.out.println(spentTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Tries three sources in order and returns the first usable one: Application.getProcessName on
     * API 28 and later, a per-process file read by PID, then the ActivityManager process list,
     * with reflection only as a last resort.
     */
    public static String getCurrentProcessName(Context context) {
        long startTime = System.currentTimeMillis();
        // Application.getProcessName exists only from API level 28, so older devices skip straight
        // to the file read.
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                long spentTime = System.currentTimeMillis() - startTime;
                if (spentTime > 1689759802792L) {
                    System.out.println(spentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return processName;
            }
        }
        String processName2 = "";
        try {
            // The path is a decoded prefix, this process's PID and a decoded suffix; only the
            // first line is read.
            BufferedReader reader = new BufferedReader(new FileReader(new File(StringDecoder.decode(new byte[]{}, new byte[]{}) + android.os.Process.myPid() + StringDecoder.decode(new byte[]{}, new byte[]{}))));
            // If the file is empty, readLine returns null and trim throws; the catch below handles
            // that, and the method moves on to the ActivityManager lookup.
            processName2 = reader.readLine().trim();
            reader.close();
            if (!TextUtils.isEmpty(processName2)) {
                long spentTime2 = System.currentTimeMillis() - startTime;
                if (spentTime2 > 1689759802792L) {
                    System.out.println(spentTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return processName2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int pid = android.os.Process.myPid();
        // Compares each running process's pid with our own and returns the first match.
        List<ActivityManager.RunningAppProcessInfo> processInfoList = (ContextCompat.getSystemService(context, ActivityManager.class)).getRunningAppProcesses();
        // When the list exists but holds no matching pid, the method returns null here and never
        // tries reflection; reflection runs only when the list itself is null.
        if (processInfoList != null) {
            for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
                if (info.pid == pid) {
                    String processName3 = info.processName;
                    long spentTime3 = System.currentTimeMillis() - startTime;
                    if (spentTime3 > 1689759802792L) {
                        System.out.println(spentTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return processName3;
                }
            }
            long spentTime4 = System.currentTimeMillis() - startTime;
            if (spentTime4 > 1689759802792L) {
                System.out.println(spentTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        String processName4 = getProcessNameByReflection();
        long spentTime5 = System.currentTimeMillis() - startTime;
        if (spentTime5 > 1689759802792L) {
            System.out.println(spentTime5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return processName4;
    }

    public static String getProcessNameByReflection() {
        long startTime = System.currentTimeMillis();
        String processName = null;
        try {
            // Loads a decoded class name without running its static initialisers (the false
            // argument), then finds a declared no-argument method with a decoded name.
            Method mtd = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}), false, Application.class.getClassLoader()).getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mtd.setAccessible(true);
            // Invoked with a null receiver, so the method must be static; a non-String result is
            // ignored and any Throwable leaves processName null.
            Object result = mtd.invoke(null, new Object[0]);
            if (result instanceof String) {
                processName = (String) result;
            }
        } catch (Throwable th) {
        }
        long spentTime = System.currentTimeMillis() - startTime;
        if (spentTime > 1689759802792L) {
            System.out.println(spentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return processName;
    }

    /**
     * Returns the external storage root only when getExternalStorageState matches the decoded
     * state name, ignoring case; in any other state it returns null.
     */
    public static String getExternalStoragePath() {
        long startTime = System.currentTimeMillis();
        if (Environment.getExternalStorageState().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String path = Environment.getExternalStorageDirectory().toString();
            long spentTime = System.currentTimeMillis() - startTime;
            if (spentTime > 1689759802792L) {
                System.out.println(spentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return path;
        }
        long spentTime2 = System.currentTimeMillis() - startTime;
        if (spentTime2 > 1689759802792L) {
            System.out.println(spentTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Tries a first decoded URI prefix plus the package name; if nothing resolves it, it retries
     * with a second prefix; if neither resolves, nothing is started and the caller gets no signal.
     */
    public static void openAppInMarket(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        Uri marketUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName);
        Intent marketIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        marketIntent.setData(marketUri);
        marketIntent.setFlags(268435456);
        // Checking resolveActivity first means startActivitySafely is called only when a handler
        // exists, so the fallback URI is tried only when the first has no handler.
        if (marketIntent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, marketIntent);
        } else {
            marketIntent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName));
            marketIntent.setFlags(268435456);
            if (marketIntent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, marketIntent);
            }
        }
        long spentTime = System.currentTimeMillis() - startTime;
        if (spentTime > 1689759802792L) {
            System.out.println(spentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same two-step lookup as openAppInMarket, applied to this app's own package name.
     */
    public static void openOwnAppInMarket(Context context) {
        long startTime = System.currentTimeMillis();
        Uri marketUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName());
        Intent marketIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        marketIntent.setData(marketUri);
        marketIntent.setFlags(268435456);
        if (marketIntent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, marketIntent);
        } else {
            marketIntent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
            marketIntent.setFlags(268435456);
            if (marketIntent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, marketIntent);
            }
        }
        long spentTime = System.currentTimeMillis() - startTime;
        if (spentTime > 1689759802792L) {
            System.out.println(spentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes getLaunchIntentForPackage's result straight to startActivity; if the package has no
     * launch intent, whatever startActivity then throws is caught and false is returned.
     */
    public static boolean launchApp(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        boolean result = false;
        try {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long spentTime = System.currentTimeMillis() - startTime;
        if (spentTime > 1689759802792L) {
            System.out.println(spentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Sets the component on an empty intent, making it explicit, and counts the component as
     * present when queryIntentActivities returns at least one match.
     */
    public static boolean isComponentResolvable(Context context, ComponentName component) {
        long startTime = System.currentTimeMillis();
        boolean hasResolvable = false;
        if (context == null || component == null) {
            long spentTime = System.currentTimeMillis() - startTime;
            if (spentTime > 1689759802792L) {
                System.out.println(spentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent();
            intent.setComponent(component);
            List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
            if (activities != null && !activities.isEmpty()) {
                hasResolvable = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long spentTime2 = System.currentTimeMillis() - startTime;
        if (spentTime2 > 1689759802792L) {
            System.out.println(spentTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasResolvable;
    }

    /**
     * Loading an icon decodes a bitmap, so OutOfMemoryError is caught as well as Exception; either
     * one leaves the result null.
     */
    public static Drawable getAppIcon(Context paramContext, String app_pkg_name) {
        long startTime = System.currentTimeMillis();
        if (paramContext == null || app_pkg_name == null) {
            long spentTime = System.currentTimeMillis() - startTime;
            if (spentTime > 1689759802792L) {
                System.out.println(spentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Drawable icon = null;
        try {
            PackageManager packageManager = paramContext.getPackageManager();
            icon = packageManager.getApplicationInfo(app_pkg_name, 0).loadIcon(packageManager);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e2) {
        }
        long spentTime2 = System.currentTimeMillis() - startTime;
        if (spentTime2 > 1689759802792L) {
            System.out.println(spentTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return icon;
    }

    /**
     * Same null and error handling as getAppIcon, but for one activity's icon, which may differ
     * from the app's icon.
     */
    public static Drawable getActivityIcon2(Context context, ComponentName componentName) {
        long startTime = System.currentTimeMillis();
        if (context == null || componentName == null) {
            long spentTime = System.currentTimeMillis() - startTime;
            if (spentTime > 1689759802792L) {
                System.out.println(spentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Drawable icon = null;
        try {
            icon = context.getPackageManager().getActivityIcon(componentName);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e2) {
        }
        long spentTime2 = System.currentTimeMillis() - startTime;
        if (spentTime2 > 1689759802792L) {
            System.out.println(spentTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return icon;
    }

    /**
     * Returns the icon's resource id inside the target package, not a drawable; 0 means no icon,
     * null input or a failed lookup.
     */
    public static int getAppIconResId(Context paramContext, String app_pkg_name) {
        long startTime = System.currentTimeMillis();
        if (paramContext == null || app_pkg_name == null) {
            long spentTime = System.currentTimeMillis() - startTime;
            if (spentTime > 1689759802792L) {
                System.out.println(spentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        int res = 0;
        try {
            res = paramContext.getPackageManager().getApplicationInfo(app_pkg_name, 0).icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e2) {
        }
        long spentTime2 = System.currentTimeMillis() - startTime;
        if (spentTime2 > 1689759802792L) {
            System.out.println(spentTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * No null check: a null context throws NullPointerException inside the try and is caught, so
     * the result is "".
     */
    public static String getAppLabel(Context paramContext, String app_pkg_name) {
        long startTime = System.currentTimeMillis();
        String appLabel = "";
        try {
            PackageManager packageManager = paramContext.getPackageManager();
            appLabel = packageManager.getApplicationLabel(packageManager.getApplicationInfo(app_pkg_name, 0)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long spentTime = System.currentTimeMillis() - startTime;
        if (spentTime > 1689759802792L) {
            System.out.println(spentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appLabel;
    }

    /**
     * Unlike launchApp, this only builds the intent; null means bad input or a package with no
     * launcher entry.
     */
    public static Intent getLaunchIntent(String startPkg, Context context) {
        long startTime = System.currentTimeMillis();
        if (startPkg == null || context == null) {
            long spentTime = System.currentTimeMillis() - startTime;
            if (spentTime > 1689759802792L) {
                System.out.println(spentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(startPkg);
        long spentTime2 = System.currentTimeMillis() - startTime;
        if (spentTime2 > 1689759802792L) {
            System.out.println(spentTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return intent;
    }

    /**
     * Uses a decoded action with FLAG_ACTIVITY_NEW_TASK, so it works from a non-Activity context;
     * failures are swallowed by startActivitySafely.
     */
    public static void openSettingsScreen(Context context) {
        long startTime = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(268435456);
        startActivitySafely(context, intent);
        long spentTime = System.currentTimeMillis() - startTime;
        if (spentTime > 1689759802792L) {
            System.out.println(spentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the install time of this app's own package, in milliseconds since the epoch as
     * PackageInfo reports it, reading it once and caching it in firstInstallTime.
     */
    public static long getFirstInstallTime(Context context) {
        long startTime = System.currentTimeMillis();
        long cachedInstallTime = firstInstallTime;
        // A non-zero cached value is returned at once, with no PackageManager call.
        if (cachedInstallTime != 0) {
            long spentTime = System.currentTimeMillis() - startTime;
            if (spentTime > 1689759802792L) {
                System.out.println(spentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cachedInstallTime;
        }
        PackageManager localPackageManager = context.getPackageManager();
        try {
            android.content.pm.PackageInfo localPackageInfo1 = localPackageManager.getPackageInfo(context.getPackageName(), 0);
            long firstInstallTime2 = localPackageInfo1.firstInstallTime;
            // Logs both the first-install and last-update times; only the first is cached.
            LogWrapper.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + firstInstallTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + localPackageInfo1.lastUpdateTime);
            // The field is written only after a successful lookup, so an exception keeps it at 0.
            firstInstallTime = firstInstallTime2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long installTime = firstInstallTime;
        long spentTime2 = System.currentTimeMillis() - startTime;
        if (spentTime2 > 1689759802792L) {
            System.out.println(spentTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return installTime;
    }

    /**
     * Works on an ApplicationInfo the caller already has, so no package-name lookup can fail here;
     * null input gives "".
     */
    public static String getApplicationLabel(Context context, ApplicationInfo applicationInfo) {
        long startTime = System.currentTimeMillis();
        if (context == null || applicationInfo == null) {
            long spentTime = System.currentTimeMillis() - startTime;
            if (spentTime > 1689759802792L) {
                System.out.println(spentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String label = "";
        CharSequence labelCharSequence = applicationInfo.loadLabel(context.getPackageManager());
        // A null label gives "" rather than a NullPointerException from toString.
        if (labelCharSequence != null) {
            label = labelCharSequence.toString();
        }
        long spentTime2 = System.currentTimeMillis() - startTime;
        if (spentTime2 > 1689759802792L) {
            System.out.println(spentTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }

    /**
     * No try/catch here, unlike getAppIcon, so an OutOfMemoryError from loadIcon reaches the
     * caller.
     */
    public static Drawable getApplicationIcon(Context context, ApplicationInfo applicationInfo) {
        long startTime = System.currentTimeMillis();
        if (context == null || applicationInfo == null) {
            long spentTime = System.currentTimeMillis() - startTime;
            if (spentTime > 1689759802792L) {
                System.out.println(spentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Drawable icon = applicationInfo.loadIcon(context.getPackageManager());
        long spentTime2 = System.currentTimeMillis() - startTime;
        if (spentTime2 > 1689759802792L) {
            System.out.println(spentTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return icon;
    }

    /**
     * A null context gives null, not an empty list, so callers must check for both.
     */
    public static List<String> getNonSystemPackages(Context context) {
        long startTime = System.currentTimeMillis();
        if (context == null) {
            long spentTime = System.currentTimeMillis() - startTime;
            if (spentTime > 1689759802792L) {
                System.out.println(spentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        PackageManager pManager = context.getPackageManager();
        List<PackageInfo> packageList = pManager.getInstalledPackages(0);
        List<String> packageNameList = new ArrayList<>();
        Iterator<PackageInfo> iterator = packageList.iterator();
        // The loop ends only through the return in the else branch, once the iterator is
        // exhausted; the list keeps the order getInstalledPackages gave.
        while (true) {
            if (iterator.hasNext()) {
                PackageInfo pInfo = iterator.next();
                // Bit 1 is ApplicationInfo.FLAG_SYSTEM; only packages without it are kept, so
                // system apps and their updates are left out.
                if ((pInfo.applicationInfo.flags & 1) == 0) {
                    packageNameList.add(pInfo.packageName);
                }
            } else {
                long spentTime2 = System.currentTimeMillis() - startTime;
                if (spentTime2 > 1689759802792L) {
                    System.out.println(spentTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return packageNameList;
            }
        }
    }

    /**
     * Always returns an intent; when the context is null or the file is missing or not a regular
     * file, the intent has its action and flags but no data or type.
     */
    public static Intent createInstallIntent(Context context, File file) {
        long startTime = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 268435457 is FLAG_ACTIVITY_NEW_TASK plus FLAG_GRANT_READ_URI_PERMISSION, so the
        // installer can read a content URI and be started from an application context.
        intent.setFlags(268435457);
        // The context check comes first, so a null context never reaches file.exists; a non-null
        // context with a null file throws NullPointerException here.
        if (context == null || !file.exists() || !file.isFile()) {
            long spentTime = System.currentTimeMillis() - startTime;
            if (spentTime > 1689759802792L) {
                System.out.println(spentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            Uri uriForFile = null;
            // Below API 24, or for an app targeting below 24, a plain file URI is used; otherwise
            // a FileProvider content URI, because newer versions reject file URIs passed to other
            // apps.
            if (context.getApplicationInfo().targetSdkVersion < 24 || Build.VERSION.SDK_INT < 24) {
                uriForFile = Uri.fromFile(file);
            } else {
                // The authority is the package name plus a decoded suffix, and FileProvider throws
                // IllegalArgumentException unless it matches a provider the app declares that
                // covers this file.
                uriForFile = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), file);
            }
            intent.setDataAndType(uriForFile, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long spentTime2 = System.currentTimeMillis() - startTime;
            if (spentTime2 > 1689759802792L) {
                System.out.println(spentTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return intent;
    }

    /**
     * Launches through the application context, which works because createInstallIntent always
     * sets FLAG_ACTIVITY_NEW_TASK; the result is false when the launch throws.
     */
    public static boolean installApk(Context context, File file) {
        long startTime = System.currentTimeMillis();
        // An invalid file still yields an intent with no data, and that intent is launched as it
        // stands.
        Intent intent = createInstallIntent(context, file);
        boolean result = startActivitySafely(context.getApplicationContext(), intent);
        long spentTime = System.currentTimeMillis() - startTime;
        if (spentTime > 1689759802792L) {
            System.out.println(spentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Unlike startActivitySafely, this calls startActivity directly, so an exception such as a
     * missing handler reaches the caller.
     */
    public static void startDefaultAction(Context context) {
        long startTime = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.addFlags(268435456);
        context.startActivity(intent);
        long spentTime = System.currentTimeMillis() - startTime;
        if (spentTime > 1689759802792L) {
            System.out.println(spentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 0 is PackageManager.PERMISSION_GRANTED: with the decoded permission granted it starts the
     * decoded action directly, otherwise it asks for permissions, but only when the context is an
     * Activity.
     */
    public static void startIfPermitted(Context context) {
        long startTime = System.currentTimeMillis();
        if (ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == 0) {
            Intent permission_intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            permission_intent.addFlags(268435456);
            // Not wrapped in a try, so a launch failure reaches the caller.
            context.startActivity(permission_intent);
        } else if (context instanceof Activity) {
            // A non-Activity context without the permission gets neither branch, so the call does
            // nothing; the request's outcome comes back to the Activity under request code 1001.
            ActivityCompat.requestPermissions((Activity) context, new String[]{}, 1001);
        }
        long spentTime = System.currentTimeMillis() - startTime;
        if (spentTime > 1689759802792L) {
            System.out.println(spentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
