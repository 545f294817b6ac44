/*
 * Builds small JSON records about identifier timing and delivery, and passes each to
 * AdConfig.putJson under a fixed decoded key. reportTimings records elapsed time and source;
 * reportResult records whether the value came from the stored pairs, plus its source and elapsed
 * time.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;

/**
 * 事件记录
 */
public class EventReporter {

    /**
     * The argument order differs from reportResult: here the time comes before the source.
     */
    public static void reportTimings(boolean fromCache, long timeSpend, int source) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timeSpend);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdConfig.putJson(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long time2 = System.currentTimeMillis() - currentTimeMillis;
        if (time2 > 1689759802598l) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * DeviceIdManager passes true from currentResult and false with SOURCE_NONE when callbacks are
     * answered.
     */
    public static void reportResult(boolean fromCache, int source, long timeSpend) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fromCache);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timeSpend);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdConfig.putJson(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long time2 = System.currentTimeMillis() - currentTimeMillis;
        if (time2 > 1689759802598l) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns one label for source 1, which is SOURCE_INIT in DeviceIdManager, and another for
     * every other value, including SOURCE_EVENT and SOURCE_NONE.
     */
    public static String describeSource(int source) {
        long l = System.currentTimeMillis();
        String s;
        if (source == 1) {
            s = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            s = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long time2 = System.currentTimeMillis() - l;
        if (time2 > 1689759802598l) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }
}
