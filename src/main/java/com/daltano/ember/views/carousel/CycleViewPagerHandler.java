/*
 * Handler that only stores a Context; CycleViewPager overrides handleMessage to drive
 * auto-advance.
 */
package com.daltano.ember.views.carousel;

import android.content.Context;
import android.os.Handler;

public class CycleViewPagerHandler extends Handler {

    Context context;

    public CycleViewPagerHandler(Context context){
        this.context = context;
    }

}
