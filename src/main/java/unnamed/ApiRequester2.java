/*
 * Builds and queues JSON requests to one server endpoint, in three variants that differ only in
 * the fields added to the common parameter object. Each method builds a timed URL from a host
 * prefix picked by the debug switch and starts from the outer parameters built from the context.
 * It wraps those parameters for the current debug mode and marks the request for the secure host.
 * It then adds the request to the inherited request queue and returns a NetCall handle. The single
 * shared instance is created on the first getInstance call.
 */
package unnamed;

import com.android.volley.Response;
import com.syvetor.business.net.NetRequestBase;
import com.syvetor.business.net.NetCall;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.business.net.ServerJsonRequest;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class ApiRequester2 extends NetRequestBase {

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static ApiRequester2 instance;

    protected ApiRequester2() {
        // Uses the application from AppHelper as the base context, so getInstance needs no context
        // argument.
        super(AppHelper.getApplication());
    }

    /**
     * synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized ApiRequester2 getInstance() {
        if (instance == null) {
            instance = new ApiRequester2();
        }
        return instance;
    }

    @Override
    protected String getBaseUrl() {
        // A decoded constant that every request method passes, with the host prefix, to the URL
        // builder.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public NetCall requestWithUserInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // The same debug flag both selects the host prefix and is handed to the URL builder, so
        // the host and the URL format always agree.
        String url = RequestParamBuilder.buildTimedParamFull(RequestParamBuilder.resolveHostPrefix(DebugSwitch.isDebug()),
                StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), DebugSwitch.isDebug());
        JSONObject jsonObject = RequestParamBuilder.buildOuterParams(context);

        // The launch count goes into the body only when positive. A count of 0 sends no such
        // field.
        int count = PrefsManager.getInstance().getLaunchCount();
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
        if (count > 0) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
        }

        // The ID comes from the account service, which may read it from preferences on first use.
        // A null ID leaves the field out, because JSONObject.put with a null value removes the
        // key.
        String userId = RouterManager.getInstance().getAccountService().getUserId();
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
        // Also reports whether this is the first start of the app.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PrefsManager.getInstance().isFirstStart());

        ServerJsonRequest request = new ServerJsonRequest(
                url,
                RequestParamBuilder.wrapJsonObject(jsonObject, DebugSwitch.isDebug()),
                listener,
                errorListener
        );

        // Set before the request is queued, so the flag is already in place when the queue picks
        // the request up.
        request.setUseSecureHost(true);
        requestQueue.add(request);
        // Returns a handle built from the request that has just been queued.
        return NetCall.create(request);
    }

    public NetCall request(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = RequestParamBuilder.buildTimedParamFull(RequestParamBuilder.resolveHostPrefix(DebugSwitch.isDebug()),
                StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), DebugSwitch.isDebug());
        // Sends only the common outer parameters, with no launch count, user ID or first-start
        // fields.
        JSONObject jsonObject = RequestParamBuilder.buildOuterParams(context);

        ServerJsonRequest request = new ServerJsonRequest(
                url,
                RequestParamBuilder.wrapJsonObject(jsonObject, DebugSwitch.isDebug()),
                listener,
                errorListener
        );

        request.setUseSecureHost(true);
        requestQueue.add(request);
        return NetCall.create(request);
    }

    public NetCall requestWithCode(int code, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = RequestParamBuilder.buildTimedParamFull(RequestParamBuilder.resolveHostPrefix(DebugSwitch.isDebug()),
                StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), DebugSwitch.isDebug());
        JSONObject jsonObject = RequestParamBuilder.buildOuterParams(context);
        // The caller's code is the only field added to the common parameters.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);

        ServerJsonRequest request = new ServerJsonRequest(
                url,
                RequestParamBuilder.wrapJsonObject(jsonObject, DebugSwitch.isDebug()),
                listener,
                errorListener
        );

        request.setUseSecureHost(true);
        requestQueue.add(request);
        return NetCall.create(request);
    }
}
