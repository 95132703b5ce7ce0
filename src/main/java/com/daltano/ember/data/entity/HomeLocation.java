/*
 * Carries a home's address in both directions: the address parts are read back for display, and
 * all fields can be filled through setters before the address is saved.
 */
package com.daltano.ember.data.entity;

/**
 * A home's address (homes/localtionInfo, homes/saveLocaltion). lat and log hold the coordinates
 * as text, or null when none are known.
 */
public class HomeLocation extends BaseEntity {
    /**
     * Names the home the address belongs to; it has no getter, so it is only ever set.
     */
    private String gateWayId;
    private String address;
    private String city;
    private String province;
    private String country;
    private String lat;
    private String log;

    public void setGateWayId(String gateWayId) {
        this.gateWayId = gateWayId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Like setLog, takes the coordinate as text; neither lat nor log can be read back from this
     * class.
     */
    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLog(String log) {
        this.log = log;
    }
}
