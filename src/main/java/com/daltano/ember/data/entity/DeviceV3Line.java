package com.daltano.ember.data.entity;

/**
 * V3 zones going online (1) or offline (0) together, as the gateway reports it on
 * upload/thermostat.
 */
public class DeviceV3Line extends BaseEntity {
    private String[] mac;
    private int online;

    public String[] getMac() {
        return mac;
    }

    public int getOnline() {
        return online;
    }
}
