/*
 * Stand-in for the device SDK, com.topband.lib.tsmart (not served by any registry):
 * what the app tells the SDK about the signed-in user.
 */
package com.topband.lib.tsmart.interfaces;

public interface IUserManager {
    String getUserId();

    String getPhone();

    String getEmail();

    String getToken();

    void checkToken(HttpFormatCallback<String> callback);

    boolean hasLogin();

    void setCloudManager(ICloudManager manager);

    void setDeviceManager(IDeviceManager manager);
}
