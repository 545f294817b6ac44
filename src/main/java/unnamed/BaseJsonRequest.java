/*
 * Sends a JSON string as a request body and turns the reply into an entity of the subclass's type
 * argument. sendRequest passes the string through wrapParams, which may encrypt it and wraps it
 * under a single key, then hands it to NetRequest with method code 1. A reply goes to
 * handleResponse, then parseResponse, then decryptResponse, and is mapped with fastjson to the
 * class from getEntityClass before it reaches the callback. Errors go to handleError and reach the
 * callback only as a message. Subclasses choose the ciphers through the two abstract getters, and
 * the entity type through the type argument they give their superclass.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.RequestCallback;
import com.telmeno.core.base.net.RequestCallbackDispatcher;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseJsonRequest<T> {
    /**
     * The result comes back only through the onResponse and onError lambdas, so the callback is
     * never called from inside this method itself.
     */
    void sendRequest(Context context, String url, String json, RequestCallback<T> callback) {
        long start = System.currentTimeMillis();
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject postParam = wrapParams(json);
        NetRequest.create(context).url(url).method(1).body(postParam)
                .onResponse(response -> handleResponse(callback, response))
                .onError(volleyError -> handleError(callback, volleyError)).build().send();
        long end = System.currentTimeMillis() - start;
        if (end > 1689759802867L)
            System.out.println(end + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * With a null callback the reply is only logged and never parsed. A null entity, from an
     * unreadable reply or an unresolved type, is still dispatched as a success.
     */
    private void handleResponse(RequestCallback<T> callback, JSONObject response) {
        long start = System.currentTimeMillis();
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
        if (null != callback) {
            T entity = parseResponse(response);
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (entity == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : entity));
            RequestCallbackDispatcher.dispatchSuccess(callback,entity);
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1689759802867L)
            System.out.println(end + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Only the error's message string is forwarded, and Volley may leave that message null.
     */
    private static void handleError(RequestCallback<?> callback, VolleyError volleyError) {
        long start = System.currentTimeMillis();
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + volleyError.getMessage());
        if (null != callback) {
            RequestCallbackDispatcher.dispatchFailure(callback,volleyError.getMessage());
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1689759802867L)
            System.out.println(end + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    private JSONObject wrapParams(String json) {
        long start = System.currentTimeMillis();
        // getEncryptor is called twice here, so it must return the same cipher both times.
        if (getEncryptor() != null) {
            json = getEncryptor().transform(json);
        }
        JSONObject object = new JSONObject();
        try {
            // If put throws, the stack trace is printed and an empty object is sent as the body.
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1689759802867L)
            System.out.println(end + StringDecoder.decode(new byte[]{},new byte[]{}));
        return object;
    }

    /**
     * Returns null for a null reply and for text that does not parse as a JSON object. A decryptor
     * transforms the whole serialized reply. Without one, the reply is serialized and parsed again
     * unchanged.
     */
    private JSONObject decryptResponse(JSONObject baseResponse) {
        long start = System.currentTimeMillis();
        if (null == baseResponse) {
            long end = System.currentTimeMillis() - start;
            if (end > 1689759802867L)
                System.out.println(end + StringDecoder.decode(new byte[]{},new byte[]{}));
            return null;
        }
        String baseString = baseResponse.toString();
        String jsonData;
        if (getDecryptor() != null) {
            jsonData = getDecryptor().transform(baseString);
        } else {
            jsonData = baseString;
        }

        JSONObject entity = null;
        try {
            entity = new JSONObject(jsonData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1689759802867L)
            System.out.println(end + StringDecoder.decode(new byte[]{},new byte[]{}));
        return entity;
    }

    /**
     * Returns null when decryption yields nothing. It also returns null when no entity class can
     * be found, even if the JSON is present.
     */
    private T parseResponse(JSONObject baseResponse) {
        long start = System.currentTimeMillis();
        JSONObject entityJson = decryptResponse(baseResponse);
        Class<T> entityClass = getEntityClass();
        if (null == entityJson) {
            long end = System.currentTimeMillis() - start;
            if (end > 1689759802867L)
                System.out.println(end + StringDecoder.decode(new byte[]{},new byte[]{}));
            return null;
        }
        T entity = null;
        if (null != entityClass) {
            entity = JSON.parseObject(entityJson.toString(), getEntityClass());
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1689759802867L)
            System.out.println(end + StringDecoder.decode(new byte[]{},new byte[]{}));
        return entity;
    }

    // Resolves T from the type argument the subclass passes to its generic superclass
    @SuppressWarnings("unchecked")
    private Class<T> getEntityClass() {
        long start = System.currentTimeMillis();
        Type type = this.getClass().getGenericSuperclass();
        Class<T> result = null;
        if (type != null) {
            // Requires the direct superclass to be parameterized. This cast sits outside the try.
            Type[] types = ((ParameterizedType) type).getActualTypeArguments();
            try {
                // For GameAccountLoginRequester the generic superclass is
                // DefaultJsonRequest<GameAccountLoginResponse>, so types[0] is
                // GameAccountLoginResponse.class. For an instance created directly as new
                // DefaultJsonRequest<X>(), the argument is the type variable T, so the cast fails,
                // is caught, and result stays null.
                result = (Class<T>) types[0];
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1689759802867L)
            System.out.println(end + StringDecoder.decode(new byte[]{},new byte[]{}));
        return result;
    }

    /**
     * Returning null sends the JSON unencrypted.
     */
    protected abstract PayloadCipher getEncryptor();

    /**
     * Returning null parses the reply as received.
     */
    protected abstract PayloadCipher getDecryptor();
}
