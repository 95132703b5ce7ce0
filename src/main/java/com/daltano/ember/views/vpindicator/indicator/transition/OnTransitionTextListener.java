package com.daltano.ember.views.vpindicator.indicator.transition;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * Styles a text tab by how selected it is: from the normal colour and size (0) to the selected ones
 * (1), blended in between. Sizes are in sp.
 */
public class OnTransitionTextListener {

    private int colorNormal = 0xFF000000;
    private int colorSelected = 0xFF000000;
    private float sizeNormal = -1;
    private float sizeSelected = -1;

    public OnTransitionTextListener setColor(int colorNormal, int colorSelected) {
        this.colorNormal = colorNormal;
        this.colorSelected = colorSelected;
        return this;
    }

    public OnTransitionTextListener setSize(float sizeNormal, float sizeSelected) {
        this.sizeNormal = sizeNormal;
        this.sizeSelected = sizeSelected;
        return this;
    }

    /**
     * selectPercent: 0 not selected, 1 selected. Views that are not TextViews are left alone.
     */
    public void onTransition(View view, int position, float selectPercent) {
        if (!(view instanceof TextView)) {
            return;
        }
        TextView textView = (TextView) view;
        textView.setTextColor(blend(colorNormal, colorSelected, selectPercent));
        if (sizeNormal > 0 && sizeSelected > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeNormal + (sizeSelected - sizeNormal) * selectPercent);
        }
    }

    private static int blend(int from, int to, float fraction) {
        int a = (int) (((from >>> 24) & 0xFF) + ((((to >>> 24) & 0xFF) - ((from >>> 24) & 0xFF)) * fraction));
        int r = (int) (((from >> 16) & 0xFF) + ((((to >> 16) & 0xFF) - ((from >> 16) & 0xFF)) * fraction));
        int g = (int) (((from >> 8) & 0xFF) + ((((to >> 8) & 0xFF) - ((from >> 8) & 0xFF)) * fraction));
        int b = (int) ((from & 0xFF) + (((to & 0xFF) - (from & 0xFF)) * fraction));
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
