/*
 * Stand-in for Espressif's ESP-Touch library, com.espressif.iot.esptouch (not served by any
 * registry):
 * text to bytes.
 */
package com.espressif.iot.esptouch.util;

import java.nio.charset.StandardCharsets;

public class ByteUtil {

    private ByteUtil() {
    }

    /** The UTF-8 bytes of the text. */
    public static byte[] getBytesByString(String string) {
        return string.getBytes(StandardCharsets.UTF_8);
    }
}
