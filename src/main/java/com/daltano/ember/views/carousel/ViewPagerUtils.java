/*
 * Changes how long a ViewPager's page-change animation lasts by using reflection to swap its
 * private mScroller field for a ViewPagerScroller with a fixed duration in milliseconds.
 */
package com.daltano.ember.views.carousel;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class ViewPagerUtils {
    /***
     * 设置viewpager切换时的滑动时长
     */
    public static void smoothForViewPager(Context context, ViewPager viewPager, int time){
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            ViewPagerScroller scroller = new ViewPagerScroller(context,new DecelerateInterpolator());
            scroller.setmScrollDuration(time);
            field.set(viewPager, scroller);
        } catch (Exception e) {
            // If the field is missing or inaccessible, the error is printed and the pager keeps
            // its own scroller.
            e.printStackTrace();
        }
    }
}
