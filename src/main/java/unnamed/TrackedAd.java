/*
 * Captures an ad click for install tracking: the statistics bean, its advertised package name and
 * the time the wrapper was made. Instances come only from create, whose null result for unusable
 * beans InstallTracker.add discards.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

public class TrackedAd {

    /**
     * Epoch milliseconds at creation; it becomes InstallRecord's clickTime and starts the 3-day
     * expiry.
     */
    private final long createTime;
    private final String packageName;
    /**
     * Public and final; InstallTracker reads it directly to serialize the bean into the record.
     */
    public final StatisticsAdBean bean;

    /**
     * Returns null when the bean is null or its advertised package name is null or empty, so every
     * instance carries a non-empty package name to key records on.
     */
    public static TrackedAd create(StatisticsAdBean bean) {
        long start = System.currentTimeMillis();
        TrackedAd trackedAd;
        if (bean == null) {
            trackedAd = null;
        } else if (TextUtils.isEmpty(bean.getAdAppPackageName())) {
            trackedAd = null;
        } else {
            trackedAd = new TrackedAd(bean, System.currentTimeMillis());
        }
        long cost = System.currentTimeMillis() - start;
        if(cost > 1689759802296L) System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return trackedAd;
    }

    private TrackedAd(StatisticsAdBean bean, long createTime) {
        this.createTime = createTime;
        this.packageName = bean.getAdAppPackageName();
        this.bean = bean;
    }

    public String getPackageName() {
        long start = System.currentTimeMillis();
        String result = packageName;
        long cost = System.currentTimeMillis() - start;
        if(cost > 1689759802296L) System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public long getCreateTime() {
        long start = System.currentTimeMillis();
        long result = createTime;
        long cost = System.currentTimeMillis() - start;
        if(cost > 1689759802296L) System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
}
