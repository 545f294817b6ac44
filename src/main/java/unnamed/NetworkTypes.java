/*
 * Turns the current connection type reported by NetworkUtils into a decoded label string, timing
 * the lookup and printing the elapsed milliseconds only above a threshold.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.vipgift.StringDecoder;

public class NetworkTypes {
    /**
     * Each NetworkType constant in the switch selects its own decoded label, so callers get a
     * string per connection kind rather than the enum.
     */
    public static String getNetworkTypeName(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        String typeName = "";
        switch (networkType) {
            case NETWORK_ETHERNET:
                typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case NETWORK_WIFI:
                typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case NETWORK_4G:
                typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case NETWORK_3G:
                typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case NETWORK_2G:
                typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case NETWORK_UNKNOWN:
                typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case NETWORK_NO:
                typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            // Covers any NetworkType constant not listed above, so the initial empty value is
            // always replaced.
            default:
                typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        // Diagnostic only; the returned label is the same whether or not this prints.
        if (currentTimeMillis2 - currentTimeMillis > 1689759802607L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return typeName;
    }
}
