/*
 * Watches Wi-Fi broadcasts and tells a listener when the phone joins the SSID set by
 * setDeviceWifiSsid, or when authentication fails. Network-state broadcasts go through
 * wifiConnected, which reads the current connection and matches its name with checkWifiName.
 * Supplicant broadcasts report authentication errors. The isConnected flag stops onConnected from
 * firing twice in a row, and setDeviceWifiSsid resets it for a new target.
 */
package com.daltano.ember.utils.appairing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.daltano.ember.data.utils.LogUtil;

import java.util.List;

public class WifiConnectReceiver extends BroadcastReceiver {
    private String ssid = "";
    private boolean isConnected = false;
    /**
     * True means the network name must equal ssid; false means the name only has to contain ssid.
     */
    private boolean isFullName = true;
    private ConnectedListener mConnectedListener;

    public interface ConnectedListener {
        void onConnected(String ssid);

        void onPasswordError();
    }

    /**
     * Only the first listener is kept, and later calls are ignored.
     */
    public void setConnectedListener(ConnectedListener connectedListener) {
        if (mConnectedListener == null) {
            mConnectedListener = connectedListener;
        }
    }

    public void setDeviceWifiSsid(String ssid, boolean isFullName) {
        this.ssid = ssid;
        this.isFullName = isFullName;
        isConnected = false;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            NetworkInfo networkInfo = intent
                    .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (NetworkInfo.State.CONNECTED.equals(networkInfo.getState())) {
                if (wifiConnected(context)) {
                    if (mConnectedListener != null && !isConnected) {
                        isConnected = true;
                        mConnectedListener.onConnected(ssid);
                        return;
                    }
                }
                // Reached when the check fails, or when the flag was already set. So a second
                // CONNECTED broadcast clears the flag, and a third would notify again.
                isConnected = false;
            } else {
                isConnected = false;
            }
        } else if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // -1 is the fallback when the broadcast carries no error extra, so only an explicit
            // authentication error reaches onPasswordError.
            if (intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1)
                    == WifiManager.ERROR_AUTHENTICATING) {
                if (mConnectedListener != null) {
                    isConnected = false;
                    mConnectedListener.onPasswordError();
                }
            }
        }
    }

    /*sp wifi 判断是否wifi已连接*/
    private boolean wifiConnected(Context context) {
        boolean isVerification = false;
        String wifiName = "";

        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return false;
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // The name starts from the connection info with quotes stripped. It is then replaced by
        // the saved configuration with the same networkId, and the last such entry wins.
        wifiName = wifiInfo.getSSID().replaceAll("\"", "");
        int networkId = wifiInfo.getNetworkId();
        List<WifiConfiguration> existingConfigs = wifiManager.getConfiguredNetworks();
        if (existingConfigs != null) {
            for (WifiConfiguration existingConfig : existingConfigs) {
                if (existingConfig.networkId == networkId) {
                    wifiName = existingConfig.SSID.replaceAll("\"", "");
                }
            }
        }

        LogUtil.i("onReceive:WifiConnectReceiver连接到网络" + wifiName
                + ";ip-->" + wifiInfo.getIpAddress());
        // A zero IP address means none has been assigned yet, so the link does not count as
        // connected.
        if (checkWifiName(wifiName) && wifiInfo.getIpAddress() != 0) {
            isVerification = true;
        }
        return isVerification;
    }

    private boolean checkWifiName(String name) {
        if (isFullName) {
            return !TextUtils.isEmpty(name) && name.equals(ssid);
        } else {
            // Partial matching is a substring test, so ssid "Device" matches a network named
            // "Device_01".
            return !TextUtils.isEmpty(name) && name.contains(ssid);
        }
    }
}
