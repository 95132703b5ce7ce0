/*
 * Static helpers that style an Activity's system bars: dark or light status bar icons, a hidden
 * navigation bar, and a transparent or restored navigation bar. setLightStatusBar asks RomUtils
 * for the ROM type and picks a branch. The MIUI and Flyme branches set vendor window flags via
 * reflection and print any failure without rethrowing. Other ROMs go through StatusBarCompat. The
 * navigation bar helpers branch on API level: 19–20 use the translucent flag and 21+ set the bar
 * colour.
 */
package com.daltano.ember.commom.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusNavigationBarUtils {
    public static void setLightStatusBar(Activity activity, boolean lightStatusBar) {
        // Type 1 and 2 pick the vendor branches; every other value, including unknown ROMs, falls
        // to the platform path.
        int type = RomUtils.getLightStatausBarAvailableRomType();
        switch (type) {
            case 1: // MIUI
                setMIUILightStatusBar(activity, lightStatusBar);
                break;
            case 2: // Flyme
                setFlymeLightStatusBar(activity, lightStatusBar);
                break;
            default:
                setAndroidNativeLightStatusBar(activity, lightStatusBar);
                break;
        }
    }

    /**
     * Reads the MIUI dark-mode flag value, then calls setExtraFlags with that flag or 0 as the
     * value and the flag itself as the second argument. If the classes or method are absent, the
     * exception is printed and the bar is left unchanged.
     */
    private static void setMIUILightStatusBar(Activity activity, boolean darkmode) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets or clears the Flyme dark-icon bit in the hidden meizuFlags field. It then reapplies the
     * attributes, because changing the field alone does not update the window.
     */
    private static void setFlymeLightStatusBar(Activity activity, boolean dark) {
        if (activity != null) {
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                activity.getWindow().setAttributes(lp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        // The status bar is made translucent before the icon colour is switched, on both branches.
        StatusBarCompat.translucentStatusBar(activity, true);
        if (dark) {
            StatusBarCompat.changeToLightStatusBar(activity);
        } else {
            StatusBarCompat.cancelLightStatusBar(activity);
        }
    }

    /**
     * 隐藏虚拟按键
     */
    public static void hideVirtualNavigationBar(Activity activity) {
        // 获取属性
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        //将SYSTEM_UI_FLAG_HIDE_NAVIGATION置位
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        //重新设置
        activity.getWindow().setAttributes(params);
    }

    /**
     * 透明导航栏
     */
    public static void transparentNavigationBar(Activity activity) {
        // API 19–20 have no navigation bar colour setter, so the translucent flag is used; on 21+
        // the colour is set to transparent.
        if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
            // 透明导航栏
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 恢复导航栏状态
     */
    public static void restoreNavigationBar(Activity activity) {
        // On 21+ the bar is set to white rather than to whatever colour it had before
        // transparentNavigationBar.
        if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
            //清除透明导航栏
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 21) {
            //清除透明导航栏
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //恢复导航栏默认颜色
            activity.getWindow().setNavigationBarColor(Color.WHITE);
        }
    }
}
