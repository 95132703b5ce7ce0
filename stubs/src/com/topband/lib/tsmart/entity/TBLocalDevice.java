/*
 * Stand-in for the device SDK, com.topband.lib.tsmart (not served by any registry):
 * a device reached over the local network: its address and, once connected, its uid.
 */
package com.topband.lib.tsmart.entity;

public class TBLocalDevice {
    private String localIp;
    private int localPort;
    private boolean connect;
    private String uid;

    public void setLocalIp(String localIp) {
        this.localIp = localIp;
    }

    public void setLocalPort(int localPort) {
        this.localPort = localPort;
    }

    public boolean isConnect() {
        return connect;
    }

    public void setConnect(boolean connect) {
        this.connect = connect;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
