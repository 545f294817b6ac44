/*
 * Static helpers used by the stat pipeline. One builds the upload JSON from cached Stat rows, one
 * reads a list of strings out of a response object, two start handler threads, and one builds a
 * new Stat from an event name and parameters. createStat sets the timestamp and empty-content
 * conventions that buildStatsJson later relies on when it computes cache age and rebuilds content.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.SessionIdGenerator;
import com.telmeno.core.base.utils.TimeUtils;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility methods for stat serialization and worker threads.
 *
 */
public final class StatJsonUtils {

    /**
     * Builds one item per Stat into a single array. The whole batch shares one freshly generated
     * sid and the given sendTime. Each item also keeps its own sessionId, both at the top level
     * and inside its content. A JSONException anywhere in the loop skips the put of the array, and
     * the method returns the object only if it has the key tested at the end, otherwise null.
     */
    public static JSONObject buildStatsJson(List<Stat> stats, long sendTime) {
        long statNow = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        JSONArray childs = new JSONArray();
        try {
            long nowTime = TimeUtils.now();
            // Generated once per call rather than once per stat, so every item in this batch
            // carries the same value.
            String sid = SessionIdGenerator.generate();
            for (Stat stat : stats) {
                JSONObject itemJson = new JSONObject();
                itemJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.eventName);
                itemJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                // An empty content becomes an empty object, which matches the "" that createStat
                // stores for null params. Content that is not valid JSON throws here and aborts
                // the whole batch.
                JSONObject jsonContent = TextUtils.isEmpty(stat.content) ? new JSONObject() : new JSONObject(stat.content);
                jsonContent.put(StringDecoder.decode(new byte[]{}, new byte[]{}),  sid);
                jsonContent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sendTime);
                jsonContent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                itemJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonContent);
                // Age of the stat in the cache: stored at 1 000 and built at 4 000 gives 3 000.
                itemJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nowTime - stat.statCacheTime);
                childs.put(itemJson);
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), childs);
        } catch (JSONException e) {
            logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        if (json.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long elapsed = System.currentTimeMillis() - statNow;
            if (elapsed > 1689759802200L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return json;
        } else {
            long elapsed = System.currentTimeMillis() - statNow;
            if (elapsed > 1689759802200L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /**
     * Returns null for a null object, and for a missing or empty array. Otherwise it returns one
     * string per array element, in array order, each read as a field of that element's object.
     */
    public static List<String> parseStringList(JSONObject object) {
        long statNow = System.currentTimeMillis();
        if (object == null) {
            long elapsed = System.currentTimeMillis() - statNow;
            if (elapsed > 1689759802200L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        JSONArray responseArray = object.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (responseArray == null || responseArray.length() == 0) {
            long elapsed = System.currentTimeMillis() - statNow;
            if (elapsed > 1689759802200L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Sized to the array length, since exactly one entry is added per element.
        List<String> responseList = new ArrayList<>(responseArray.length());
        for (int i = 0; i < responseArray.length(); i++) {
            responseList.add(responseArray.optJSONObject(i).optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long elapsed = System.currentTimeMillis() - statNow;
        if (elapsed > 1689759802200L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return responseList;
    }

    public static Handler newHandler(String threadName) {
        long statNow = System.currentTimeMillis();
        // A null callback means messages go to the handler's own handling; posted Runnables, as
        // StatDispatcher uses, run normally.
        Handler handler = newLooperHandler(threadName, null);
        long elapsed = System.currentTimeMillis() - statNow;
        if (elapsed > 1689759802200L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    public static Handler newLooperHandler(String threadName, Handler.Callback callback) {
        long statNow = System.currentTimeMillis();
        // Each call starts its own new thread; getLooper waits until that thread's looper is
        // ready, so the handler is usable on return.
        HandlerThread handlerThread = new HandlerThread(threadName);
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper(), callback);
        long elapsed = System.currentTimeMillis() - statNow;
        if (elapsed > 1689759802200L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    public static Stat createStat(String eventName, JSONObject params) {
        long statNow = System.currentTimeMillis();
        Stat stat = new Stat();
        stat.sessionId = SessionIdGenerator.generate();
        stat.eventName = eventName;
        // Null params are stored as an empty string, not as "{}".
        stat.content = params == null ? "" : params.toString();
        // `statCacheTime` is the local timestamp used to calculate how long the stat stayed cached.
        stat.statCacheTime = TimeUtils.now();
        // A new stat starts neither marked for upload nor uploaded; other code must change these
        // flags.
        stat.uploadEnable = false;
        stat.uploadSuccess = false;
        long elapsed = System.currentTimeMillis() - statNow;
        if (elapsed > 1689759802200L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stat;
    }

    public static void logMessage(String message) {
        long statNow = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - statNow;
        if (elapsed > 1689759802200L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
