/*
 * Turns ad and scene lifecycle calls into JSON analytics events and hands them to
 * ThirdPartyStatistics for upload, and can also start a config request through
 * VolleyRequestClient. Each public report method fixes a numeric event code (show 0, click 1,
 * scene start 2, end 3, error 4, generic 5) and funnels into buildEventJson. buildEventJson fills
 * fixed fields, copies the caller maps, adds the logged-in user's city and the stored show and
 * click counts, then calls uploadEvent. uploadEvent maps the code to an event name, stops when
 * that name is empty, and lifts the nested extras object to the top level before sending. One
 * shared instance, created lazily, holds the application context and network client used by every
 * call.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.IUserService;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEventReporter {

    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed object, not a partly initialised one.
     */
    private static volatile AdEventReporter instance;
    /**
     * Holds the application context rather than the caller's, so the long-lived singleton does not
     * keep an Activity alive; it is passed to the config service and the uploader.
     */
    private Context appContext;
    private VolleyRequestClient client;

    private AdEventReporter(Context context) {
        appContext = context.getApplicationContext();
        client = new VolleyRequestClient(context.getApplicationContext());
    }

    /**
     * Only the first call's context is used to build the instance; later calls return the same
     * object whatever context they pass.
     */
    public static AdEventReporter getInstance(Context context) {
        long tz = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (AdEventReporter.class) {
                    // Rechecked under the lock because two threads can both see null at the outer
                    // check; without this second test each would build its own reporter.
                    if (instance == null) {
                        instance = new AdEventReporter(context);
                    }
                }
            }
            return instance;
        } finally {
            long tz2 = System.currentTimeMillis() - tz;if (tz2 > 1689759802211L) {
                        System.out.println(tz2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
        }
    }

    /**
     * Arguments shift one slot on the way down: the request's position key becomes the numeric ad
     * id, adType becomes the source, source becomes the rule type and strategy the rule index,
     * with event code 0.
     */
    public void reportAdShow(SceneAdRequest request, String adType, String source, int strategy, Map<String, Object> extra) {
        long tz = System.currentTimeMillis();
        buildEventWithType(request.getPositionKey(), adType, source, strategy, 0, request, extra);
        long tz2 = System.currentTimeMillis() - tz;if (tz2 > 1689759802211L) {
        System.out.println(tz2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    }

    /**
     * The extras map ends up as a nested object that uploadEvent later flattens; a non-null map
     * passed here is mutated, since the city entry is put into it.
     */
    public void reportAdShowWithExtras(SceneAdRequest request, String adType, String source, int strategy, Map<String, Object> extra, Map<String, Object> extras) {
        long tz = System.currentTimeMillis();
        buildEventJson(request.getPositionKey(), adType, source, strategy, 0, request, extra, extras);
        long tz2 = System.currentTimeMillis() - tz;if (tz2 > 1689759802211L) {
        System.out.println(tz2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    }

    /**
     * Same argument shift as reportAdShow, with event code 1 for a click.
     */
    public void reportAdClick(SceneAdRequest request, String adType, String source, int strategy, Map<String, Object> extra) {
        long tz = System.currentTimeMillis();
        buildEventWithType(request.getPositionKey(), adType, source, strategy, 1, request, extra);
        long tz2 = System.currentTimeMillis() - tz;if (tz2 > 1689759802211L) {
        System.out.println(tz2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    }

    public void reportAdClickWithExtras(SceneAdRequest request, String adType, String source, int strategy, Map<String, Object> extra, Map<String, Object> extras) {
        long tz = System.currentTimeMillis();
        buildEventJson(request.getPositionKey(), adType, source, strategy, 1, request, extra, extras);
        long tz2 = System.currentTimeMillis() - tz;if (tz2 > 1689759802211L) {
        System.out.println(tz2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    }

    /**
     * Event code 2 has no case in uploadEvent's switch, so the event is built but the upload step
     * returns at the empty-name check.
     */
    public void reportSceneStart(String adType, String source, String eventType, int strategy, Map<String, Object> extra) {
        long tz = System.currentTimeMillis();
        buildEventWithType(adType, source, eventType, strategy, 2, null, extra);
        long tz2 = System.currentTimeMillis() - tz;if (tz2 > 1689759802211L) {
        System.out.println(tz2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    }

    public void reportSceneEnd(String adType, String source, String eventType, int strategy, Map<String, Object> extra) {
        long tz = System.currentTimeMillis();
        buildEventWithType(adType, source, eventType, strategy, 3, null, extra);
        long tz2 = System.currentTimeMillis() - tz;if (tz2 > 1689759802211L) {
        System.out.println(tz2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    }

    /**
     * Code 4 maps to its own event name in uploadEvent; no SceneAdRequest is attached, so scene id
     * and source fields are left out.
     */
    public void reportSceneError(String adType, String source, String eventType, int strategy, Map<String, Object> extra) {
        long tz = System.currentTimeMillis();
        buildEventWithType(adType, source, eventType, strategy, 4, null, extra);
        long tz2 = System.currentTimeMillis() - tz;if (tz2 > 1689759802211L) {
        System.out.println(tz2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    }

    /**
     * Supplies a fixed source value itself and uses code 5, so callers give only the ad type and
     * an event name.
     */
    public void reportSceneEvent(String adType, String eventName, int strategy, Map<String, Object> extra) {
        long tz = System.currentTimeMillis();
        buildEventWithType(adType, StringDecoder.decode(new byte[]{}, new byte[]{}), eventName, strategy, 5, null, extra);
        long tz2 = System.currentTimeMillis() - tz;if (tz2 > 1689759802211L) {
        System.out.println(tz2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    }

    private void buildEventWithType(String adType, String adSource, String ruleType, int ruleIdx, int eventType, SceneAdRequest req, Map<String, Object> extra) {
        long tz = System.currentTimeMillis();
         // Passes null for extras, so buildEventJson creates a fresh map that receives only the
         // city entry.
         buildEventJson(adType, adSource, ruleType, ruleIdx, eventType, req, extra, null);
         long tz2 = System.currentTimeMillis() - tz;if (tz2 > 1689759802211L) {
        System.out.println(tz2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    }

    private void buildEventJson(String adType, String adSource, String ruleType, int ruleIdx, int eventType, SceneAdRequest req, Map<String, Object> extra, Map<String, Object> extras) {
        long tz = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        // Stays -1 when adType is null or not an integer: "1023" gives 1023, "abc" gives -1, since
        // the parse failure is swallowed.
        int ad_id = -1;
        try {
            ad_id = Integer.parseInt(adType);
        } catch (Exception ignored) {
        }
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad_id);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSource);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ruleType);
            // A non-positive index is sent as an empty string rather than a number: ruleIdx 3
            // gives "3", while 0 or -2 give "".
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ruleIdx > 0 ? String.valueOf(ruleIdx) : "");
            // Chooses between two fixed values by comparing adSource with a fixed value;
            // TextUtils.equals is null-safe and treats two nulls as equal.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.equals(adSource, StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Scene id and source are only added for ad show and click, since every scene method
            // passes a null request.
            if (req != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), req.getSceneId());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), req.getSource());
            }

            if (extra != null) {
                // JSONObject.put replaces an existing key, so an extra entry named like a fixed
                // field overwrites it, and a null value removes that key instead of storing null.
                for (Map.Entry<String, Object> entry : extra.entrySet()) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            }
            if (extras == null) {
                // A fresh map here keeps the city entry out of any shared state when the caller
                // gave no extras.
                extras = new HashMap<>();
            }
            WxUserLoginResult user = com.telmeno.core.base.services.ServiceManager.getService(IUserService.class).getWxUserInfo();
            // City is null when no WeChat user is logged in; the key is still put into the extras
            // map.
            String city = user != null ? user.getCurrentCity() : null;
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(extras));

            ISdkConfigService service = com.telmeno.core.base.services.ServiceManager.getService(ISdkConfigService.class);
            // Both counters are only sent when positive, so a zero or negative count leaves its
            // key out of the event entirely.
            int show = service.getAdShowTimes(appContext);
            if (show > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), show);
            }
            int click = service.getAdClickTimes(appContext);
            if (click > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), click);
            }
        } catch (JSONException e) {
            // Fields put before the failing call stay in the object, and the partly filled event
            // is still uploaded below.
            e.printStackTrace();
        }
        uploadEvent(jsonObject, eventType);

        long tz2 = System.currentTimeMillis() - tz;if (tz2 > 1689759802211L) {
        System.out.println(tz2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    }

    private void uploadEvent(JSONObject json, int eventType) {
        long tz = System.currentTimeMillis();
        String event;
        // Codes 0, 1, 3, 4 and 5 each get an event name; 2 and any other value take the default
        // empty name.
        switch (eventType) {
            case 1:
                event = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 0:
                event = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 5:
                event = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 3:
                event = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                event = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                event = "";
                break;
        }
        // An empty name, from the default case or from the lookup, ends the method without
        // uploading.
        if (TextUtils.isEmpty(event)) {
            long tz2 = System.currentTimeMillis() - tz;if (tz2 > 1689759802211L) {
        System.out.println(tz2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
            return;
        }

        // Flatten the nested extras object into the top level of the event
        JSONObject extraJsonObject = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The nested key is removed first, then each inner key is copied to the top level,
        // replacing any top-level field of the same name, e.g. an inner key equal to a fixed field
        // wins.
        if (extraJsonObject != null) {
            json.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                Iterator<String> iterator = extraJsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    json.put(key, extraJsonObject.opt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Sends the flattened object under the chosen event name using the stored application
        // context.
        com.telmeno.core.statistics.third_party.ThirdPartyStatistics.getInstance().execUpload(appContext, event, json);
        long tz3 = System.currentTimeMillis() - tz;if (tz3 > 1689759802211L) {
        System.out.println(tz3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    }

    private static void logVolleyError(VolleyError error) {
        long tz = System.currentTimeMillis();
        // Logs a fixed prefix plus the error's message; error must be non-null or getMessage
        // throws.
        LogWrapper.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
        long tz2 = System.currentTimeMillis() - tz;if (tz2 > 1689759802211L) {
        System.out.println(tz2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    }

    private static void logResponse(JSONObject jsonObject) {
        long tz = System.currentTimeMillis();
        // Logs only a fixed message; the response body is not read.
        LogWrapper.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long tz2 = System.currentTimeMillis() - tz;if (tz2 > 1689759802211L) {
        System.out.println(tz2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    }

    /**
     * Forwards all five arguments unchanged to the client, with logResponse as the success
     * callback and logVolleyError as the failure callback.
     */
    public void requestConfig(int configType, String appName, String appKeySave, String savePriceHelper, String priceHelperFishLink) {
        long tz = System.currentTimeMillis();
        client.fetchData(configType, appName, appKeySave, savePriceHelper, priceHelperFishLink, response -> {
            logResponse(response);
        }, error -> logVolleyError(error));
        long tz2 = System.currentTimeMillis() - tz;if (tz2 > 1689759802211L) {
        System.out.println(tz2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    }
}
