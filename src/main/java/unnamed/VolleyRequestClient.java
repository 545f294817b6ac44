package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class VolleyRequestClient extends com.telmeno.core.base.net.b {

    private final String endpoint = StringDecoder.decode(new byte[]{}, new byte[]{});

    protected VolleyRequestClient(Context context) {
        super(context);
    }

    @Override
    protected String e_() {
        long tz = System.currentTimeMillis();
         String endpoint = StringDecoder.decode(new byte[]{}, new byte[]{});long tz2 = System.currentTimeMillis() - tz;if (tz2 > 1689759802211L) {
        System.out.println(tz2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  return endpoint;

    }

    protected void postRequest(JSONObject data, Response.Listener<JSONObject> onSuccess, Response.ErrorListener onError) {
        long tz = System.currentTimeMillis();
        String postPath = a(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        d().url(postPath).json(data).success(onSuccess).fail(onError).method(Request.Method.POST).build().request();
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
