/*
 * Sends a protobuf request message through Volley and hands back a typed protobuf response. A
 * caller gets a Builder from builder(), which fixes the request queue and response prototype, then
 * adds a request message and url and calls buildRequest(). createRequest wraps the stored message
 * in a ProtoVolleyRequest, whose getBody serializes it and whose parseResponse unwraps the
 * server's NetProtobuf.Response envelope. Success and failure flow from the inner request's
 * listeners into onSuccess and onError, which log when LogWrapper is enabled and then forward to
 * the listeners held by BaseNetRequest.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetRequest;
import com.telmeno.core.base.net.RequestQueueProvider;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ProtoRequest<T extends Message> extends BaseNetRequest<ProtoRequest<T>, T> {
    /**
     * Message serialized as the HTTP body; it may be null, in which case the request carries no
     * body and the logs print an empty string in its place.
     */
    private final Message requestMessage;

    /**
     * Prototype of the response type; only its newBuilderForType is used to build decoded
     * responses, so the values of its fields do not matter.
     */
    private final T responseType;

    protected ProtoRequest(Builder<T> builder) {
        super(builder);
        this.requestMessage = builder.requestMessage;
        this.responseType = builder.responseType;
        // Every protobuf request sets the inherited requestType to 0; what that value selects is
        // decided in BaseNetRequest.
        this.requestType = 0;
    }

    /**
     * The only way to get a Builder, since its constructor is private; it attaches the shared
     * queue from RequestQueueProvider and the response prototype before returning.
     */
    public static <T extends Message> Builder<T> builder(Context context, T responseType) {
        long startTime = System.currentTimeMillis();
        Builder m = new Builder<T>(context, RequestQueueProvider.getRequestQueue(context)).setResponseType(responseType);
        long currentTimeMillis = System.currentTimeMillis();
        // The elapsed-time print fires only when the interval exceeds the fixed limit compared
        // here, and it has no effect on the returned builder.
        if (currentTimeMillis - startTime > 1689759802771L) {
            System.out.println(currentTimeMillis - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return m;
    }

    @Override
    protected Request<?> createRequest(final String methodName, JSONObject params) {
        long startTime = System.currentTimeMillis();
        ProtoVolleyRequest<T> request = new ProtoVolleyRequest<T>(method, url, methodName,
                requestMessage, responseType, new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                onSuccess(methodName, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onError(methodName, error);
            }
        });
        // A retry policy set on the builder wins. Otherwise Volley's DefaultRetryPolicy gets a
        // 30000 ms timeout, 1 retry and backoff multiplier 1, so the first attempt waits 30 s and
        // the single retry waits 30000 + 30000 × 1 = 60000 ms before the error is delivered.
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(
                    30000,
                    1,
                    1));
        }
        if (LogWrapper.isEnabled()) {
            LogWrapper.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogWrapper.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogWrapper.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            LogWrapper.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            // Whenever requestData is non-null it is what gets logged, even though the bytes
            // actually sent come from requestMessage.
            if (requestData != null) {
                LogWrapper.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestData.toString());
            } else {
                LogWrapper.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            }
            LogWrapper.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + methodName);
            LogWrapper.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - startTime > 1689759802771L) {
            System.out.println(currentTimeMillis - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * Reached from the inner request's listener after the envelope has been unwrapped and the
     * payload built, so response is already of type T. The raw Listener cast lets the inherited
     * successListener receive it without a generic check. If no listener is set, the result is
     * dropped.
     */
    private void onSuccess(String methodName, Message response) {
        long startTime = System.currentTimeMillis();
        if (LogWrapper.isEnabled()) {
            LogWrapper.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogWrapper.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogWrapper.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            LogWrapper.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            LogWrapper.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            LogWrapper.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + methodName);
            LogWrapper.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (response != null ? JsonFormat.printToString(response) : ""));
            LogWrapper.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (successListener != null) {
            ((Response.Listener) successListener).onResponse(response);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1689759802771L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Receives both transport errors from Volley and the server or parse errors that parseResponse
     * raises through deliverError. It logs the method, url and error message, then forwards the
     * same error object to errorListener if one is set.
     */
    private void onError(String methodName, VolleyError error) {
        long startTime = System.currentTimeMillis();
        if (LogWrapper.isEnabled()) {
            LogWrapper.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogWrapper.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogWrapper.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            LogWrapper.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            LogWrapper.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            LogWrapper.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + methodName);
            LogWrapper.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null ? error.getMessage() : ""));
            LogWrapper.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1689759802771L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Volley request whose network stage only captures raw bytes; decoding of the envelope and the
     * payload is deferred to deliverResponse.
     */
    public static class ProtoVolleyRequest<T extends Message> extends Request<byte[]> {
        /**
         * Envelope code that means success; any other code is reported as a StarbabaServerError.
         */
        public static final int SUCCESS_CODE = 0;

        /**
         * Sent as the only custom header when non-empty; createRequest fills it with the call's
         * methodName.
         */
        private final String token;

        private final MessageLite body;

        private final Response.Listener<T> listener;

        private final T responsePrototype;

        /**
         * Guards the read of listener in parseResponse.
         */
        private final Object lock = new Object();

        @Override
        protected void deliverResponse(byte[] response) {
            long startTime = System.currentTimeMillis();
            parseResponse((byte[]) response);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1689759802770L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public ProtoVolleyRequest(int method, String url, String token, final MessageLite body,
                                  T responseType,
                                  Response.Listener<T> listener, Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.token = token;
            this.body = body;
            this.listener = listener;
            responsePrototype = responseType;
        }

        @Override
        public String getBodyContentType() {
            long startTime = System.currentTimeMillis();
            String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1689759802770L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return decode;
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long startTime = System.currentTimeMillis();
            // A non-empty token yields a fresh map holding just that header, so headers from super
            // are not merged in. An empty or null token falls back to super.getHeaders().
            if (!TextUtils.isEmpty(token)) {
                Map<String, String> header = new HashMap<>();
                header.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1689759802770L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return header;
            } else {
                Map<String, String> k = super.getHeaders();
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1689759802770L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return k;
            }
        }

        @Override
        public byte[] getBody() {
            long startTime = System.currentTimeMillis();
            // The message is serialized again on each call. A null body returns null, which Volley
            // treats as a request with no body.
            if (body != null) {
                byte[] byteArray = body.toByteArray();
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1689759802770L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return byteArray;
            } else {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1689759802770L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
        }

        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            long startTime = System.currentTimeMillis();
            Response<byte[]> parsed;
            try {
                parsed = Response.success(response.data,
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                Response<byte[]> error = Response.error(new ParseError(e));
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1689759802770L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return error;
            }
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1689759802770L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return parsed;
        }

        /**
         * 用于解析response,responses 是服务器返回的{@link NetProtobuf.Response}消息的bytes
         */
        protected void parseResponse(byte[] responses) {
            Response.Listener<T> l = null;
            long startTime = System.currentTimeMillis();
            try {
                // Decodes the outer envelope first; a malformed body throws
                // InvalidProtocolBufferException here and ends in the catch below.
                NetProtobuf.Response response = NetProtobuf.Response.parseFrom(responses);
                LogWrapper.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(response));
                // Example: an envelope with code 3 and a msg becomes a StarbabaServerError
                // carrying 3 and that msg. No payload is decoded, and the error goes through
                // deliverError to onError.
                if (response.getCode() != SUCCESS_CODE) {
                    StarbabaServerError serverError = new StarbabaServerError();
                    serverError.setErrorCode(response.getCode());
                    serverError.setMessage(response.getMsg());
                    deliverError(serverError);
                } else if (listener != null) {
                    synchronized (lock) {
                        l = listener;
                    }
                    // The data bytes are merged into a new builder taken from the prototype, so
                    // the listener gets a fresh T. A payload that fails to merge also throws
                    // InvalidProtocolBufferException and lands in the same catch.
                    l.onResponse((T) responsePrototype.newBuilderForType()
                            .mergeFrom(response.getData())
                            .build());
                }
            } catch (InvalidProtocolBufferException e) {
                if (LogWrapper.isEnabled()) {
                    e.printStackTrace();
                }
                // The ParseError copies the original stack trace so logs point at the failing
                // parse, and deliverError sends it down the same error path as a server error.
                VolleyError error = new ParseError(e);
                error.setStackTrace(e.getStackTrace());
                deliverError(error);
            } finally {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1689759802770L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * Adds the protobuf-specific parts on top of inherited builder fields such as url and
     * requestData. ProtoRequest's constructor reads all of them through super(builder) and its own
     * two assignments.
     */
    public static class Builder<T extends Message> extends BaseNetRequest.Builder {

        private Message requestMessage;
        private T responseType;

        private Builder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        /**
         * Accepts any message type separate from T, because the request and response messages
         * differ; returns this for chaining.
         */
        public <M extends Message> Builder<T> setRequestMessage(M requestMessage) {
            long startTime = System.currentTimeMillis();
            this.requestMessage = requestMessage;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1689759802770L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Called only from builder(), so each Builder gets its response prototype when it is
         * created.
         */
        private Builder<T> setResponseType(T type) {
            long startTime = System.currentTimeMillis();
            responseType = type;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1689759802770L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        @Override
        public BaseNetRequest build() {
            long startTime = System.currentTimeMillis();
            ProtoRequest<T> request = buildRequest();
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1689759802770L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }

        /**
         * A url must be set before this call: a null url throws IllegalArgumentException before
         * any request is made. A missing requestData is first replaced by an empty JSONObject, so
         * the constructed request does not get a null one from this builder.
         */
        public ProtoRequest<T> buildRequest() {
            long startTime = System.currentTimeMillis();
            if (requestData == null) {
                requestData = new JSONObject();
            }
            if (url == null) {
                IllegalArgumentException e =
                        new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1689759802770L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            } else {
                ProtoRequest<T> request = new ProtoRequest<T>(this);
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1689759802770L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return request;
            }
        }
    }

}
