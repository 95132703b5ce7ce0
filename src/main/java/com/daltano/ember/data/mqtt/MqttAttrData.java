/*
 * Plain data holder, on top of BaseEntity, for an MQTT attribute message: a MAC string plus a
 * point-data string, each read and written through getters and setters.
 */
package com.daltano.ember.data.mqtt;

import com.daltano.ember.data.entity.BaseEntity;

public class MqttAttrData extends BaseEntity {
    private String mac;
    private String pointData;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getPointData() {
        return pointData;
    }

    public void setPointData(String pointData) {
        this.pointData = pointData;
    }
}
