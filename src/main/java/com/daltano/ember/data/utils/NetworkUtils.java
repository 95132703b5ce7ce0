/*
 * Answers connectivity questions from Android system services: whether Wi-Fi is connected, which
 * kind of network is active, whether GPS is on, the current Wi-Fi SSID and BSSID, and an address
 * derived from the DHCP IP. Every method is static and keeps no state, fetching its service again
 * on each call. pingNetwork instead does real network I/O against two hosts, so it blocks the
 * calling thread.
 */
package com.daltano.ember.data.utils;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.Formatter;

import java.net.URL;
import java.util.List;

public class NetworkUtils {

    /**
     * Codes returned by getNetWorkInfo; NO_NET also covers a network that exists but is not
     * available.
     */
    public static final int NO_NET = -1;
    public static final int MOBILE = 0;
    public static final int WIFI = 1;
    public static final int OTHER = 2;

    /**
     *  判断网络情况 检测wifi开启情况
     *
     * @return 是否有连接
     */
    public static boolean isWifiConnect(Context context) {
        // A missing service or missing Wi-Fi info is treated as not connected.
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null == connMgr) {
            return false;
        }

        NetworkInfo nWifiInfo = connMgr
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (null == nWifiInfo) {
            return false;
        }
        return nWifiInfo.isConnected();
    }



    /**
     * 返回结果 result[0]为ssid,  result[1]为 bssid
     */
    public static String[] getWifiInfo(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String[] result = new String[]{wifiInfo.getSSID(), wifiInfo.getBSSID()};
        // On API 27 and above the SSID is taken from the saved configuration whose networkId
        // matches the current connection; if none matches, the WifiInfo value is kept.
        if (Build.VERSION.SDK_INT > 26) {
            int networkId = wifiInfo.getNetworkId();
            final List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
            if (configuredNetworks != null) {
                for (WifiConfiguration config : configuredNetworks) {
                    if (config.networkId == networkId) {
                        result[0] = config.SSID;
                    }
                }
            }
        }
        // Normalises the SSID: the unknown placeholder becomes an empty string, otherwise all
        // double quotes are stripped, so a quoted HomeNet becomes HomeNet. The BSSID is returned
        // as reported.
        if (!TextUtils.isEmpty(result[0])) {
            if ("<unknown ssid>".equals(result[0])) {
                result[0] = "";
            } else {
                result[0] = result[0].replace("\"", "");
            }
        }
        return result;
    }


    public static boolean hasOpenGps(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // False both when the location service is absent and when the GPS provider is off.
            if (gps) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取网络情况
     *
     * @return NO_NET、MOBILE、WIFI 或 OTHER
     */
    public static int getNetWorkInfo(Context context) {
        int statusCode = NO_NET;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return statusCode;
        }

        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) {
            return statusCode;
        }

        // Only an available active network moves past NO_NET; anything that is neither mobile nor
        // Wi-Fi is reported as OTHER.
        if (!info.isAvailable()) {
            return statusCode;
        }
        statusCode = OTHER;
        int type = info.getType();
        if (type == ConnectivityManager.TYPE_MOBILE) {
            statusCode = MOBILE;
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            statusCode = WIFI;
        }
        return statusCode;
    }

    /**
     * Opening and closing a stream is the whole check; the second host is tried only if the first
     * throws, and true means either one answered. This does network I/O, so it must be called off
     * the main thread.
     */
    public static boolean pingNetwork() {
        try {
            new URL("https://www.google.cn").openStream().close();
            return true;
        } catch (Exception e) {
            try {
                new URL("https://www.baidu.com").openStream().close();
                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }

    public static String getHostIp(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return "";
        }
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        String ipAddr = Formatter.formatIpAddress(dhcpInfo.ipAddress);
        String hostIp = ipAddr.substring(0, ipAddr.lastIndexOf(".")) + ".1";
        LogUtil.i("获取到的HostIp为==>" + hostIp);
        return hostIp;
    }
}
