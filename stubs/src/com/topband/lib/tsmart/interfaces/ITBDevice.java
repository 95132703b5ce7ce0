/*
 * Stand-in for the device SDK, com.topband.lib.tsmart (not served by any registry):
 * a device the SDK reports data points for.
 */
package com.topband.lib.tsmart.interfaces;

import com.topband.lib.itv.TBAttribute;

import java.util.List;

public interface ITBDevice {
    String getCompanyId();

    String getProductId();

    String getDeviceId();

    String getDeviceUid();

    int getDeviceType();

    String getDeviceName();

    boolean isOnline();

    void setOnline(boolean online);

    void notifyDataPointUpdate(List<TBAttribute> list);
}
