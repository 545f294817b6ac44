/*
 * Lazily created singleton that posts a caller's property object, merged into the common outer
 * parameters, to the statistics endpoint through the inherited Volley queue. Both send methods
 * build the request with buildRequest and differ only in retry policy. Each returns a NetCall
 * wrapping the queued request.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.syvetor.business.net.NetCall;
import com.syvetor.business.net.NetRequestBase;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.business.net.ServerJsonRequest;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把统计属性连同公共参数发送到统计接口
 */
public class NetRequestSender extends NetRequestBase {

    /**
     * Initial timeout of the no-retry policy: 5 × 1000 = 5000 ms.
     */
    private static final int SHORT_TIMEOUT_MS = 5 * 1000;

    private static NetRequestSender instance;

    private NetRequestSender() {
        super(AppHelper.getApplication());
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized NetRequestSender getInstance() {
        if (instance == null) {
            instance = new NetRequestSender();
        }
        return instance;
    }

    @Override
    protected String getBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public NetCall sendRequest(JSONObject property, Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener) throws JSONException {
        ServerJsonRequest request = buildRequest(property, listener, errorListener);
        requestQueue.add(request);
        return NetCall.create(request);
    }

    /**
     * 同 sendRequest，但超时更短且不重试，供等待结果再继续的流程使用
     */
    public NetCall sendRequestWithTimeout(JSONObject property, Response.Listener<JSONObject> listener,
                                          Response.ErrorListener errorListener) throws JSONException {
        ServerJsonRequest request = buildRequest(property, listener, errorListener);
        // Zero retries and a zero backoff multiplier mean one attempt that fails after about 5000
        // ms with no second try.
        request.setRetryPolicy(new DefaultRetryPolicy(SHORT_TIMEOUT_MS, 0, 0));
        requestQueue.add(request);
        return NetCall.create(request);
    }

    private ServerJsonRequest buildRequest(JSONObject property, Response.Listener<JSONObject> listener,
                                           Response.ErrorListener errorListener) throws JSONException {
        // The debug switch is read here for the URL and again below for the body wrapping, so both
        // always follow the same switch.
        String url = RequestParamBuilder.buildTimedParamWithHost(
                StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), DebugSwitch.isEnabled());
        JSONObject param = RequestParamBuilder.buildOuterParams(context);
        // Caller keys are copied over the common params, so a property with the same key replaces
        // the common value; an empty property sends only the common params.
        Iterator<String> keys = property.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            param.put(key, property.get(key));
        }
        ServerJsonRequest request = new ServerJsonRequest(url,
                RequestParamBuilder.wrapJsonObject(param, DebugSwitch.isEnabled()), listener, errorListener);
        // The request is flagged for the secure host; ServerJsonRequest decides what that flag
        // changes.
        request.setUseSecureHost(true);
        return request;
    }
}
