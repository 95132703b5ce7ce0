/*
 * Stand-in for Espressif's ESP-Touch library, com.espressif.iot.esptouch (not served by any
 * registry):
 * the outcome for one device; getBssid is the device's MAC as 12 lowercase hex digits.
 */
package com.espressif.iot.esptouch;

public interface IEsptouchResult {
    boolean isSuc();

    String getBssid();

    boolean isCancelled();
}
