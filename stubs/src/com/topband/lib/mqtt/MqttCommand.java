/*
 * Stand-in for the device SDK's MQTT types, com.topband.lib.mqtt (not served by any registry):
 * one message to publish and, once it is done, its result (0 = sent).
 */
package com.topband.lib.mqtt;

public class MqttCommand {
    private boolean ack;
    private String topic;
    private int qos;
    private boolean retained;
    private String serial;
    private byte[] payload;
    private MqttSendCallback callback;
    private int result;

    public void setAck(boolean ack) {
        this.ack = ack;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public int getQos() {
        return qos;
    }

    public void setQos(int qos) {
        this.qos = qos;
    }

    public boolean isRetained() {
        return retained;
    }

    public void setRetained(boolean retained) {
        this.retained = retained;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public void setCallback(MqttSendCallback callback) {
        this.callback = callback;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
