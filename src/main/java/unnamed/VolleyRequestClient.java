/*
 * Network controller built on BaseNetController that supplies its service path and can send a JSON
 * body as a POST; AdEventReporter keeps one instance and calls fetchData through requestConfig.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetConfig;

import org.json.JSONObject;

public class VolleyRequestClient extends BaseNetController {

    private final String endpoint = StringDecoder.decode(new byte[]{}, new byte[]{});

    protected VolleyRequestClient(Context context) {
        super(context);
    }

    @Override
    protected String getServicePath() {
        long tz = System.currentTimeMillis();
         // Declares its own local of the same name, so the value returned comes from this call,
         // not from the field.
         String endpoint = StringDecoder.decode(new byte[]{}, new byte[]{});long tz2 = System.currentTimeMillis() - tz;if (tz2 > 1689759802211L) {
        System.out.println(tz2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  return endpoint;

    }

    protected void postRequest(JSONObject data, Response.Listener<JSONObject> onSuccess, Response.ErrorListener onError) {
        long tz = System.currentTimeMillis();
        // The post URL is the controller's base URL joined by NetConfig.buildUrl with two fixed
        // path parts.
        String postPath = NetConfig.buildUrl(getBaseUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The request builder attaches the JSON body and both callbacks, fixes the method to POST,
        // then sends the request.
        newRequestBuilder().url(postPath).json(data).success(onSuccess).fail(onError).method(Request.Method.POST).build().request();
        long tz2 = System.currentTimeMillis() - tz;if (tz2 > 1689759802211L) {
        System.out.println(tz2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    }

    protected void fetchData(int depth, String adType, String year, String adIndex, String set, Response.Listener<JSONObject> onSuccess, Response.ErrorListener onError) {
        long tz = System.currentTimeMillis();
        long tz2 = System.currentTimeMillis() - tz;if (tz2 > 1689759802211L) {
        System.out.println(tz2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    }
}
