/*
 * Volley JSON request for the app's server. getUrl prefixes a protocol string chosen by
 * useSecureHost. parseNetworkResponse unzips the body before parsing it as JSON. deliverResponse
 * then checks a header object: status 1 with code 0 reaches the listener, and anything else
 * becomes a CommonServerError. Exchanges are logged to CrashLogger, with extra logging in debug
 * builds.
 */
package com.syvetor.business.net;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syvetor.base.utils.FileUtils2;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.crashreport.CrashLogger;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.DebugLog;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugPrinter;
import unnamed.DebugSwitch;

public class ServerJsonRequest extends JsonObjectRequest {

    /**
     * Same value as Volley's Request.Method.POST.
     */
    public final static int METHOD_POST = 1;

    /**
     * The URL without the protocol prefix; kept with requestBody for logging and error reports.
     */
    private String url;
    private String requestBody;

    /**
     * False gives the plain protocol unless createRequest or setUseSecureHost turns it on.
     */
    private boolean useSecureHost = false;

    @Override
    protected void deliverResponse(JSONObject response) {
        handleResponse(response);
    }

    public ServerJsonRequest(int method, String url, JSONObject jsonRequest,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.url = url;
        // jsonRequest must not be null here, since toString is called on it directly.
        this.requestBody = jsonRequest.toString();
        applyRetryPolicy();
    }

    public ServerJsonRequest(String url, JSONObject jsonRequest,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Volley's constructor picks POST when jsonRequest is non-null and GET when it is null.
        super(url, jsonRequest, listener, errorListener);
        this.url = url;
        this.requestBody = jsonRequest == null ? new JSONObject().toString() : jsonRequest.toString();
        // Replaced only so the trace line prints an empty object; the superclass already received
        // the original value.
        if (jsonRequest == null) {
            jsonRequest = new JSONObject();
        }
        DebugLog.trace(jsonRequest.toString());
        applyRetryPolicy();
    }

    public static ServerJsonRequest createRequest(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        ServerJsonRequest request = new ServerJsonRequest(url, jsonRequest, listener, errorListener);
        request.setUseSecureHost(true);
        return request;
    }

    private void applyRetryPolicy() {
        // 10-second timeout, no retries and a backoff multiplier of 0.
        setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 0, 0));
    }

    public void setUseSecureHost(boolean useSecureHost) {
        this.useSecureHost = useSecureHost;
    }

    @Override
    public String getUrl() {
        String protocol;
        if (useSecureHost) {
            protocol = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            protocol = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // The prefix is added on every call, so the stored URL is expected to carry no protocol.
        return protocol + super.getUrl();
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Failure to unzip or invalid JSON is caught and turned into a ParseError, which
            // Volley then routes to deliverError.
            String bytesStr =  FileUtils2.unzipText( response.data);
            return Response.success(new JSONObject(bytesStr), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception je) {
            return Response.error(new ParseError(je));
        }
    }

    /**
     * Reads the code and message from the header and shows the message as a toast when the code is
     * 4. Every call logs to logEventAlways, whatever the code.
     */
    public static CommonServerError parseServerError(String url, String requestBody,
                                                     JSONObject data, JSONObject header,
                                                     int status) {
        int code = header.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String msg = header.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (code == 4) {
            ToastUtils2.showToast(AppHelper.getApplication(), msg);
        }
        CommonServerError error = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + header.toString());
        error.setStatus(status);
        error.setErrorCode(code);
        error.setMessage(msg);

        if (DebugSwitch.isDebug()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + code + "   " + msg + "   " + url);
        }
        CrashLogger.getInstance().logEventAlways(url, requestBody, data);
        return error;
    }

    /**
     * A missing header object throws JSONException and ends in a ParseError. A missing status
     * reads as 0, which takes the error branch.
     */
    protected void handleResponse(JSONObject response) {
        try {
            DebugLog.trace(response.toString());
            JSONObject header = response.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int status = header.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int code = header.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            // Both values must match; for example, status 1 with code 3 is still delivered as an
            // error.
            if (status == 1 && code == 0) {
                super.deliverResponse(response);
            } else {
                // Calling super.deliverError bypasses this class's override, so its debug printing
                // does not run on this path.
                super.deliverError(parseServerError(url, requestBody, response, header, status));
            }

            if (DebugSwitch.isDebug()) {
                int time = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (time > 500) {
                    Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + time + "   " + getUrl());
                }
            }
            // Runs after delivery for both successful responses and server errors.
            CrashLogger.getInstance().logEvent(url, requestBody, response);
        } catch (JSONException e) {
            e.printStackTrace();
            super.deliverError(new ParseError(e));
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        // Network failures, timeouts and ParseErrors from parseNetworkResponse arrive here. They
        // reach the error listener first, and only debug builds then print and log them.
        super.deliverError(error);
        if (DebugSwitch.isDebug()) {
            String message = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    url, requestBody, error.toString());
            DebugPrinter.print(message);
            CrashLogger.getInstance().logWarning(url, message);
        }
    }
}
