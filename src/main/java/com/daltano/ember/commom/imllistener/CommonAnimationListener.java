/*
 * Empty Animation.AnimationListener, so a subclass overrides only the callbacks it needs.
 */
package com.daltano.ember.commom.imllistener;

import android.view.animation.Animation;

public class CommonAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * Overrides here run once the animation has finished.
     */
    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
