/*
 * Keeps a running total of per-show ad values, derives an ARPU figure from it, and reports that
 * figure only when it changes. onAdReady passes the loader's ecpm to EcpmCalculator.dispatchValue,
 * whose callback feeds saveRecord. saveRecord updates the count, total and last ARPU under the
 * write lock and saves them as one JSON Snapshot in MMKV. The constructor reads that snapshot
 * back, so totals survive restarts. Events are dropped once more than a day has passed since the
 * user's attribution time, and onAdStart does nothing.
 */
package unnamed;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 累计每次广告展示的ecpm并换算为arpu，累计状态以JSON存档在MMKV中
 */
public class EcpmAccumulator implements AdStrategy {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STATE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Only the write lock is ever taken, in saveRecord, which serialises updates arriving from
     * different executor threads.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store;
    /**
     * Running sum of every value received from the calculator; it is zero when no snapshot is
     * stored.
     */
    private BigDecimal accumulatedEcpm;
    /**
     * Number of values added into accumulatedEcpm so far.
     */
    private int showCount = 0;
    /**
     * ARPU computed on the previous call, used to suppress results that have not changed.
     */
    private BigDecimal lastArpu;

    public EcpmAccumulator() {
        store = MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String stateText = store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        // A missing or empty stored string leaves the BigDecimal fields null here, and the checks
        // below set them to zero.
        if (!TextUtils.isEmpty(stateText)) {
            // fastjson maps the JSON keys named on Snapshot's fields back into it; a null parse
            // result also falls through to zero values.
            Snapshot snapshot = JSON.parseObject(stateText, Snapshot.class);
            if (snapshot != null) {
                showCount = snapshot.showCount;
                accumulatedEcpm = new BigDecimal(snapshot.accumulativeEcpm);
                lastArpu = new BigDecimal(snapshot.accumulativeArpu);
            }
        }

        if (accumulatedEcpm == null) {
            accumulatedEcpm = new BigDecimal(0);
        }

        if (lastArpu == null) {
            lastArpu = new BigDecimal(0);
        }

    }

    @Override
    public void onAdReady(AdLoader adLoader, final LoadCallback callback) {
        long begin = System.currentTimeMillis();
        recordEcpm(adLoader.getPositionId(), adLoader.getEcpm(), callback);
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1689759802463L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAdStart(LoadCallback callback) {
        long begin = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1689759802463L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * The attribution window is checked before the value is requested, so stale events skip the
     * calculator entirely. With no user service registered the value is still accumulated, but
     * saveRecord then never calls back.
     */
    private void recordEcpm(final String positionId, final double price, final LoadCallback callback) {
        long begin = System.currentTimeMillis();
        IUserService uService = ServiceManager.getService(IUserService.class);
        if (uService != null) {
            long time = uService.getUserAttributionTime();
            if (System.currentTimeMillis() - time > DateUtils.DAY_IN_MILLIS) {
                LogWrapper.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - begin;
                if (cost > 1689759802463L)
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        }
        // Copied to a final local so the anonymous callback can capture it.
        final IUserService uServiceF = uService;
        EcpmCalculator.getInstance().dispatchValue(price, new EcpmCalculator.Callback() {
            @Override
            public void onArriveValue(BigDecimal ad_value) {
                saveRecord(positionId, uServiceF, callback, ad_value);
            }
        });
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1689759802463L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void saveRecord(String positionId, IUserService uService, LoadCallback callback, BigDecimal ad_value) {
        long begin = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            LogWrapper.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            LogWrapper.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ad_value);
            LogWrapper.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            LogWrapper.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedEcpm.toString());
            LogWrapper.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + lastArpu.toString());
            // The count and total always advance, even when no callback is made.
            showCount += 1;
            accumulatedEcpm = accumulatedEcpm.add(ad_value);

            LogWrapper.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            LogWrapper.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulatedEcpm.toString());

            // ARPU is the total times 100 divided by 1000, kept to three decimals and rounded away
            // from zero. For example, a total of 12.345 gives 1234.5 / 1000 = 1.2345, which
            // becomes 1.235.
            BigDecimal arpu = accumulatedEcpm.multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            LogWrapper.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + arpu.toString());
            if (uService != null) {
                long time = uService.getUserAttributionTime();
                // Checked again against the current time when the value arrives; past the window
                // the totals are still updated and saved, but nothing is reported.
                if (System.currentTimeMillis() - time > DateUtils.DAY_IN_MILLIS) {
                    LogWrapper.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (arpu.compareTo(lastArpu) != 0) {//arpu有变化才回调
                    LogWrapper.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    //回调最新的arpu
                    if (callback != null) {
                        callback.onResult(arpu.toString());
                    }
                }
            }
            LogWrapper.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Updated whether or not a callback was made, so the next comparison is against the
            // latest computed value.
            lastArpu = arpu;

            //本地状态存档
            String json = Snapshot.toJson(showCount, accumulatedEcpm.toString(), lastArpu.toString());
            // Written while the lock is still held, so the stored snapshot always matches the
            // in-memory fields.
            store.encode(STATE_KEY, json);
        } finally {
            lock.writeLock().unlock();
        }
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1689759802463L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }


    @Override
    public int getPriority() {
        long begin = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1689759802463L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Tags this strategy's values when AdReportManager forwards them to the reporter.
        return 10029;
    }


    @SuppressWarnings("WeakerAccess")
    private static class Snapshot {
        @JSONField(name = "currentAdShowCount")
        public int showCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        /**
         * Builds a throwaway Snapshot only to serialise it with fastjson under the annotated key
         * names.
         */
        public static String toJson(int showCount, String ecpm, String arpu) {
            long begin = System.currentTimeMillis();
            Snapshot s = new Snapshot();
            s.showCount = showCount;
            s.accumulativeEcpm = ecpm;
            s.accumulativeArpu = arpu;
            String res = JSON.toJSONString(s);
            long cost = System.currentTimeMillis() - begin;
            if (cost > 1689759802463L)
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return res;
        }
    }
}
