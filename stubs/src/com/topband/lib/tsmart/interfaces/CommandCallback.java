/*
 * Stand-in for the device SDK, com.topband.lib.tsmart (not served by any registry):
 * told how a command sent to a local device went.
 */
package com.topband.lib.tsmart.interfaces;

public interface CommandCallback {
    void onProgressMessage(ICommandReceive receive);
}
