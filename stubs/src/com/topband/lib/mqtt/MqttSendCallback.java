/*
 * Stand-in for the device SDK's MQTT types, com.topband.lib.mqtt (not served by any registry):
 * told when a published command has gone out or failed (MqttCommand.getResult(), 0 = sent).
 */
package com.topband.lib.mqtt;

public interface MqttSendCallback {
    void onSendComplete(MqttCommand command);
}
