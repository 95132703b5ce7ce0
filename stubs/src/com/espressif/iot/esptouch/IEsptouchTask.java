/*
 * Stand-in for Espressif's ESP-Touch library, com.espressif.iot.esptouch (not served by any
 * registry):
 * a run that gives a gateway the home Wi-Fi's name and password.
 */
package com.espressif.iot.esptouch;

import java.util.List;

public interface IEsptouchTask {
    void setPackageBroadcast(boolean broadcast);

    void setEsptouchListener(IEsptouchListener listener);

    /** Blocks until the devices have answered or the task is interrupted. */
    List<IEsptouchResult> executeForResults(int expectTaskResultCount);

    void interrupt();
}
