/*
 * Asks an interceptor whether a given runnable should be intercepted. The interceptor is built
 * once from the class named in the ad configuration and kept in a static field; with no runnable
 * or no usable interceptor the answer is false.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;

public class RunInterceptors {

    private static RunInterceptor<Runnable> interceptor;

    public static boolean shouldIntercept(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        if (runnable != null) {
            if (interceptor == null && AdConfig.getParams() != null && AdConfig.getParams().getRunInterceptorClass() != null) {
                try {
                    // Needs a public no-argument constructor. If creation or the cast fails, the
                    // error is swallowed and the field stays null, so the next call tries again.
                    interceptor = (RunInterceptor<Runnable>) AdConfig.getParams().getRunInterceptorClass().newInstance();
                } catch (Exception ignored) {
                }
            }
            if (interceptor != null) {
                boolean result = interceptor.interceptRun(runnable);
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1689759802475L){
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1689759802475L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
