/*
 * Finds the device's IPv4 address for the active network, using the application context from
 * AppHelper. getIpAddress2 dispatches on the network type: mobile goes to getMobileIpAddress,
 * which scans the network interfaces, and Wi-Fi reads WifiManager's integer address and renders it
 * with formatIpAddress. Null is returned when no network is connected or its type is neither
 * mobile nor Wi-Fi.
 */
package com.syvetor.business.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class IpAddressUtil {

    // 获取WiFi或移动网络的IP地址
    public static String getIpAddress2() {
        // The ConnectivityManager is not null-checked, so a missing service throws.
        ConnectivityManager connectivityManager = ContextCompat.getSystemService(AppHelper.getApplication(), ConnectivityManager.class);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                return getMobileIpAddress();
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager wifiManager = ContextCompat.getSystemService(AppHelper.getApplication(), WifiManager.class);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // WifiInfo holds the address with the first octet in the low byte, which is the
                // order formatIpAddress expects.
                int ipAddress = wifiInfo.getIpAddress();
                return formatIpAddress(ipAddress);
            }
        }
        return null;
    }

    // 获取移动网络的IP地址
    public static String getMobileIpAddress() {
        // Checks again that the active network is connected mobile, so a direct call while on
        // Wi-Fi returns null.
        ConnectivityManager connectivityManager = ContextCompat.getSystemService(AppHelper.getApplication(), ConnectivityManager.class);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
            try {
                // Returns the first non-loopback IPv4 address in the order the system lists
                // interfaces and their addresses. IPv6 addresses are skipped, and a
                // SocketException is printed and gives null.
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                    NetworkInterface networkInterface = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            } catch (SocketException ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

    // 格式化IP地址
    public static String formatIpAddress(int ipAddress) {
        // Emits the low byte first: 0x0100A8C0 gives 192, 168, 0, 1, joined by the decoded
        // separators. Masking each shifted value with 0xFF keeps every octet in 0 to 255 despite
        // the sign-extending shift.
        return (ipAddress & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{}) + ((ipAddress >> 8) & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{})
                + ((ipAddress >> 16) & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{})
                + ((ipAddress >> 24) & 0xFF);
    }
}
