package com.daltano.ember.data.mqtt;

import com.daltano.ember.data.entity.BaseEntity;

/**
 * The "common" part of an MQTT message: when it was sent (timestamp in ms), its serial, the
 * device it is about (productId, uid), the user sending it and, in a gateway's removal notice,
 * the gateway's id.
 */
public class MqttCommon extends BaseEntity {
    private long timestamp;
    private int serial;
    private String productId;
    private String uid;
    private String userId;
    private String gatewayId;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGatewayId() {
        return gatewayId;
    }
}
