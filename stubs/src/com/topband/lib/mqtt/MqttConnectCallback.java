/*
 * Stand-in for the device SDK's MQTT types, com.topband.lib.mqtt (not served by any registry):
 * told of connection changes; result 0 means connected, anything else a failed connect or a lost
 * connection.
 */
package com.topband.lib.mqtt;

public interface MqttConnectCallback {
    void onConnectChange(int result, String message);
}
