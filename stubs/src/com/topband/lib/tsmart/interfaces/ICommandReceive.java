/*
 * Stand-in for the device SDK, com.topband.lib.tsmart (not served by any registry):
 * a local device's answer to a command; result 0 means ok.
 */
package com.topband.lib.tsmart.interfaces;

public interface ICommandReceive {
    int getResult();
}
