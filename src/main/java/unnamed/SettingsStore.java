/*
 * Static accessors over one private SharedPreferences file, obtained from AdConfig's context on
 * each call. Writes use apply, so they are asynchronous and their failures are not reported.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.telmeno.core.adcore.core.AdConfig;

/**
 * 设备风险标识的本地存储：标识及其保存时间，以及上次取得标识所用的时长
 */
public class SettingsStore {

    private static SharedPreferences prefs() {
        return AdConfig.getContext().getSharedPreferences("device_risk_token", Context.MODE_PRIVATE);
    }

    public static void setToken(String token) {
        // The token and its save time are written in one edit, so they are applied together.
        prefs().edit().putString("token", token).putLong("token_time", System.currentTimeMillis()).apply();
    }

    public static String getToken() {
        return prefs().getString("token", "");
    }

    public static long getTokenTime() {
        // Reads 0 when no token has been saved yet.
        return prefs().getLong("token_time", 0);
    }

    public static void setLastValue(long value) {
        prefs().edit().putLong("last_value", value).apply();
    }

    public static long getLastValue() {
        // Reads 0 when no value has been stored.
        return prefs().getLong("last_value", 0);
    }
}
