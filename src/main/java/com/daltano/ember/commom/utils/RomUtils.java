package com.daltano.ember.commom.utils;

import android.os.Build;

/**
 * Tells which way the status bar icons can be switched to dark on this device.
 */
public class RomUtils {
    public static final int MIUI = 1;
    public static final int FLYME = 2;
    public static final int ANDROID_NATIVE = 3;
    public static final int NA = 4;

    /**
     * MIUI (Xiaomi) and Flyme (Meizu) have their own window flags; from Android 6.0 the platform
     * flag works everywhere else; older systems have no way to do it.
     */
    public static int getLightStatausBarAvailableRomType() {
        if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return MIUI;
        }
        if (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme")) {
            return FLYME;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ANDROID_NATIVE;
        }
        return NA;
    }
}
