/*
 * Wraps DensityUtil's dp and px conversions and times each call with System.currentTimeMillis.
 * When the elapsed milliseconds exceed min1, it prints them followed by StringDecoder's output to
 * standard output. The converted value is returned unchanged either way.
 */
package unnamed;

/**
 * 委托给 DensityUtil，耗时超过阈值时打印耗时
 */
public class DensityUtils {

    public static int dipToPx(float dipValue) {
        long startTime = System.currentTimeMillis();
        int result = DensityUtil.dpToPx(dipValue);
        long endTime = System.currentTimeMillis();
        // This is a wall-clock difference, so a system clock change during the call shifts it.
        long time1 = endTime - startTime;
        long min1 = 1689759802498L;
        if (time1 > min1) {
            System.out.println(time1 + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * The same timing wrapper as dipToPx, around the reverse conversion.
     */
    public static int pxToDip(float pxValue) {
        long startTime = System.currentTimeMillis();
        int result = DensityUtil.pxToDp(pxValue);
        long endTime = System.currentTimeMillis();
        long time1 = endTime - startTime;
        long min1 = 1689759802498L;
        if (time1 > min1) {
            System.out.println(time1 + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

}
