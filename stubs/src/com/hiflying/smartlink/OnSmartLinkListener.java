/*
 * Stand-in for HiFlying's SmartLink library, com.hiflying.smartlink (not served by any
 * registry):
 * told, on the main looper, of each gateway linked, then of the run's end or time-out.
 */
package com.hiflying.smartlink;

public interface OnSmartLinkListener {
    void onLinked(SmartLinkedModule module);

    void onCompleted();

    void onTimeOut();
}
