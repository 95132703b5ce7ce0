/*
 * Stand-in for the device SDK, com.topband.lib.tsmart (not served by any registry): entry point
 * of the local (TCP) link to a gateway on its own hotspot, port 10086. The gateway itself is not
 * rebuilt here; see TSmartLocal.
 */
package com.topband.lib.tsmart.interfaces;

import android.content.Context;

public class TSmartTcp {
    private static TSmartLocal local;

    private TSmartTcp() {
    }

    public static void init(Context context, String appId) {
        release();
        local = new TSmartLocal();
    }

    /** Drops any answer still pending. */
    public static void release() {
        if (local != null) {
            local.cancel();
            local = null;
        }
    }

    public static TSmartLocal getTSmartLocal() {
        if (local == null) {
            local = new TSmartLocal();
        }
        return local;
    }
}
