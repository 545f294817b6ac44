/*
 * Keeps app flags and values in three places: an in-memory map that lasts only as long as the
 * process, SpHelper storage bound to the application, and PropertiesStore for the retry limit.
 * Callers reach the shared object through getInstance. Most getters return a fixed default when
 * their key is absent. Some results are combined: shouldShowPrompt depends on hasStoredFlag and
 * isUpgradePending, and isUpgradePending depends on isFirstStart.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.Date;
import java.util.HashMap;

import com.syvetor.base.utils.date.DateUtil;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.vipgift.StringDecoder;
import unnamed.AppSettings;
import unnamed.RunInterceptor;

public class PrefsManager {

    /**
     * volatile lets the double-checked lock in getInstance hand a fully built object to other
     * threads.
     */
    private static volatile PrefsManager instance = null;
    private static final String cachedLimitKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private RunInterceptor callback;

    private final String pendingFlagKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final String adEnabledKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final String firstLaunchKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final String cachedTokenKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * In-memory only, so every value set here is lost when the process ends; access to it is not
     * synchronized.
     */
    private HashMap<String, Object> cache = new HashMap<>();

    public static PrefsManager getInstance() {
        // The first check skips the lock once the instance exists, and the second check inside the
        // lock keeps two racing threads from each building one.
        if (instance == null) {
            synchronized (PrefsManager.class) {
                if (instance == null) {
                    instance = new PrefsManager();
                }
            }
        }
        return instance;
    }
    public static boolean isEvenChannel(Context context) {
        String deviceCode = RequestParamBuilder.getDeviceIdentifier(context);
        // A null or empty identifier counts as odd and yields false.
        if (!TextUtils.isEmpty(deviceCode)) {
            // parity of the last character's code value
            char lastChar = deviceCode.charAt(deviceCode.length() - 1);
            // The char widens to its code value, not its digit: '4' gives 52, which is even, so
            // true; 'a' gives 97, which is odd, so false.
            int i = Integer.valueOf(lastChar);
            return (i % 2) == 0;
        } else {
            return false;
        }
    }
    public RunInterceptor getCallback() {
        return callback;
    }
    public void setCallback(RunInterceptor callback) {
        this.callback = callback;
    }
    public boolean isPending() {
        // An absent key reads as false; a value that is not a Boolean would fail the unboxing
        // cast.
        if (cache.containsKey(pendingFlagKey)) {
            return (boolean)cache.get(pendingFlagKey);
        } else {
            return false;
        }
    }
    public boolean isAdEnabled() {
        // Defaults to true until setAdEnabled stores a value in the in-memory map.
        if (cache.containsKey(adEnabledKey)) {
            return (boolean)cache.get(adEnabledKey);
        } else {
            return true;
        }
    }
    public void setAdEnabled(boolean val) {
        cache.put(adEnabledKey, val);
    }
    public boolean isFirstLaunch() {
        // Defaults to true when nothing has been put under this key.
        if (cache.containsKey(firstLaunchKey)) {
            return (boolean)cache.get(firstLaunchKey);
        } else {
            return true;
        }
    }
    public void setStoredFlag(boolean val) {
        SpHelper ps = SpHelper.getInstance(AppHelper.getApplication());
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        ps.putBoolean(key, val);
        ps.apply();
    }
    public boolean isUpgradePending() {
        // Returns false unless isFirstStart is true; in that case it reads a stored boolean that
        // defaults to true if it was never written.
        if (isFirstStart()) {
            SpHelper ps = SpHelper.getInstance(AppHelper.getApplication());
            String key = StringDecoder.decode(new byte[]{}, new byte[]{});
            boolean is = ps.getBoolean(key, true);
            return is;
        }
        return false;
    }
    public boolean shouldShowPrompt() {
        // True only when hasStoredFlag finds its key and isUpgradePending is false.
        if (getInstance().hasStoredFlag() && !getInstance().isUpgradePending()) {
            return true;
        }
        return false;
    }
    public int getRetryLimit() {
        String limitStr = PropertiesStore.getInstance()
                .getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing, empty or "0" property falls back to AppSettings.settingCount, while "5" gives
        // 5; a non-numeric string makes parseInt throw, and that exception is not caught here.
        int result = TextUtils.isEmpty(limitStr) ? 0 : Integer.parseInt(limitStr);
        if (result == 0) {
            result = AppSettings.settingCount;
        }
        return result;
    }
    public void setRetryLimit(int retryLimit) {
        PropertiesStore.getInstance()
                .putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(retryLimit));
    }
    public String getStoredToken() {
        SpHelper ps = SpHelper.getInstance(AppHelper.getApplication());
        // Returns null when no token was ever stored.
        String val = ps.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null);
        return val;
    }
    public void setStoredToken(String str) {
        SpHelper ps = SpHelper.getInstance(AppHelper.getApplication());
        ps.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
        // Saved through commit2, whereas the other setters in this class call apply.
        ps.commit2();
    }
    public String getCachedToken() {
        if (cache.containsKey(cachedTokenKey)) {
            return (String)cache.get(cachedTokenKey);
        } else {
            // Returns an empty string rather than null when nothing is cached.
            return "";
        }
    }
    public void setCachedToken(String str) {
        cache.put(cachedTokenKey, str);
    }
    public boolean isBannerShown() {
        SpHelper ps = SpHelper.getInstance(AppHelper.getApplication());
        // Defaults to true when the key was never written.
        return ps.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }
    public boolean isRateDismissed() {
        SpHelper ps = SpHelper.getInstance(AppHelper.getApplication());
        // Defaults to false when the key was never written.
        return ps.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }
    public void markNotificationShown() {
        SpHelper prefsStore = SpHelper.getInstance(AppHelper.getApplication());
        prefsStore.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        prefsStore.apply();
    }
    public boolean hasStoredFlag() {
        SpHelper ps = SpHelper.getInstance(AppHelper.getApplication());
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Tests only whether the key exists, so a stored false still counts as present.
        boolean is = ps.contains(key);
        return is;
    }
    public boolean isFirstStart() {
        SpHelper ps = SpHelper.getInstance(AppHelper.getApplication());
        // Defaults to false until the key is written.
        return ps.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }
    public void setPrivacyAccepted(boolean flag) {
        SpHelper ps = SpHelper.getInstance(AppHelper.getApplication());
        ps.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
        ps.apply();
    }
    public void checkVersionMarker() {
        SpHelper ps = SpHelper.getInstance(AppHelper.getApplication());
        String versionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Writes a new marker in two cases only: when no version string is stored yet, or when the
        // stored one equals a specific decoded value. Any other stored value is left unchanged,
        // and each write is logged.
        String ver = ps.getString(versionKey, "");
        if (TextUtils.isEmpty(ver)) {
            ps.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            ps.apply();
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ver)) {
            ps.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            ps.apply();
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public boolean needsVersionMarker() {
        SpHelper ps = SpHelper.getInstance(AppHelper.getApplication());
        String ver = ps.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // Only an exact match with the decoded constant returns false; any other stored value
        // returns true.
        boolean equal = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ver);
        if (equal) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }
    public void setLaunchCount(int value) {
        SpHelper ps = SpHelper.getInstance(AppHelper.getApplication());
        ps.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}),value);
        ps.apply();
    }
    public int getLaunchCount() {
        SpHelper ps = SpHelper.getInstance(AppHelper.getApplication());
        // Returns 0 when no count has been stored.
        return ps.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
    }
    public void setInstallId(String val) {
        SpHelper ps = SpHelper.getInstance(AppHelper.getApplication());
        ps.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),val);
        ps.apply();
    }
    public String getInstallId() {
        SpHelper ps = SpHelper.getInstance(AppHelper.getApplication());
        // Returns an empty string when no id has been stored.
        String val = ps.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        return val;
    }

    public boolean isEnabled() {
        return false;
    }


    public boolean isExpired() {
        SpHelper ps = SpHelper.getInstance(AppHelper.getApplication());
        String fis = ps.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String now = DateUtil.formatDate(new Date());
        // A missing stored date, or an empty formatted current date, is treated as expired.
        if (TextUtils.isEmpty(fis) || TextUtils.isEmpty(now)) {
            return true;
        } else {
            int days = DateUtil.daysBetween(now, fis);
            int daysExpired = 55;
            // Strictly greater than 55: a difference of 56 days is expired, while 55 is not.
            boolean expired = days > daysExpired;
            if (expired) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return expired;
        }
    }

    public void setCachedLimit(int value) {
        // The int is autoboxed to Integer, so values stored here pass the cast in getCachedLimit.
        cache.put(cachedLimitKey, value);
    }

    public int getCachedLimit() {
        if (cache.containsKey(cachedLimitKey)) {
            Object tempVal = cache.get(cachedLimitKey);
            // Falls back to 600 when the key is absent, maps to null, or holds something other
            // than an Integer; for example, a stored Long fails the cast, which is caught and also
            // yields 600.
            if (tempVal != null) {
                try {
                    return (Integer) tempVal;
                } catch (Exception e) {
                    return 600;
                }
            }
        }
        return 600;
    }

}
