/*
 * Stand-in for the device SDK, com.topband.lib.tsmart (not served by any registry):
 * one Wi-Fi access point: its name, BSSID, auth type ("WPA", "WEP" or "OPEN"), channel, signal
 * level and, for the network a device is to join, its password.
 */
package com.topband.lib.tsmart.entity;

public class ApWifiInfo {
    private String ssid;
    private String bssid;
    private String auth;
    private int channel;
    private int rssi;
    private String pwd;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
