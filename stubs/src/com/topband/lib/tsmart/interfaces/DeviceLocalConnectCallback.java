/*
 * Stand-in for the device SDK, com.topband.lib.tsmart (not served by any registry):
 * told how a local connection to a device went.
 */
package com.topband.lib.tsmart.interfaces;

import com.topband.lib.tsmart.entity.TBLocalDevice;

public interface DeviceLocalConnectCallback {
    void onStatusChanged(TBLocalDevice device);
}
