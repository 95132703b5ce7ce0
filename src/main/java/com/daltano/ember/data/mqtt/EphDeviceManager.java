/*
 * Keeps one shared registry of devices grouped by device UID, with lookups by UID alone or by UID
 * plus device ID. Adding a device first subscribes Home devices to their MQTT topics, then stores
 * the device unless one with the same UID and device ID is already there.
 */
package com.daltano.ember.data.mqtt;

import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.TBDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EphDeviceManager {
    //公司标识符
    public static final String COMPANY_ID = "YOUR_COMPANY_ID";
    //v2版本产品id
    public static final String V2_PRODUCT_ID = "YOUR_V2_PRODUCT_ID";
    //v3版本产品id
    public static final String V3_PRODUCT_ID = "YOUR_V3_PRODUCT_ID";
    //v4版本产品id
    public static final String V4_PRODUCT_ID = "YOUR_V4_PRODUCT_ID";


    public static EphDeviceManager getInstance() {
        if (ephDeviceManager == null) {
            synchronized (EphDeviceManager.class) {
                ephDeviceManager = new EphDeviceManager();
            }
        }
        return ephDeviceManager;
    }

    private EphDeviceManager() {

    }

    /**
     * Static, so every caller of getInstance sees the same groups.
     */
    private static Map<String, List<TBDevice>> devicesMap = new HashMap<>();
    private static EphDeviceManager ephDeviceManager;

    public List<TBDevice> getDeviceList(String id) {
        // Returns the stored list itself, or null for an unknown UID, so a caller's changes to it
        // alter the registry.
        return devicesMap.get(id);
    }

    public TBDevice getDevice(String id, String deviceId) {
        List<TBDevice> eildMoilBaseInfoList = devicesMap.get(id);
        if (eildMoilBaseInfoList != null && !eildMoilBaseInfoList.isEmpty()) {
            for (TBDevice device : eildMoilBaseInfoList) {
                // The first match wins; null comes back when the UID is unknown, its list is empty
                // or no device ID matches.
                if (device.getDeviceId().equals(deviceId)) {
                    return device;
                }

            }
        }
        return null;
    }

    public void addSubscribeDevice(TBDevice device) {
        if (device instanceof Home) {
            // Runs before the duplicate check, so re-adding a Home device still calls
            // subscribeHomeTopics.
            TBMqttManager.getInstance().subscribeHomeTopics(device);
        }
        String deviceUuid = device.getDeviceUid();
        List<TBDevice> list = devicesMap.get(deviceUuid);
        if (list == null) {
            list = new ArrayList<TBDevice>();
        } else {
            // 已订阅的设备不重复添加
            for (TBDevice mDevice : list) {
                if (mDevice.getDeviceUid().equals(deviceUuid) && mDevice.getDeviceId().equals(device.getDeviceId())) {
                    return;
                }
            }
        }
        list.add(device);
        devicesMap.put(deviceUuid, list);
    }

}
