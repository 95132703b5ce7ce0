/*
 * Stand-in for the device SDK, com.topband.lib.tsmart (not served by any registry):
 * the callback type of IUserManager.checkToken (the app calls nothing on it).
 */
package com.topband.lib.tsmart.interfaces;

public interface HttpFormatCallback<T> {
}
