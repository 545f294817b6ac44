/*
 * Sends requests through one lazily built OkHttp client and reports results to Volley listeners
 * through HandlerUtils.postToMainThread. post puts base parameters, a timestamp and a signature
 * into one JSON header, nests the caller's body under one key, encodes it with EncodeUtils and
 * enqueues the call. The callback decodes the reply and treats a zero error code as success,
 * passing on one nested object. Server error codes, missing bodies, parse failures and I/O
 * failures each become a different VolleyError. Every notify path first logs the exchange through
 * logResponse or logFailure, which print only when LogWrapper is enabled.
 */
package unnamed;

import android.content.Context;

import com.android.volley.ParseError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetConfig;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequests {
    protected static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static OkHttpClient client;

    /**
     * Built on the first call and then reused for every request: 30 second connect timeout, retry
     * on connection failure, and an event listener per call from CallTimingListener.
     */
    public static OkHttpClient getClient() {
        long start = System.currentTimeMillis();
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(CallTimingListener.createFactory())
                    .retryOnConnectionFailure(true)
                    .build();
        }
        OkHttpClient result = client;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1689759802769L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void post(Context context, String url, JSONObject requestBody, Listener<JSONObject> successListener, ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        // The timestamp is added before EncodeUtils.sign runs, so the signature is computed over
        // an object that already holds it. The signature is then stored in the same object.
        final JSONObject headerObj = NetConfig.getBaseParams(context);
        try {
            headerObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            String invoke = EncodeUtils.sign(headerObj);
            headerObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), invoke);
        } catch (JSONException e) {
        }
        final String headers = headerObj.toString();

        okhttp3.Headers.Builder headersBuilder = new okhttp3.Headers.Builder();
        // addUnsafeNonAscii lets the JSON text contain non-ASCII characters that the checked add
        // method would reject.
        headersBuilder.addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), headers);

        // headers() replaces anything already on the builder with this single-entry set.
        Request.Builder requestBuilder = new Request.Builder().url(url).headers(headersBuilder.build());
        // With no requestBody the builder keeps its default method, GET, and sends no body.
        if (requestBody != null ) {
            // The caller's object is nested under one key of a new wrapper, and the wrapper's
            // text, not the raw object, is encoded as the body.
            JSONObject json = new JSONObject();
            try {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestBody);
            } catch (Exception e) {
                // If nesting fails, the stack trace is printed and the empty wrapper is still
                // encoded and sent.
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), EncodeUtils.encode(json.toString()));
            requestBuilder.post(body);
        }

        final Request request = requestBuilder.build();
        // enqueue returns at once. OkHttp runs the callbacks below on its own threads, so every
        // listener call is handed to HandlerUtils.postToMainThread.
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                long start = System.currentTimeMillis();
                // With a null errorListener the failure is dropped without logging, because
                // logging happens only inside notifyError.
                if (errorListener != null) {
                    HandlerUtils.postToMainThread(() -> notifyError(call, headers, requestBody, e, errorListener));
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1689759802769L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The IOException's message becomes the VolleyError message, so the listener does not
            // receive the original exception.
            private static void notifyError(Call call, String headers, JSONObject requestBody, IOException e, ErrorListener errorListener) {
                long start = System.currentTimeMillis();
                logFailure(call, headers, requestBody, e);
                errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1689759802769L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                long start = System.currentTimeMillis();
                try {
                    ResponseBody body = response.body();
                    if (body != null) {
                        // string() reads and consumes the whole body, so it can't be read a second
                        // time. The text is decoded by EncodeUtils before parsing.
                        JSONObject json = new JSONObject(EncodeUtils.decode(body.string()));
                        // optInt gives 0 when the field is missing or can't be read as a number.
                        // So a reply such as {"x":1} counts as success.
                        int errorCode = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (errorCode == 0) {
                            if (successListener != null) {
                                HandlerUtils.postToMainThread(() -> notifySuccess(call, headers, requestBody, json, successListener));
                            }
                        } else {
                            // For a nonzero code, the code and the message (or an empty string if
                            // absent) go into a StarbabaServerError, which the listener receives
                            // as it stands.
                            String errorMessage = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            StarbabaServerError error = new StarbabaServerError();
                            error.setErrorCode(errorCode);
                            error.setMessage(errorMessage);
                            if (errorListener != null) {
                                HandlerUtils.postToMainThread(() -> notifyServerError(call, headers, requestBody, json, errorListener, error));
                            }
                        }
                    } else {
                        // A missing body becomes a ParseError wrapping a NullPointerException
                        // built here. Its stack trace is copied so the error points at this spot.
                        NullPointerException npe = new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        VolleyError volleyError = new ParseError(npe);
                        volleyError.setStackTrace(npe.getStackTrace());
                        if (errorListener != null) {
                            HandlerUtils.postToMainThread(() -> notifyNullBody(call, headers, requestBody, npe, errorListener, volleyError));
                        }
                    }
                } catch (Exception e) {
                    if (LogWrapper.isEnabled()) {
                        e.printStackTrace();
                    }
                    VolleyError error = new ParseError(e);
                    error.setStackTrace(e.getStackTrace());
                    if (errorListener != null) {
                        HandlerUtils.postToMainThread(() -> notifyParseError(call, headers, requestBody, e, errorListener, error));
                    }
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1689759802769L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Logs the full reply, but the listener gets only part of it.
            private static void notifySuccess(Call call, String headers, JSONObject requestBody, JSONObject json, Listener<JSONObject> successListener) {
                long start = System.currentTimeMillis();
                logResponse(call, headers, requestBody, json);
                // optJSONObject returns null when that key is missing or isn't an object, so the
                // success listener can receive null.
                successListener.onResponse(json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1689759802769L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Logged with logResponse rather than logFailure because a parsed reply exists even
            // though it carries an error code.
            private static void notifyServerError(Call call, String headers, JSONObject requestBody, JSONObject json, ErrorListener errorListener, StarbabaServerError error) {
                long start = System.currentTimeMillis();
                logResponse(call, headers, requestBody, json);
                errorListener.onErrorResponse(error);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1689759802769L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The exception passed in is the one built in onResponse, so its message is the one
            // logged.
            private static void notifyNullBody(Call call, String headers, JSONObject requestBody, NullPointerException npe, ErrorListener errorListener, VolleyError volleyError) {
                long start = System.currentTimeMillis();
                logFailure(call, headers, requestBody, npe);
                errorListener.onErrorResponse(volleyError);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1689759802769L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Also used for IOExceptions thrown while reading the body, not just for JSON
            // failures.
            private static void notifyParseError(Call call, String headers, JSONObject requestBody, Exception e, ErrorListener errorListener, VolleyError error) {
                long start = System.currentTimeMillis();
                logFailure(call, headers, requestBody, e);
                errorListener.onErrorResponse(error);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1689759802769L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1689759802769L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the method, URL, caller's body, header JSON and parsed reply as separate verbose
     * lines between fixed framing lines. Nothing is written unless LogWrapper is enabled.
     */
    private static void logResponse(Call call, String headers, JSONObject requestBody, JSONObject json) {
        long start = System.currentTimeMillis();
        if(LogWrapper.isEnabled()) {
            LogWrapper.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogWrapper.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            LogWrapper.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            LogWrapper.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            // Shows the caller's object before wrapping and encoding. A GET call shows an empty
            // value.
            LogWrapper.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestBody == null ? "" : requestBody.toString()));
            LogWrapper.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + headers);
            LogWrapper.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + json);
            LogWrapper.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1689759802769L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same layout as logResponse, but the last line is the exception message, which prints as
     * "null" when the exception has none.
     */
    private static void logFailure(Call call, String headers, JSONObject requestBody, Exception e) {
        long start = System.currentTimeMillis();
        if (LogWrapper.isEnabled()) {
            LogWrapper.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogWrapper.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            LogWrapper.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            LogWrapper.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            LogWrapper.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestBody == null ? "" : requestBody.toString()));
            LogWrapper.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + headers);
            LogWrapper.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            LogWrapper.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1689759802769L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
