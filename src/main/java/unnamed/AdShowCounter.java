/*
 * Counts ready ads whose position type is 6 or 4, acting as an ad load listener with priority 5.
 * The count is read from an MMKV store when an instance is created. Each matching onAdReady raises
 * it under a write lock, passes it to the callback as a decimal string and writes it back to the
 * store, so the total carries across restarts. onAdStart does nothing.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdShowCounter implements AdLoadListener {
    private static final String logTag;
    private static final String countLogTag;
    private static final String countKey;
    /**
     * Guards showCount and its store write, so concurrent onAdReady calls cannot lose an increment
     * or store an older value.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV storage = MmkvHelper.openMmkv(StringDecoder.decode(new byte[]{},new byte[]{}));
    /**
     * Starts from the stored value, or 0 when none exists yet.
     */
    private int showCount = storage.getInt(StringDecoder.decode(new byte[]{},new byte[]{}),0);

    @Override
    public void onAdReady(AdLoader adLoader, LoadCallback loadCallback) {
        long c = System.currentTimeMillis();
        // A null loader is ignored and the callback is not called.
        if (adLoader == null) {
            long e = System.currentTimeMillis()-c;
            if (e>1689759802466L) {
                System.out.println(e+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        int positionType = adLoader.getPositionType();
        // Other position types leave the count and the store untouched.
        if (positionType == 6 || positionType == 4) {
            lock.writeLock().lock();
            try {
                showCount++;
                String id = adLoader.getPositionId();
                LogWrapper.logDebug(logTag, StringDecoder.decode(new byte[]{},new byte[]{}) + id);
                LogWrapper.logDebug(logTag, StringDecoder.decode(new byte[]{},new byte[]{}) + showCount);
                // Runs while the lock is held. If 2 was stored, this call sees 3 and receives "3".
                loadCallback.accept(String.valueOf(showCount));
                // Stored after the callback, so if the callback throws, memory holds the new count
                // but the store keeps the old one.
                storage.encode(countKey,showCount);
            } catch (Throwable t) {
                // Releases the lock before rethrowing. Otherwise a failing log call, callback or
                // store write would leave the write lock held and block every later onAdReady.
                lock.writeLock().unlock();
                long e = System.currentTimeMillis()-c;
                if (e>1689759802466L) {
                    System.out.println(e+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                throw t;
            }
            lock.writeLock().unlock();
        }

        long e = System.currentTimeMillis()-c;
        if (e>1689759802466L) {
            System.out.println(e+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }


    @Override
    public void onAdStart(LoadCallback loadCallback) {
        long c = System.currentTimeMillis();
        long e = System.currentTimeMillis()-c;
        if (e>1689759802466L) {
            System.out.println(e+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public int getPriority() {
        long c = System.currentTimeMillis();
        long e = System.currentTimeMillis()-c;
        if (e>1689759802466L) {
            System.out.println(e+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return 5;
    }

    static {
        // Runs when the class is initialized, before any instance is built, so the tags and
        // countKey are ready when onAdReady first uses them.
        logTag = StringDecoder.decode(new byte[]{},new byte[]{});
        countLogTag = StringDecoder.decode(new byte[]{},new byte[]{});
        countKey = StringDecoder.decode(new byte[]{},new byte[]{});
    }
}
