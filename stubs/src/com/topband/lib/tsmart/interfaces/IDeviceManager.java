/*
 * Stand-in for the device SDK, com.topband.lib.tsmart (not served by any registry):
 * the SDK's device manager, handed to an IUserManager (the app calls nothing on it).
 */
package com.topband.lib.tsmart.interfaces;

public interface IDeviceManager {
}
