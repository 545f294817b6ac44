/*
 * Static entry points that hand event statistics work to the single EventDispatcher returned by
 * getInstance, so callers never hold a dispatcher themselves. Each method forwards its arguments
 * unchanged and adds no checks of its own, so any validation, counting or storage happens in the
 * dispatcher.
 */
package unnamed;

import java.util.List;

/**
 * 广告统计数据外观
 */
public class AdStatsFacade {

    /**
     * Passes the limit, interval, reset values and event name list to the dispatcher's configure
     * in one call; a null or empty list is handed on as is.
     */
    public static void reportBatch(int limit, int interval, int reset,
                                   List<String> eventNames) {
        long start = System.currentTimeMillis();
        EventDispatcher.getInstance().configure(limit, interval, reset, eventNames);
        long cost = System.currentTimeMillis() - start;
        if(cost > 1689759802298L) System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the count that checkLimit yields for this context, name and sub-name; the bucketed
     * and increment flags are forwarded unchanged.
     */
    public static int queryCount(String context, String name, String subName,
                                 boolean bucketed, boolean increment) {
        long start = System.currentTimeMillis();
        int count = EventDispatcher.getInstance().checkLimit(context, name, subName, bucketed, increment);
        long cost = System.currentTimeMillis() - start;
        if(cost > 1689759802298L) System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return count;
    }

    /**
     * Forwards the three identifiers to recordStart and returns nothing.
     */
    public static void report(String context, String name, String subName) {
        long start = System.currentTimeMillis();
        EventDispatcher.getInstance().recordStart(context, name, subName);
        long cost = System.currentTimeMillis() - start;
        if(cost > 1689759802298L) System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Forwards to recordEnd in the order session key, name, context, value, tag; unlike report,
     * context is not the first argument here.
     */
    public static void reportEvent(String sessionKey, String name, String context,
                                   int val, String tag) {
        long start = System.currentTimeMillis();
        EventDispatcher.getInstance().recordEnd(sessionKey, name, context, val, tag);
        long cost = System.currentTimeMillis() - start;
        if(cost > 1689759802298L) System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
