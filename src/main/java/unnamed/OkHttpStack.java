/*
 * Lets Volley run its requests over OkHttp. performRequest copies a Volley request's headers and
 * method onto an OkHttp request and runs it synchronously on a client copied with the request's
 * timeout. It then rebuilds the reply as an Apache HttpResponse that Volley's network code reads.
 * applyMethod and buildRequestBody translate the request side; toProtocolVersion and toHttpEntity
 * translate the response side.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.HttpStack;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import com.syvetor.vipgift.StringDecoder;

public class OkHttpStack implements HttpStack {

    /**
     * The base client, which is only read. Each request derives its own copy through newBuilder,
     * and those copies share this client's connection pool and dispatcher.
     */
    private final OkHttpClient client;

    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    private static HttpEntity toHttpEntity(Response response) throws IOException {
        BasicHttpEntity entity = new BasicHttpEntity();
        ResponseBody body = response.body();

        // The entity streams the OkHttp body directly, so the response stays open until that
        // stream is read or closed.
        entity.setContent(body.byteStream());
        // contentLength is -1 when the length is unknown, and BasicHttpEntity also treats a
        // negative length as unknown.
        entity.setContentLength(body.contentLength());
        // Copies one named response header as the content encoding, or null when that header is
        // absent.
        entity.setContentEncoding(response.header(StringDecoder.decode(new byte[]{}, new byte[]{})));

        if (body.contentType() != null) {
            // Keeps only the top-level type, for example "application" from "application/json;
            // charset=utf-8", so the subtype and charset are dropped.
            entity.setContentType(body.contentType().type());
        }
        return entity;
    }

    // Maps Volley's numeric request method onto the OkHttp builder
    @SuppressWarnings("deprecation")
    private static void applyMethod(Request.Builder builder, com.android.volley.Request<?> request)
            throws IOException, AuthFailureError {
        switch (request.getMethod()) {
            case 0:

                builder.get();
                break;
            case 3:
                builder.delete();
                break;
            case 1:
                builder.post(buildRequestBody(request));
                break;
            case 2:
                builder.put(buildRequestBody(request));
                break;
            // Code -1 is Volley's legacy get-or-post method. It becomes POST only when getPostBody
            // returns a body; otherwise the builder keeps its default GET.
            case -1:

                byte[] postBody = request.getPostBody();
                if (postBody != null) {
                    MediaType contentType = MediaType.parse(request.getPostBodyContentType());
                    RequestBody body = RequestBody.create(contentType, postBody);
                    builder.post(body);
                }
                break;
            case 4:
                builder.head();
                break;
            case 5:
                // Codes 5 and 6 set a method by its decoded name with a null body. OkHttp accepts
                // that only for methods that do not require a body.
                builder.method(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                break;
            case 6:
                builder.method(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                break;
            case 7:
                builder.patch(buildRequestBody(request));
                break;
            default:
                // Any other method code fails before a network call is made.
                throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static RequestBody buildRequestBody(com.android.volley.Request<?> request) throws AuthFailureError {
        byte[] body = request.getBody();
        // A null body becomes an empty one, because OkHttp refuses a null body for POST, PUT and
        // PATCH.
        if (body == null) {
            return RequestBody.create(null, new byte[0]);
        }
        // MediaType.parse returns null for an unparseable content type, and the body is then sent
        // without a media type.
        return RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
    }

    private static ProtocolVersion toProtocolVersion(Protocol protocol) {
        switch (protocol) {
            case HTTP_1_0:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, 0);
            case HTTP_1_1:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, 1);
            case SPDY_3:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 3, 1);
            case HTTP_2:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 2, 0);
        }

        // Protocols not listed above reach this error, which fails the request after the response
        // has already arrived.
        throw new IllegalAccessError(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public HttpResponse performRequest(com.android.volley.Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        int timeoutMs = request.getTimeoutMs();
        // Applies Volley's per-request timeout to connect, read and write alike; for example, 2500
        // ms sets all three to 2500 ms. The shared client itself is left unchanged.
        OkHttpClient client = this.client.newBuilder()
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();

        okhttp3.Request.Builder okHttpRequestBuilder = new okhttp3.Request.Builder();

        // Request headers are added first and additional headers second. addHeader appends, so a
        // name present in both maps is sent twice rather than replaced.
        for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
            okHttpRequestBuilder.addHeader(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, String> entry : additionalHeaders.entrySet()) {
            okHttpRequestBuilder.addHeader(entry.getKey(), entry.getValue());
        }

        // Throws for an unknown method code before any connection is opened.
        applyMethod(okHttpRequestBuilder, request);

        Call okHttp = client.newCall(okHttpRequestBuilder.url(request.getUrl()).build());
        // execute blocks the calling thread until response headers arrive, which fits Volley
        // calling performRequest from its network threads.
        Response response = okHttp.execute();
        String message = response.message();
        // The status line carries OkHttp's code and reason phrase; the phrase can be empty, for
        // example on HTTP/2 responses.
        StatusLine statusLine = new BasicStatusLine(toProtocolVersion(response.protocol()), response.code(), message);
        BasicHttpResponse basicHttpResponse = new BasicHttpResponse(statusLine);
        basicHttpResponse.setEntity(toHttpEntity(response));
        Headers headers = response.headers();

        // Copies every response header by index, keeping repeated names as separate entries.
        for (int i = 0, len = headers.size(); i < len; i++) {
            String name = headers.name(i);
            String value = headers.value(i);
            if (name != null) {
                basicHttpResponse.addHeader(new BasicHeader(name, value));
            }
        }
        return basicHttpResponse;
    }

}
