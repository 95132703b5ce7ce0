/*
 * DrawerLayout that rewrites both incoming measure specs to EXACTLY at their given sizes before
 * measuring, so it can be placed in a parent that measures it with AT_MOST or UNSPECIFIED.
 */
package com.daltano.ember.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

public class FixDrawerLayout extends DrawerLayout {

    public FixDrawerLayout(Context context) {
        super(context);
    }

    public FixDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST width of 1080 becomes EXACTLY 1080, so the layout fills the largest size
        // offered; an UNSPECIFIED spec keeps whatever size it carries.
        int widthMeasureSpecs = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec),MeasureSpec.EXACTLY);
        int heightMeasureSpecs = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec),MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpecs,heightMeasureSpecs);
    }

}
