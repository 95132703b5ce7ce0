/*
 * Stand-in for Espressif's ESP-Touch library, com.espressif.iot.esptouch (not served by any
 * registry):
 * network helpers.
 */
package com.espressif.iot.esptouch.util;

import java.io.ByteArrayOutputStream;

public class TouchNetUtil {

    private TouchNetUtil() {
    }

    /**
     * "aa:bb:cc:dd:ee:ff" to its six bytes. An unknown BSSID (null or "") gives no bytes.
     */
    public static byte[] parseBssid2bytes(String bssid) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (bssid != null) {
            for (String part : bssid.split(":")) {
                if (!part.isEmpty()) {
                    out.write(Integer.parseInt(part, 16));
                }
            }
        }
        return out.toByteArray();
    }
}
