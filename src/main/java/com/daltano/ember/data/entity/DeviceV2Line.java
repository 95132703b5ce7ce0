package com.daltano.ember.data.entity;

/**
 * A V2 zone going online (1) or offline (0), as the gateway reports it on upload/thermostat.
 */
public class DeviceV2Line extends BaseEntity {
    private String mac;
    private int online;

    public String getMac() {
        return mac;
    }

    public int getOnline() {
        return online;
    }
}
