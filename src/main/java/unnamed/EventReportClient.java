/*
 * Sends event reports and fetches JSON data over HTTP through the shared network base client,
 * using one lazily created process-wide instance. fetchJson assembles a URL from the app id, a
 * domain and an optional API suffix and runs it through buildRequestUrl. It then unwraps one
 * nested object from the response before handing it to the caller, and parse failures and network
 * errors both reach the caller's error listener. sendEvent posts a JSON body to a fixed path and
 * only logs the outcome. Each method wraps its body in a timer that prints only when a fixed
 * millisecond threshold is exceeded.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.base.net.BaseNetClient;
import com.telmeno.core.base.net.NetConfig;
import com.telmeno.core.base.net.StringNetRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReportClient extends BaseNetClient {


    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and class initialization
     * ensures construction runs once even when first calls are concurrent.
     */
    private static class SingletonHolder {
        private static final EventReportClient INSTANCE = new EventReportClient();
    }

    public static  EventReportClient getInstance() {
		long _st = System.currentTimeMillis();
		EventReportClient __result = SingletonHolder.INSTANCE;
		long _et = System.currentTimeMillis() - _st;
		if (_et > 1689759802595L) {
			System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return __result;
    }

    /**
     * AdConfig must already hold a context, because it is handed to the base client when the
     * singleton is first created.
     */
    protected EventReportClient() {

        super(AdConfig.getContext());
    }

    @Override
    protected String buildRequestUrl(String appendUrl) {
		long _st = System.currentTimeMillis();
		String __result = NetConfig.buildUrl(NetConfig.getBaseUrl(), getRequestPath(), appendUrl);
		long _et = System.currentTimeMillis() - _st;
		if (_et > 1689759802595L) {
			System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return __result;
    }

    /**
     * 获取api
     */
    public  void fetchJson(String urlApi, final Response.Listener<JSONObject> successListener, final Response.ErrorListener errorListener) {
		long _st = System.currentTimeMillis();
        // An empty or null configured domain falls back to the default domain.
        String domain=TextUtils.isEmpty(AdConfig.getDomain())?AdConfig.getDefaultDomain():AdConfig.getDomain();
        String urlBuilder = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                AdConfig.getConfig().getAppId() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                domain;

        // With an empty or null urlApi, the URL ends at the domain and no separator is appended.
        if (!TextUtils.isEmpty(urlApi)) {
            urlBuilder += StringDecoder.decode(new byte[]{}, new byte[]{});
            urlBuilder += urlApi;
        }
        ((StringNetRequest) StringNetRequest.with(AdConfig.getContext()).setUrl(buildRequestUrl(urlBuilder))
                .setSuccessListener((Response.Listener<String>) response -> parseJsonResponse(successListener, errorListener, response))
                .setErrorListener(error -> deliverError(errorListener, error))
                .build())
                .enqueue();
		long _et = System.currentTimeMillis() - _st;
		if (_et > 1689759802595L) {
			System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    private static void parseJsonResponse(Response.Listener<JSONObject> successListener,
                                        Response.ErrorListener errorListener,
                                        String response) {
		long _st = System.currentTimeMillis();
        try {
            // Only the one named child object is passed on. A body that is not valid JSON, or that
            // lacks that child as an object, becomes a VolleyError on errorListener, so the caller
            // sees a single failure path.
            JSONObject baseObj = new JSONObject(response);
            JSONObject jsonObject = baseObj.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (jsonObject != null) {
                successListener.onResponse(jsonObject);
            } else {
                VolleyError error = new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                errorListener.onErrorResponse(error);
            }
        } catch (JSONException e) {
            VolleyError error = new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            errorListener.onErrorResponse(error);
        }
		long _et = System.currentTimeMillis() - _st;
		if (_et > 1689759802595L) {
			System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    private static void deliverError(Response.ErrorListener errorListener,
                                   VolleyError error) {
		long _st = System.currentTimeMillis();
        errorListener.onErrorResponse(error);
		long _et = System.currentTimeMillis() - _st;
		if (_et > 1689759802595L) {
			System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    public void sendEvent(String eventName, String from, String params) {
		long _st = System.currentTimeMillis();

        // The URL is the base URL, then the request path, then the fixed event segment.
        String path =  buildRequestUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            // The from field is left out when it is empty or null. params is always put, but
            // org.json removes the key when the value is null.
            if (!TextUtils.isEmpty(from)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), from);
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);

            // Method 1 is POST in Volley's numbering. The outcome is only logged, so the caller
            // gets no result back.
            newRequestBuilder().setUrl(path)
                    .setBody(jsonObject)
                    .setSuccessListener(EventReportClient::onEventSent)
                    .setErrorListener(EventReportClient::onEventFailed)
                    .setMethod(1)
                    .build().send();

        } catch (Exception e) {
            e.printStackTrace();
        }
		long _et = System.currentTimeMillis() - _st;
		if (_et > 1689759802595L) {
			System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    private static void onEventSent(JSONObject response) {
		long _st = System.currentTimeMillis();
        LogWrapper.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
		long _et = System.currentTimeMillis() - _st;
		if (_et > 1689759802595L) {
			System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    /**
     * The error message is appended to the log text, and a null message shows as "null".
     */
    private static void onEventFailed(VolleyError error) {
		long _st = System.currentTimeMillis();
        LogWrapper.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
                        + error.getMessage());
		long _et = System.currentTimeMillis() - _st;
		if (_et > 1689759802595L) {
			System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }
    @Override
    protected String getRequestPath() {
		long _st = System.currentTimeMillis();
		String __result = StringDecoder.decode(new byte[]{}, new byte[]{});
		long _et = System.currentTimeMillis() - _st;
		if (_et > 1689759802595L) {
			System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return __result;
    }
}
