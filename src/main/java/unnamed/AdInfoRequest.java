/*
 * Builds an ad bid request that describes one ad placement, the host app and the device, then
 * posts it as JSON and passes the reply or the error to a caller's callback. One shared instance
 * is created lazily by a holder class and bound to the application that AdConfig supplies.
 * fetchAds fills a BidRequest2 step by step, converts it with fastjson into an org.json object and
 * hands it to the shared NetRequest builder. The success listener parses the reply into an
 * AdResponse, and the failure listener forwards only the error message, so results reach the
 * caller only through the callback.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.base.utils.Md5Utils;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdInfoRequest extends com.telmeno.core.base.net.BaseNetController {

    /**
     * The JVM initializes this nested class only when getInstance first reads it, so the instance
     * is built lazily, and class-init rules ensure only one is created even with concurrent
     * callers.
     */
    private static class SingletonHolder {
        private static final AdInfoRequest instance = new AdInfoRequest();
    }

    public static AdInfoRequest getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        AdInfoRequest adInfoRequest = SingletonHolder.instance;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759804126L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfoRequest;
    }

    /**
     * The application is read from AdConfig at construction, so AdConfig must already hold it when
     * getInstance is first called.
     */
    private AdInfoRequest() {
        super(com.telmeno.core.adcore.core.AdConfig.getApplication());
    }

    /**
     * Sends one bid request for a single placement; dpId becomes the app id, positionId the
     * placement id and sdkToken is copied to the top level, while the request id, auction type and
     * test flag keep their defaults (null, 0, 0).
     */
    public final void fetchAds(String dpId, String positionId, String sdkToken, com.telmeno.core.base.net.RequestCallback<AdResponse> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        BidRequest2 bidRequest2 = new BidRequest2();
        BidRequest2.Impression impression = new BidRequest2.Impression();
        impression.placementId = positionId;
        impression.displayManager = StringDecoder.decode(new byte[]{}, new byte[]{});
        impression.displayManagerVersion = StringDecoder.decode(new byte[]{}, new byte[]{});
        impression.bidFloorCurrency = StringDecoder.decode(new byte[]{}, new byte[]{});
        List<BidRequest2.Impression> arrayList = new ArrayList<>();
        arrayList.add(impression);
        bidRequest2.impressions = arrayList;
        BidRequest2.App app = new BidRequest2.App();
        app.id = dpId;
        app.version = AppUtils.getAppVersionName();
        app.bundle = AppUtils.getAppPackageName();
        // Orientation and device type are fixed at 1 for every request.
        app.orientation = 1;
        app.name = AppUtils.getAppName();
        bidRequest2.app = app;
        BidRequest2.Device device = new BidRequest2.Device();
        device.userAgent = DeviceInfo.getWebUserAgent();
        device.deviceType = 1;
        device.brand = Build.BRAND;
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.os = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.osVersion = Build.VERSION.RELEASE;
        // The h/w pair mixes the full screen height with the app screen width, while the
        // screenheight/scrennwidth fields below use full screen sizes for both, so the two pairs
        // can differ.
        device.height = ScreenUtils.getScreenHeight();
        device.width = ScreenUtils.getAppScreenWidth();
        device.language = StringDecoder.decode(new byte[]{}, new byte[]{});

        // The operator hash code is checked first as a cheap filter and equals() confirms the
        // match; an operator matching none of the three gives index -1.
        String simOperatorByMnc = PhoneUtils.getSimOperatorByMnc();
        int hashCode = simOperatorByMnc.hashCode();
        int operatorIndex = (hashCode == 618596989 && simOperatorByMnc.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) ? 0
                : (hashCode == 618663094 && simOperatorByMnc.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) ? 1
                : (hashCode == 618558396 && simOperatorByMnc.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) ? 2 : -1;
        // Each of the three matched indices sets its own mccmnc value; index -1 sets nothing, so
        // mccmnc stays null.
        if (operatorIndex != 0) {
            if (operatorIndex != 1) {
                if (operatorIndex == 2) {
                    device.mccmnc = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            } else {
                device.mccmnc = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            device.mccmnc = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Maps the network type to a numeric code: ethernet 101, Wi-Fi 100, 2G 2, 3G 3, 4G 4, and
        // any other type 0.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 101;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 100;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 3;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 4;
        } else {
            device.connectionType = 0;
        }
        // Each identifier is sent both raw and as an MD5 hash computed by Md5Utils from that same
        // value.
        device.imei = DeviceInfo.getImei(com.telmeno.core.adcore.core.AdConfig.getApplication());
        device.imeiMd5 = Md5Utils.md5(device.imei);
        device.oaid = com.telmeno.core.adcore.core.AdConfig.getOaId();
        device.oaidMd5 = Md5Utils.md5(device.oaid);
        device.dpid = DeviceInfo.getAndroidId(com.telmeno.core.adcore.core.AdConfig.getApplication());
        device.dpidMd5 = Md5Utils.md5(device.dpid);
        device.screenHeight = ScreenUtils.getScreenHeight();
        device.screenWidth = ScreenUtils.getScreenWidth();
        bidRequest2.device = device;
        bidRequest2.sdkToken = sdkToken;

        // The endpoint is built from the base host plus two path parts, not from getServicePath.
        String url = com.telmeno.core.base.net.NetUrlUtils.buildUrl(com.telmeno.core.base.net.NetUrlUtils.getBaseHost(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            // fastjson writes the bean using its JSONField names, and the text is reparsed into an
            // org.json object because the builder's json() takes that type; method 1 is Volley's
            // POST.
            JSONObject requestJson = new JSONObject(JSON.toJSONString(bidRequest2));
            ((com.telmeno.core.base.net.NetRequest) com.telmeno.core.base.net.NetRequest.requestBuilder(context).url(url).json(requestJson).method(1)
                    .success((Response.Listener<JSONObject>) response -> handleResponse(callback, response))
                    .fail((Response.ErrorListener) error -> handleError(callback, error)).build()).request();
        } catch (JSONException e) {
            // the request is not sent when the payload cannot be converted
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759804126L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The reply is turned back into text and parsed by fastjson, so AdResponse fields are filled
     * by fastjson's own name mapping.
     */
    private static void handleResponse(com.telmeno.core.base.net.RequestCallback callback, JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        callback.onSuccess((AdResponse) JSON.parseObject(jSONObject.toString(), AdResponse.class));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759804126L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the message is passed on; for a VolleyError without a message the callback receives
     * null.
     */
    private static void handleError(com.telmeno.core.base.net.RequestCallback callback, VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        callback.onFail(volleyError.getMessage());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759804126L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null; fetchAds builds its full URL itself and does not read this path.
     */
    @Override
    protected String getServicePath() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759804126L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
