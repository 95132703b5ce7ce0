/*
 * Stand-in for Espressif's ESP-Touch library, com.espressif.iot.esptouch (not served by any
 * registry):
 * told of each device as it answers, on the thread running the task.
 */
package com.espressif.iot.esptouch;

public interface IEsptouchListener {
    void onEsptouchResultAdded(IEsptouchResult result);
}
