/*
 * Stand-in for the device SDK's MQTT types, com.topband.lib.mqtt (not served by any registry):
 * gets each message that arrives on a subscribed topic.
 */
package com.topband.lib.mqtt;

public interface MqttReceiveCallback {
    void onMqttReceive(String topic, byte[] data);
}
