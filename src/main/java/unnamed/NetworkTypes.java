package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.vipgift.StringDecoder;

public class NetworkTypes {
    public static String getNetworkTypeName(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        String str = "";
        switch (networkType) {
            case NETWORK_ETHERNET:
                str = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case NETWORK_WIFI:
                str = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case NETWORK_4G:
                str = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case NETWORK_3G:
                str = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case NETWORK_2G:
                str = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case NETWORK_UNKNOWN:
                str = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case NETWORK_NO:
                str = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                str = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1689759802607L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }
}
