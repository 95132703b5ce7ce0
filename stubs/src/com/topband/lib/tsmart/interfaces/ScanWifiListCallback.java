/*
 * Stand-in for the device SDK, com.topband.lib.tsmart (not served by any registry):
 * receives a Wi-Fi scan.
 */
package com.topband.lib.tsmart.interfaces;

import com.topband.lib.tsmart.entity.ApWifiInfo;

import java.util.List;

public interface ScanWifiListCallback {
    void scanWifiResult(List<ApWifiInfo> scanResults);

    void scanWifiFailed(int errCode, String message);
}
