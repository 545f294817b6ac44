/*
 * Answers two connectivity questions for Android code. isNetworkAvailable asks ConnectivityManager
 * for the active network and reports whether it is available, returning false whenever the
 * context, the manager or the network info is missing. isVpnConnected delegates to
 * hasMatchingNetworkInterface, which walks the device's network interfaces and returns true at the
 * first one whose name equals either of two decoded strings.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 网络工具类
 */
public class NetworkUtils2 {
    /**
     * Check if there is any connectivity
     *
     * @param context 系统上下文
     * @return boolean
     */
    public static boolean isNetworkAvailable(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (context == null) {
            long consumeTime = System.currentTimeMillis() - currentTimeMillis;
            if (consumeTime > 1689759802796L) {
                System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // ContextCompat.getSystemService can return null for a service it cannot resolve, which
        // the next check turns into false.
        ConnectivityManager connectivityManager =
                ContextCompat.getSystemService(context, ConnectivityManager.class);
        if (connectivityManager == null) {
            long consumeTime = System.currentTimeMillis() - currentTimeMillis;
            if (consumeTime > 1689759802796L) {
                System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Reading the active network requires the ACCESS_NETWORK_STATE permission; a null result
        // means there is no default network at the moment.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null) {
            long consumeTime = System.currentTimeMillis() - currentTimeMillis;
            if (consumeTime > 1689759802796L) {
                System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // isAvailable reports that connectivity is possible, which is a weaker check than whether
        // a connection is actually established.
        boolean isAvailable = info.isAvailable();
        long consumeTime = System.currentTimeMillis() - currentTimeMillis;
        if (consumeTime > 1689759802796L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isAvailable;
    }

    // 判断是否存在指定名称的网络接口
    public static boolean hasMatchingNetworkInterface() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // Any exception while listing interfaces, such as SocketException, is printed by the
            // catch below and results in false.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Exact, case-sensitive name comparison, so names that only share a prefix do not
                // match; both strings are decoded again for every interface.
                if (networkInterface.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                        networkInterface.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
                {
                    long consumeTime = System.currentTimeMillis() - currentTimeMillis;
                    if (consumeTime > 1689759802796L) {
                        System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long consumeTime = System.currentTimeMillis() - currentTimeMillis;
        if (consumeTime > 1689759802796L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /** 是否连着 VPN：存在指定名称（VPN）的网络接口，见 {@link #hasMatchingNetworkInterface()} */
    public static boolean isVpnConnected() {
        // Reports only the interface-name match from hasMatchingNetworkInterface, not whether
        // traffic actually flows through that interface.
        return hasMatchingNetworkInterface();
    }


}
