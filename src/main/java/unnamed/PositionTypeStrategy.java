/*
 * Reports the value of each single ad whose position type is 5, with no accumulation, no stored
 * state and no attribution-time window. onAdReady passes the loader's ecpm to
 * EcpmCalculator.dispatchValue, and each value the calculator returns is forwarded unchanged, as a
 * string, through the callback. onAdStart does nothing, and AdReportManager tags these values with
 * priority 6.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

public class PositionTypeStrategy implements AdStrategy {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void onAdReady(AdLoader adLoader, final LoadCallback callback) {
        long begin = System.currentTimeMillis();
        if (adLoader == null) {
            long cost = System.currentTimeMillis() - begin;
            if (cost > 1689759802466L)
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Loaders of any other position type produce no result at all.
        if (adLoader.getPositionType() == 5) {
            // Read into a final local so the anonymous callback can capture it for logging.
            final String pId = adLoader.getPositionId();
            EcpmCalculator.getInstance().dispatchValue(adLoader.getEcpm(), new EcpmCalculator.Callback() {
                @Override
                public void onArriveValue(final BigDecimal value) {
                    dispatchEcpm(pId, callback, value);
                }
            });
        }

        long cost = System.currentTimeMillis() - begin;
        if (cost > 1689759802466L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Precondition: the callback must be non-null, since it is called without a check;
     * AdReportManager always supplies one.
     */
    private static void dispatchEcpm(String positionId, final LoadCallback callback, final BigDecimal value) {
        long begin = System.currentTimeMillis();
        LogWrapper.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
        LogWrapper.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + value.toString());
        //回调本次的值
        callback.onResult(value.toString());
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1689759802466L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAdStart(LoadCallback callback) {
        long begin = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1689759802466L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public int getPriority() {
        long begin = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1689759802466L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 6;
    }


}
