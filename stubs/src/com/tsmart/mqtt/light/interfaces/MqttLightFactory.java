/*
 * Stand-in for the device SDK's MQTT library, com.tsmart.mqtt.light (not served by any
 * registry): holds the one MqttLightManager. init replaces it; release disconnects it and drops
 * its callbacks.
 */
package com.tsmart.mqtt.light.interfaces;

import android.content.Context;

public class MqttLightFactory {
    private static MqttLightManager manager;

    private MqttLightFactory() {
    }

    public static void init(Context context, InitOptions options) {
        release();
        manager = new MqttLightManager(options);
    }

    public static void release() {
        if (manager != null) {
            manager.release();
            manager = null;
        }
    }

    /**
     * Never null: before init (or after release) this is a manager without options, whose
     * connects fail.
     */
    public static MqttLightManager getMqttManager() {
        if (manager == null) {
            manager = new MqttLightManager(null);
        }
        return manager;
    }
}
