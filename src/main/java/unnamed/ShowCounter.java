/*
 * Counts ad starts, stores the count in MMKV and reports the new total on every counted start.
 * Only onAdStart, reached through AdReportManager.flush, has any effect. Unless more than a day
 * has passed since the user's attribution time, it increments the count under the write lock,
 * sends it through the callback and writes it back. The constructor reads the stored count, so
 * counting resumes after a restart. onAdReady does nothing.
 */
package unnamed;

import android.text.format.DateUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ShowCounter implements AdStrategy {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String STORAGE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String COUNT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store;
    /**
     * Starts from the stored value, or 0 when none is stored; changed only under the write lock.
     */
    private int showCount;

    public ShowCounter() {
        store = MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        showCount = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }


    @Override
    public void onAdReady(AdLoader adLoader, LoadCallback callback) {
        long begin = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1689759802465L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAdStart(final LoadCallback callback) {
        long begin = System.currentTimeMillis();
        // With no user service registered the window check is skipped and every start is counted.
        IUserService uIService = ServiceManager.getService(IUserService.class);
        if (uIService != null) {
            long time = uIService.getUserAttributionTime();
            if (System.currentTimeMillis() - time > DateUtils.DAY_IN_MILLIS) {
                LogWrapper.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - begin;
                if (cost > 1689759802465L)
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        }
        // The callback runs while the lock is held, so concurrent starts report distinct counts in
        // increasing order. A callback that throws leaves the count raised in memory but not
        // written to the store.
        lock.writeLock().lock();
        try {
            // For example, a stored count of 4 makes the next start report "5" and store 5.
            showCount += 1;
            LogWrapper.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            //回调累计显示次数
            callback.onResult(String.valueOf(showCount));
            //本地存档
            store.encode(COUNT_KEY, showCount);
        } finally {
            lock.writeLock().unlock();
        }
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1689759802465L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public int getPriority() {
        long begin = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1689759802465L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Tags this strategy's values when AdReportManager forwards them to the reporter.
        return 10030;
    }

}
