/*
 * Keeps a long in a SharedPrefsHelper store and mirrors it in memory. Writes update both; reads go
 * back to the store only when the cached value is more than 30 seconds behind the current time.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;

/**
 * 30 秒内有缓存直接返回，否则更新缓存
 */
public class TimedValueStore {
    private static final int CACHE_TTL_MS = 30000; // 30秒

    private final SharedPrefsHelper store;
    /**
     * Compared against the current time as a millisecond timestamp; the 0 set at construction
     * forces the first read from the store.
     */
    private long cachedValue; // 缓存值

    public TimedValueStore() {
        store = new SharedPrefsHelper(AdConfig.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        cachedValue = 0;
    }

    public void setCachedValue(long value) {
        long currentTimeMillis = System.currentTimeMillis();
        store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        cachedValue = value;
        long time = System.currentTimeMillis() - currentTimeMillis;
        if (time > 1689759802605l) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getCachedValue() {
        long currentTimeMillis = System.currentTimeMillis();
        // Example: a cached value of now minus 10,000 is returned as it is. Now minus 40,000, or
        // 0, reloads from the store on this call and on every call until a recent value is
        // written.
        if (System.currentTimeMillis() - cachedValue > CACHE_TTL_MS) {
            cachedValue = store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long value = cachedValue;
        long time = System.currentTimeMillis() - currentTimeMillis;
        if (time > 1689759802605l) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns the 30,000 ms window, widened to long.
     */
    public long getTtl() {
        long currentTimeMillis = System.currentTimeMillis();
        long time = System.currentTimeMillis() - currentTimeMillis;
        if (time > 1689759802605l) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return CACHE_TTL_MS;
    }
}
