/*
 * Stand-in for the device SDK, com.topband.lib.tsmart (not served by any registry):
 * the cloud connection, told when the user's token has changed.
 */
package com.topband.lib.tsmart.interfaces;

public interface ICloudManager {
    void onTokenUpdate();
}
