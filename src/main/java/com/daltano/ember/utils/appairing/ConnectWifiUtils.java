/*
 * Connects the phone to a named Wi-Fi network, and can bind the app process to a given network.
 * Below Android 10, connectWifi uses the WifiManager flow: it turns Wi-Fi on, then reuses a saved
 * configuration whose SSID matches (found by isExist) or adds one built by
 * createWifiConfiguration, and enables it. From Android 10 it files a NetworkRequest carrying a
 * WifiNetworkSpecifier. It keeps that request's callback in static state, so the next call or
 * releaseNetRequest can unregister it.
 */
package com.daltano.ember.utils.appairing;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.text.TextUtils;

import java.util.List;

public class ConnectWifiUtils {

    /**
     * Kept so releaseNetRequest can unregister the request. Each connectWifi call on Android 10+
     * unregisters the previous one before replacing it.
     */
    private static ConnectivityManager.NetworkCallback networkCallback;
    /**
     * Set on every connectWifi call and read only by releaseNetRequest. It holds whatever Context
     * the caller passed.
     */
    private static Context context;

    /**
     * @param context  上下文
     * @param ssid     wifi名
     * @param pwdValue wifi密码
     * @param isInter  是否只连接内网
     */
    public static void connectWifi(Context context, String ssid, String pwdValue, String encrypValue, boolean isInter) {
        ConnectWifiUtils.context = context;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // WifiConfiguration expects the SSID and passphrase wrapped in double quotes, and
            // isExist compares against this quoted form too.
            final String SSID = "\"" + ssid + "\"";// 网络SSID
            final String PASSWORD = "\"" + pwdValue + "\"";//wifi密码
            WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            openWifi(wifiManager);

            WifiConfiguration exist = isExist(wifiManager, SSID);
            if (exist == null) {
                // Passing true to enableNetwork asks the system to connect to this network and
                // disables the other saved networks.
                int netId = wifiManager.addNetwork(createWifiConfiguration(encrypValue, SSID, PASSWORD));
                wifiManager.enableNetwork(netId, true);
            } else {
                wifiManager.enableNetwork(exist.networkId, true);
            }
        } else {
            // The specifier matches this exact SSID with a WPA2 passphrase.
            WifiNetworkSpecifier specifier =
                    new WifiNetworkSpecifier.Builder()
                            .setSsid(ssid)
                            .setWpa2Passphrase(pwdValue)
                            .build();
            NetworkRequest.Builder builder = new NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED);
            // With isInter true the INTERNET capability is left off, so an access point that has
            // no internet access can still satisfy the request.
            if (!isInter) {
                builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            }
            NetworkRequest request = builder
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .setNetworkSpecifier(specifier)
                    .build();
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // This is a plain callback with no overrides. The request stays open until
            // releaseNetRequest or the next call unregisters it.
            if (connectivityManager != null && networkCallback != null) {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            }
            networkCallback = new ConnectivityManager.NetworkCallback();
            if (connectivityManager != null) {
                connectivityManager.requestNetwork(request, networkCallback);
            }
        }
    }

    /**
     * Drops the pending Android 10+ request. It does nothing before the first connectWifi call, or
     * after an earlier release, because the callback is then null.
     */
    public static void releaseNetRequest() {
        if (context != null) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null && networkCallback != null) {
                connectivityManager.unregisterNetworkCallback(networkCallback);
                networkCallback = null;
            }
        }
    }

    /**
     * 创建wifi信息
     *
     * @param encryType  加密类型
     */
    private static WifiConfiguration createWifiConfiguration(String encryType, String SSID, String PASSWORD) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = SSID;

        // An empty type or "OPEN" gives an open network, and "WPA" sets a pre-shared key. Any
        // other value, "WEP" for example, is set up as WEP with the password in key slot 0 and a
        // 40-bit group cipher.
        if (TextUtils.isEmpty(encryType)) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            switch (encryType) {
                case "WPA":
                    config.preSharedKey = PASSWORD;
                    break;
                case "OPEN":
                    config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                    break;
                default:
                    config.wepKeys[0] = PASSWORD;
                    config.wepTxKeyIndex = 0;
                    config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                    config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                    break;
            }
        }

        return config;
    }


    /**
     * 判断wifi列表是否存在轮询到的wifi
     */
    private static WifiConfiguration isExist(WifiManager wifiManager, String SSID) {
        WifiConfiguration existingConfig = null;
        // Returns the first saved configuration whose SSID equals the quoted SSID exactly. Returns
        // null when none matches or the system returns no list.
        List<WifiConfiguration> existingConfigs = wifiManager.getConfiguredNetworks();
        if (existingConfigs != null && existingConfigs.size() > 0) {
            for (WifiConfiguration existingConfigOne : existingConfigs) {
                if (existingConfigOne.SSID != null) {
                    if (existingConfigOne.SSID.equals(SSID)) {
                        existingConfig = existingConfigOne;
                        break;
                    }
                }
            }
        }
        return existingConfig;
    }


    /**
     * 如果wifi没有打开则打开
     */
    private static void openWifi(WifiManager wifiManager) {
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }

    /**
     * 用于设定在该网络下才能访问
     * 兼容 Android 6.0
     *
     * @param context 上下文
     * @param network 网络类型
     */
    public static void bindProcessToNetwork(Context context,
                                            Network network) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //23以下应用进程默认网络
            ConnectivityManager.setProcessDefaultNetwork(network);
        } else {
            //23及以上应用进程绑定网络
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                // Binds the process's later network traffic to network; passing null clears the
                // binding.
                cm.bindProcessToNetwork(network);
            }
        }
    }
}
