/*
 * Provides view animation helpers that share one 666 ms duration. translationShowToast runs a
 * timed slide: a third of a duration after the call, it moves the view, and an optional second
 * view, down by the view's height plus 20 dp, and six durations later moves both back. viewShow
 * and viewHide scale a view about its centre while fading it in or out, and viewShowAndHide starts
 * both at once on two views.
 */
package com.daltano.ember.commom.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

public class AnimatorUtils {
    /**
     * Delays that follow from this value: 666 / 3 = 222 ms before the slide, and 666 * 6 = 3996 ms
     * from the start of the slide until the return.
     */
    private static final int DURATION = 600 + 66;

    public static void translationShowToast(View view, View passiveView, Handler handler) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The height is read when the runnable runs, 222 ms after the call, and the 20 dp
                // are converted to pixels by DensityUtil.
                Context context = view.getContext();
                float retreat = view.getHeight() + DensityUtil.dip2px(context, 20);
                // Both views move by the same distance, so the passive view keeps its position
                // relative to the main view.
                translationYShow(view, retreat);
                if (passiveView != null) {
                    translationYShow(passiveView, retreat);
                }
                // Posted from inside the first runnable, so the 3996 ms count from the start of
                // the slide; after the 666 ms slide ends, the view rests for about 3330 ms.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        translationYReturn(view);
                        if (passiveView != null) {
                            translationYReturn(passiveView);
                        }
                    }
                }, DURATION * 6);
            }
        }, DURATION / 3);
    }

    /**
     * 控制View在y轴上平移一定的距离，同时需要传入一个具体的平移的y轴上的距离
     *
     * @param view
     * @param translation
     */
    public static void translationYShow(View view, float translation) {
        // With one value, the animator runs from the current translationY to this absolute target,
        // so repeated calls do not add up.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", translation);
        objectAnimator.setDuration(DURATION);
        objectAnimator.start();
    }

    public static void translationYReturn(View view) {
        // Returns the view to a translationY of 0, its laid-out position.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", 0f);
        objectAnimator.setDuration(DURATION);
        objectAnimator.start();
    }


    public static void viewShow(View view) {
        // Grows from 0 to full size with the pivot at the view's own centre (0.5, 0.5).
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
// 透明度动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
// 动画集合
        AnimationSet animationSet = new AnimationSet(true);
// 向集合中添加动画
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
// 保持动画结束时的状态
        animationSet.setFillAfter(true);
// 共用的属性
        animationSet.setDuration(DURATION);
// 开始动画
        view.setVisibility(View.VISIBLE);
        // The view is made VISIBLE before the animation starts, so the fade-in is drawn.
        view.startAnimation(animationSet);
    }

    public static void viewHide(View view) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f
                , Animation.RELATIVE_TO_SELF, 0.5f
                , Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
// 动画集合
        AnimationSet animationSet = new AnimationSet(true);
// 向集合中添加动画
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
// 保持动画结束时的状态
        animationSet.setFillAfter(true);
// 共用的属性
        animationSet.setDuration(DURATION);
        // INVISIBLE, not GONE, so the view keeps its layout space after it is hidden.
        view.startAnimation(animationSet);
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * Either argument may be null; the two animations start together.
     */
    public static void viewShowAndHide(View viewShow, View viewHide) {
        if (viewShow != null) {
            viewShow(viewShow);
        }
        if (viewHide != null) {
            viewHide(viewHide);
        }
    }

}
