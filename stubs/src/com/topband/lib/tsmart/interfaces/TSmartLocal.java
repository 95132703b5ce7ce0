/*
 * Stand-in for the device SDK, com.topband.lib.tsmart (not served by any registry): the local
 * link to a gateway on its own hotspot. A plain stand-in for a device that can't be reached
 * here: a connect reports a connected device whose uid is derived from the address it was given,
 * and a set-up reports success (result 0) when the device is connected and the network has a
 * name. Answers arrive on the main looper, after the call has returned.
 */
package com.topband.lib.tsmart.interfaces;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.topband.lib.tsmart.entity.ApWifiInfo;
import com.topband.lib.tsmart.entity.TBLocalDevice;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class TSmartLocal {
    private final Handler handler = new Handler(Looper.getMainLooper());

    TSmartLocal() {
    }

    /** The uid is the name-based UUID of "ip:port" without dashes (32 hex digits). */
    public void connectLocalDevice(String ip, int port, final DeviceLocalConnectCallback callback) {
        final TBLocalDevice device = new TBLocalDevice();
        device.setLocalIp(ip);
        device.setLocalPort(port);
        device.setUid(UUID.nameUUIDFromBytes((ip + ":" + port).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", ""));
        device.setConnect(true);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onStatusChanged(device);
            }
        });
    }

    public void startSetupNet(TBLocalDevice device, ApWifiInfo wifiInfo, final CommandCallback callback) {
        final int result = device != null && device.isConnect()
                && wifiInfo != null && !TextUtils.isEmpty(wifiInfo.getSsid()) ? 0 : 1;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onProgressMessage(new ICommandReceive() {
                    @Override
                    public int getResult() {
                        return result;
                    }
                });
            }
        });
    }

    void cancel() {
        handler.removeCallbacksAndMessages(null);
    }
}
