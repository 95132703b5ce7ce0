package com.daltano.ember.commom.utils;

import android.content.Context;

/**
 * Converts dp to pixels and reads the screen size, both from the context's display metrics.
 */
public class DensityUtil {

    /**
     * Rounds to the nearest pixel: 90 dp at density 2.75 gives 247.5 + 0.5, truncated to 248.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The width in pixels of the current display, as the context's resources see it.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
