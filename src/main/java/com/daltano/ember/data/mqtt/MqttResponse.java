/*
 * Pairs the common header of an MQTT message (MqttCommon) with its payload, whose type T is fixed
 * by the code that builds or parses the message.
 */
package com.daltano.ember.data.mqtt;

import com.daltano.ember.data.entity.BaseEntity;

/**
 * One MQTT message body, {"common":{...},"data":...}. toString() gives this JSON.
 */
public class MqttResponse<T> extends BaseEntity {
    private MqttCommon common;
    private T data;

    public MqttCommon getCommon() {
        return common;
    }

    public void setCommon(MqttCommon common) {
        this.common = common;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
