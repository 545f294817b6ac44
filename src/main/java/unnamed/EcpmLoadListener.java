/*
 * Reports the eCPM of ready ads whose position type is 6 or 4, acting as an ad load listener with
 * priority 7. onAdReady gives the loader's raw eCPM to the shared EcpmCalculator. Its callback
 * passes a BigDecimal to reportEcpm, which logs the position id and the value and forwards the
 * value's text to the load callback. onAdStart does nothing.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

public class EcpmLoadListener implements AdLoadListener {

    private static final String logTag = StringDecoder.decode(new byte[]{},new byte[]{});

    @Override
    public void onAdReady(AdLoader adLoader, LoadCallback loadCallback) {
        long c = System.currentTimeMillis();
        // A null loader returns early and the callback is never called.
        if (adLoader == null) {
            long e = System.currentTimeMillis()-c;
            if (e>1689759802467L) {
                System.out.println(e+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        int positionType = adLoader.getPositionType();
        if (positionType == 6 || positionType == 4) {
            // Reporting happens inside this lambda, which captures the loader and the callback.
            // When it runs and what value it receives depend on dispatchValue, not on this
            // listener.
            EcpmCalculator.getInstance().dispatchValue(adLoader.getEcpm(), ecpm->{
                reportEcpm (adLoader, loadCallback, ecpm);
            });
        }
        long e = System.currentTimeMillis()-c;
        if (e>1689759802467L) {
            System.out.println(e+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    private static void reportEcpm(AdLoader adLoader, LoadCallback loadCallback, BigDecimal bigDecimal) {
        long c = System.currentTimeMillis();
        String id = adLoader.getPositionId();
        LogWrapper.logDebug(logTag, StringDecoder.decode(new byte[]{},new byte[]{}) + id);
        LogWrapper.logDebug(logTag, StringDecoder.decode(new byte[]{},new byte[]{}) + bigDecimal.toString());
        // BigDecimal.toString keeps the scale and may use exponent form. For example, 12.50 gives
        // "12.50", while a value with scale -3 and unscaled value 1 gives "1E+3".
        loadCallback.accept(bigDecimal.toString());

        long e = System.currentTimeMillis()-c;
        if (e>1689759802467L) {
            System.out.println(e+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }


    @Override
    public void onAdStart(LoadCallback loadCallback) {
        long c = System.currentTimeMillis();
        long e = System.currentTimeMillis()-c;
        if (e>1689759802467L) {
            System.out.println(e+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public int getPriority() {
        long c = System.currentTimeMillis();
        long e = System.currentTimeMillis()-c;
        if (e>1689759802467L) {
            System.out.println(e+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // The other listener here, AdShowCounter, returns 5.
        return 7;
    }
}
