/*
 * Stand-in for the device SDK's MQTT types, com.topband.lib.mqtt (not served by any registry):
 * hands out message serial numbers, counting up from 1.
 */
package com.topband.lib.mqtt.utils;

public class MqttSerialManager {
    private static final MqttSerialManager INSTANCE = new MqttSerialManager();
    private int serial = 0;

    private MqttSerialManager() {
    }

    public static MqttSerialManager getInstance() {
        return INSTANCE;
    }

    public synchronized int getSerial() {
        return ++serial;
    }
}
