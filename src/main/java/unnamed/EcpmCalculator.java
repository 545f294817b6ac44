/*
 * Keeps a running total of ad eCPM values in one process-wide instance, derives an ARPU figure
 * from it, and persists the totals to MMKV so they survive restarts. A report enters through
 * reportEcpm, is converted to BigDecimal by dispatchValue, and lands in saveRecord. saveRecord
 * resets the counters when the saved date no longer matches today's formatted date, adds the
 * value, recomputes ARPU and writes the whole state back as JSON. The constructor restores that
 * JSON once, when getInstance first touches the holder class. After construction every update
 * happens in saveRecord under the write lock, and a LoadCallback hears about a new ARPU only when
 * it differs from the previous one.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class EcpmCalculator implements AdStrategy {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Only the write lock is taken, by saveRecord, so it serializes updates and also guards the
     * shared SimpleDateFormat, which is not thread-safe.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Formats the current time into the string compared against lastDate and the stored date; its
     * pattern decides what counts as the same period.
     */
    private final SimpleDateFormat dateFormat;
    /**
     * Number of reports counted since the last reset; restored from storage and persisted on each
     * save.
     */
    private int showCount;
    /**
     * MMKV instance opened in the constructor; saveRecord writes the JSON state under STATE_KEY
     * and isShownToday writes the date under DATE_KEY.
     */
    private final MMKV store;
    private final static String DEFAULT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Key of a date string that isShownToday writes only when it is missing and compares with
     * today otherwise.
     */
    private final static String DATE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Key under which saveRecord stores the JSON built by RevenueState.encode.
     */
    private final static String STATE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Sum of eCPM values since the last reset; never null once the constructor finishes.
     */
    private BigDecimal accumulativeEcpm;
    /**
     * ARPU from the latest save, kept so the next computed value can be compared with it to decide
     * whether to notify.
     */
    private BigDecimal lastArpu;
    /**
     * Formatted date of the latest save; null or empty makes isSameDay return false and so forces
     * a reset.
     */
    private String lastDate;
    /**
     * Holder idiom: the JVM initializes INSTANCE, and so runs the constructor and its storage
     * read, once and only on first access from getInstance.
     */
    private static class InstanceHolder {
        private static final EcpmCalculator INSTANCE = new EcpmCalculator();
    }


    /**
     * JSON shape of the persisted state; the JSONField names are the keys actually written and
     * read, so renaming them stops previously saved data from loading into these fields.
     */
    private static class RevenueState{
        @JSONField(name = "currentAdShowCount")
        public int showCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;
        @JSONField(name = "cacheDayARPU")
        public String lastDate;

        /**
         * Copies the four values into a new RevenueState and serializes it with fastjson; the
         * amounts travel as strings so BigDecimal precision and scale survive the round trip.
         */
        public static String encode(final int showCount, final String accumulativeEcpm, final String accumulativeArpu, final String lastDate) {
            final long currentTimeMillis = System.currentTimeMillis();
            RevenueState revenueState = new RevenueState();
            revenueState.showCount = showCount;
            revenueState.accumulativeEcpm = accumulativeEcpm;
            revenueState.accumulativeArpu = accumulativeArpu;
            revenueState.lastDate = lastDate;
            final String string = JSON.toJSONString(revenueState);
            final long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1689759802460L) {
                System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
            }
            return string;
        }

    }

    /**
     * Receives the value converted by dispatchValue.
     */
    public interface ResultCallback {
        void result(final BigDecimal value);
    }

    /**
     * Variant whose default result forwards to onArriveValue, so implementers supply only
     * onArriveValue.
     */
    public interface Callback extends ResultCallback {
        void onArriveValue(final BigDecimal value);

        default void result(final BigDecimal value) {
            onArriveValue(value);
        }
    }

    /**
     * Starts from zero, then overlays the saved JSON if any exists; the stored amounts are
     * expected to be decimal strings because the BigDecimal string constructor rejects anything
     * else. The null checks afterwards cover the cases where nothing was stored or parsing
     * produced no object.
     */
    private EcpmCalculator() {
        this.dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
        this.store = MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.lastArpu = null;
        this.lastDate = null;
        this.showCount = 0;
        final String string = this.store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(string)) {
            RevenueState revenueState = JSON.parseObject(string, RevenueState.class);
            if (revenueState != null) {
                this.showCount = revenueState.showCount;
                this.accumulativeEcpm = new BigDecimal(revenueState.accumulativeEcpm);
                this.lastArpu = new BigDecimal(revenueState.accumulativeArpu);
                this.lastDate = revenueState.lastDate;
            }
        }
        if (this.accumulativeEcpm == null) {
            this.accumulativeEcpm = new BigDecimal( 0);
        }
        if (this.lastArpu == null) {
            this.lastArpu = new BigDecimal( 0);
        }
    }

    @Override
    public void reportEcpm(final AdLoader adLoader, final LoadCallback loadCallback) {
        final long currentTimeMillis = System.currentTimeMillis();
        if (adLoader == null) {
            final long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1689759802460L) {
                System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
            }
            return;
        }
        this.recordEcpm(adLoader.getPositionId(), adLoader.getEcpm(), loadCallback);
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759802460L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    @Override
    public void fetchArpu(final LoadCallback loadCallback) {
        final long currentTimeMillis = System.currentTimeMillis();
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759802460L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    @Override
    public int getPriority() {
        final long currentTimeMillis = System.currentTimeMillis();
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759802460L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
        return 10;
    }

    private void recordEcpm(final String positionId, final double ecpm, final LoadCallback loadCallback) {
        final long currentTimeMillis = System.currentTimeMillis();
        // The lambda runs inside dispatchValue before that call returns, so the record is saved
        // before recordEcpm finishes.
        this.dispatchValue(ecpm, (decimal) -> this.saveRecord(positionId, loadCallback, decimal));
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759802460L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    /**
     * Runs the whole read-modify-write under the write lock so concurrent reports cannot lose an
     * increment or interleave a reset with an add.
     */
    private void saveRecord(String positionId, LoadCallback loadCallback, BigDecimal bigDecimal) {
        long currentTimeMillis = System.currentTimeMillis();
        this.lock.writeLock().lock();
        try {
            String tag = EcpmCalculator.TAG;
            AdLogger.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            AdLogger.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bigDecimal);
            // counters only accumulate within the same day
            if (!isSameDay(this.lastDate)) {
                this.showCount = 0;
                this.accumulativeEcpm = new BigDecimal(0);
                this.lastArpu = new BigDecimal(0);
            }
            AdLogger.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.showCount);
            AdLogger.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.accumulativeEcpm.toString());
            AdLogger.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.lastArpu.toString());
            ++this.showCount;
            this.accumulativeEcpm = this.accumulativeEcpm.add(bigDecimal);
            AdLogger.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.showCount);
            AdLogger.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.accumulativeEcpm.toString());
            // Example: an accumulated 12.345 gives 1234.500 / 1000 = 1.2345, rounded up at scale 3
            // to 1.235; rounding UP moves away from zero, so any nonzero fourth decimal raises the
            // third.
            final BigDecimal divide = this.accumulativeEcpm.multiply(BigDecimal.valueOf(100L)).divide(BigDecimal.valueOf(1000L), 3, RoundingMode.UP);
            AdLogger.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + divide.toString());
            // Callers are notified only on this branch; when the stored date differs from today
            // the new ARPU is still saved but not reported.
            if (this.isShownToday()) {
                AdLogger.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // compareTo ignores scale, so 1.20 and 1.2 count as unchanged and no callback
                // fires; a null loadCallback simply skips notification.
                if (divide.compareTo(this.lastArpu) != 0) {
                    AdLogger.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (loadCallback != null) {
                        loadCallback.onArpuUpdated(divide.toString());
                    }
                }
            }
            else {
                AdLogger.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            AdLogger.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // lastArpu and lastDate are updated whether or not a callback fired, so the next
            // comparison is against this result.
            this.lastArpu = divide;
            this.lastDate = this.dateFormat.format(System.currentTimeMillis());
            // The full state is rewritten on each save, keeping storage in step with the fields
            // that the constructor restores.
            String state = RevenueState.encode(this.showCount, this.accumulativeEcpm.toString(), this.lastArpu.toString(), this.lastDate);
            this.store.putString(EcpmCalculator.STATE_KEY, state);
        }
        finally {
            this.lock.writeLock().unlock();
            final long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1689759802461L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * BigDecimal.valueOf goes through Double.toString, so 0.1 becomes exactly 0.1 rather than its
     * binary expansion; the callback runs synchronously on the caller's thread.
     */
    public void dispatchValue(final double value, final ResultCallback resultCallback) {
        final long currentTimeMillis = System.currentTimeMillis();
        resultCallback.result(BigDecimal.valueOf(value));
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759802461L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    /**
     * Returns the ARPU from the most recent save, or the restored or zero value before any save;
     * it reads the field without taking the lock.
     */
    public BigDecimal getLastArpu() {
        final long currentTimeMillis = System.currentTimeMillis();
        final BigDecimal lastArpu = this.lastArpu;
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759802461L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
        return lastArpu;
    }

    /**
     * The first time no stored date is found, stores today's formatted date and reports true;
     * after that it returns true only while the stored date equals today's formatted date.
     */
    private boolean isShownToday() {
        final long currentTimeMillis = System.currentTimeMillis();
        final String string = this.store.getString(EcpmCalculator.DATE_KEY, null);
        if (TextUtils.isEmpty(string)) {
            this.store.putString(EcpmCalculator.DATE_KEY, this.dateFormat.format(System.currentTimeMillis()));
            final long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1689759802461L) {
                System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
            }
            return true;
        }
        final boolean equals = string.equals(this.dateFormat.format(System.currentTimeMillis()));
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759802461L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
        return equals;
    }

    /**
     * A null or empty date means no prior save and yields false, which makes saveRecord reset the
     * counters.
     */
    private boolean isSameDay(final String date) {
        final long currentTimeMillis = System.currentTimeMillis();
        if (TextUtils.isEmpty(date)) {
            final long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1689759802461L) {
                System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
            }
            return false;
        }
        final boolean equals = date.equals(this.dateFormat.format(System.currentTimeMillis()));
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759802461L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
        return equals;
    }

    /**
     * Reading InstanceHolder.INSTANCE triggers construction on the first call only; later calls
     * return the same object.
     */
    public static EcpmCalculator getInstance() {
        final long currentTimeMillis = System.currentTimeMillis();
        final EcpmCalculator instance = InstanceHolder.INSTANCE;
        final long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759802461L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
        return instance;
    }
}
