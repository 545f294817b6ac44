/*
 * Converts between dp and px using the system display density, which is read once when the class
 * loads.
 */
package unnamed;

import android.content.res.Resources;

import com.syvetor.vipgift.StringDecoder;

public class DensityUtil {
    private static float density = 1.0f;
    static {
        // If system resources are unavailable, density stays at 1.0, so both conversions return
        // their input rounded.
        Resources system = Resources.getSystem();
        if (system != null) {
            density = system.getDisplayMetrics().density;
        }
    }

    public static int dpToPx(float dpValue) {
        long actualReportTime = System.currentTimeMillis();

        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 10 dp at density 2.75 is 27.5 + 0.5, which gives 28.
        int pxVal = (int) (dpValue * density + 0.5f);

        long millisDifference = System.currentTimeMillis() - actualReportTime;
        if (millisDifference > 1689759802995L) {
            System.out.println(millisDifference + StringDecoder.decode(new byte[0], new byte[0]));
        }

        return pxVal;
    }

    public static int pxToDp(float pxValue) {
        long actualReportTime = System.currentTimeMillis();

        // This is the inverse with the same rounding. For example, 28 px at density 2.75 is about
        // 10.18 + 0.5, which gives 10.
        int result = (int) (pxValue / density + 0.5f);

        long millisDifference = System.currentTimeMillis() - actualReportTime;
        if (millisDifference > 1689759802995L) {
            System.out.println(millisDifference + StringDecoder.decode(new byte[0], new byte[0]));
        }

        return result;
    }
}
