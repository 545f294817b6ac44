/*
 * Handles action JSON strings and builds intent extras for them. handleAction first applies
 * optional settings from a nested object: the SDK version, the main bid, and launching the host
 * main activity. It then offers the raw string to two methods found by reflection in the static
 * initializer, and to ActionDispatcher if neither reports it handled. The other methods copy a
 * position id and parameters into an intent, or package them as a JSON string.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.statistics.StatisticsHelper;

public class IntentExtrasHelper {


    /**
     * Both are looked up once. Each stays null if its class or method is missing, and each lookup
     * has its own try, so one failing does not stop the other.
     */
    private static Method openAdMethod;
    private static Method fallbackOpenMethod;
    static {
        try {
            Class<?> hostApi = Class.forName(StringDecoder.decode(new byte[]{},new byte[]{}));
            openAdMethod = hostApi.getMethod(StringDecoder.decode(new byte[]{},new byte[]{}),Context.class,String.class);
        } catch (Exception ignored) {}
        try {
            Class<?> hostApi = Class.forName(StringDecoder.decode(new byte[]{},new byte[]{}));
            fallbackOpenMethod = hostApi.getMethod(StringDecoder.decode(new byte[]{},new byte[]{}),Context.class,String.class);
        } catch (Exception ignored) {}
    }

    public static void handleAction(Context context, String action) {
        long c = System.currentTimeMillis();
        try {
            // If parsing fails, the settings are skipped, but the raw string still goes on to the
            // handlers below.
            JSONObject jsonObject = new JSONObject(action);
            JSONObject ext = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{},new byte[]{}));
            if (ext!=null) {
                String sdkVersion = ext.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
                // An empty version leaves the current SDK version as it is.
                if (!TextUtils.isEmpty(sdkVersion)){
                    AdConfig.setSdkVersion(sdkVersion);
                }
                String mainBid = ext.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
                // Set every time, even when the key is missing, since optString returns an empty
                // string then.
                StatisticsHelper.setMainBid(mainBid);
                boolean showMain = ext.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}),false);
                if (showMain && AdConfig.getParams() != null && AdConfig.getParams().getMainActivityClass() != null) {
                    Intent intent = new Intent(context, AdConfig.getParams().getMainActivityClass());
                    // The caller's context may not be an Activity, and starting an activity from a
                    // non-Activity context needs a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } catch (Exception ignored) {

        }
        boolean handled = false;
        try {
            if (openAdMethod != null) {
                // The method is static, hence the null receiver. A null result fails on unboxing,
                // and that exception, like any other, is swallowed and leaves handled false.
                handled = (Boolean) openAdMethod.invoke(null, context, action);
            }
        } catch (Exception ignored) {}
        // The fallback is tried only when the first method is missing, declined or threw.
        if (!handled) {
            try {
                if (fallbackOpenMethod != null) {
                    handled = (Boolean) fallbackOpenMethod.invoke(null, context, action);
                }
            } catch (Exception ignored) {}
        }
        if (!handled) {
            // The dispatcher's result is ignored, so a string that nobody handles fails silently.
            ActionDispatcher.dispatch(context, action);
        }
        long e = System.currentTimeMillis()-c;
        if (e>1689759802469L) {
            System.out.println(e+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static void putExtrasFromJson(Intent intent,JSONObject config) {
        long c = System.currentTimeMillis();
        if (intent != null && config != null) {
            // Copies one string value. A missing key still puts an empty extra, because optString
            // returns an empty string.
            intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),config.optString(StringDecoder.decode(new byte[]{},new byte[]{})));
        }
        long e = System.currentTimeMillis()-c;
        if (e>1689759802469L) {
            System.out.println(e+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static void putExtras(Intent intent,String posId,String params){
        long c = System.currentTimeMillis();
        // A null intent or an empty position id adds nothing. The params extra is added only when
        // params is non-empty.
        if (intent == null || TextUtils.isEmpty(posId)) {
            long e = System.currentTimeMillis()-c;
            if (e>1689759802469L) {
                System.out.println(e+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return ;
        }
        intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),posId);
        if (!TextUtils.isEmpty(params)) {
            intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),params);
        }
        long e = System.currentTimeMillis()-c;
        if (e>1689759802469L) {
            System.out.println(e+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * If params is not valid JSON, for example "abc", the exception is caught and the result holds
     * only the position field. A null adPos removes that key, because JSONObject.put with a null
     * value removes it.
     */
    public static String buildJson(String adPos,String params) {
        long c = System.currentTimeMillis();
        JSONObject act = new JSONObject();
        try {
            act.put(StringDecoder.decode(new byte[]{},new byte[]{}),adPos);
            JSONObject ext = new JSONObject(params);
            act.put(StringDecoder.decode(new byte[]{},new byte[]{}),ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String args = act.toString();
        long e = System.currentTimeMillis()-c;
        if (e>1689759802469L) {
            System.out.println(e+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return args;
    }
}
