/*
 * Stand-in for HiFlying's SmartLink library, com.hiflying.smartlink (not served by any
 * registry):
 * a gateway that has taken the Wi-Fi settings; its MAC is 12 uppercase hex digits.
 */
package com.hiflying.smartlink;

public class SmartLinkedModule {
    private final String mac;

    public SmartLinkedModule(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }
}
