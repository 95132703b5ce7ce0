/*
 * Turns each Wi-Fi scan-results broadcast into a list of ApWifiInfo entries and hands it to the
 * registered ScanWifiListCallback. For every ScanResult it copies the SSID, BSSID and signal level
 * and classifies the security from the capabilities string. From API 23 it also derives the
 * channel with frequencyToChannel. Nothing is delivered until a callback is set, and each
 * broadcast yields a new list.
 */
package com.daltano.ember.utils.appairing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.topband.lib.tsmart.entity.ApWifiInfo;
import com.topband.lib.tsmart.interfaces.ScanWifiListCallback;

import java.util.ArrayList;
import java.util.List;

public class WifiScanResultReceiver extends BroadcastReceiver {

    private ScanWifiListCallback mScanWifiListCallback;

    public void setScanWifiListCallback(ScanWifiListCallback scanWifiListCallback) {
        mScanWifiListCallback = scanWifiListCallback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())
                && wifiManager != null) {
            List<ScanResult> mScanResults = wifiManager.getScanResults();
            // A scan-results broadcast that arrives before a callback is set is dropped, not
            // buffered.
            if (mScanResults != null && mScanWifiListCallback != null) {
                List<ApWifiInfo> wifiInfoList
                        = new ArrayList<>();
                for (ScanResult result : mScanResults) {
                    ApWifiInfo info = new ApWifiInfo();
                    info.setSsid(result.SSID);
                    info.setBssid(result.BSSID);
                    if (!TextUtils.isEmpty(result.capabilities)) {
                        // WPA is tested before WEP, so any capabilities string containing WPA,
                        // including WPA2 or WPA3, counts as WPA. A string with neither token
                        // counts as OPEN.
                        if (result.capabilities.toUpperCase().contains("WPA")) {
                            info.setAuth("WPA");
                        } else if (result.capabilities.toUpperCase().contains("WEP")) {
                            info.setAuth("WEP");
                        } else {
                            info.setAuth("OPEN");
                        }
                    } else {
                        // An empty or null capabilities string defaults to WPA, not OPEN.
                        info.setAuth("WPA");
                    }

                    // The channel is derived from the frequency and is reported only from API 23,
                    // so on earlier versions the channel is left unset.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        info.setChannel(frequencyToChannel(result.frequency));
                    }

                    info.setRssi(result.level);
                    wifiInfoList.add(info);
                }
                mScanWifiListCallback.scanWifiResult(wifiInfoList);
            }
        }
    }

    /**
     * Maps a centre frequency in MHz to a Wi-Fi channel number. For example, 2437 gives (2437 -
     * 2407) / 5 = 6, 5180 gives (5180 - 5000) / 5 = 36, and 5955 gives (5955 - 5950) / 5 = 1. 2484
     * is the special case 14, and any frequency outside these ranges returns 0.
     */
    public static int frequencyToChannel(int frequency) {
        if (frequency == 2484) {
            return 14;
        } else if (frequency >= 2412 && frequency <= 2472) {
            return (frequency - 2407) / 5;
        } else if (frequency >= 5000 && frequency <= 5895) {
            return (frequency - 5000) / 5;
        } else if (frequency >= 5955 && frequency <= 7115) {
            return (frequency - 5950) / 5;
        }
        return 0;
    }


}
