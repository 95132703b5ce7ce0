/*
 * Stand-in for HiFlying's SmartLink library, com.hiflying.smartlink (not served by any
 * registry):
 * a run that gives a gateway the home Wi-Fi's name and password.
 */
package com.hiflying.smartlink;

import android.content.Context;

public interface ISmartLinker {
    void setOnSmartLinkListener(OnSmartLinkListener listener);

    void setOthers(String others);

    void start(Context context, String password, String ssid);

    void stop();
}
