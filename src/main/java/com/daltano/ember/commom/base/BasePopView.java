/*
 * Shows a subclass-supplied layout as an overlay inside the activity's content view, without a
 * separate window. On its first call initPopShow builds a full-screen FrameLayout mask holding the
 * inflated content, lets the subclass bind it through setPopView, and then calls show unless
 * showWithInit was turned off. show attaches the mask and plays the enter animation. dismissPop
 * plays the exit animation, then removes the mask on a posted task and calls the listener's
 * onDismiss. The isShowing and dismissing flags stop repeated show or dismiss calls from stacking
 * up.
 */
package com.daltano.ember.commom.base;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.daltano.ember.common.R;
import com.daltano.ember.data.utils.AppUtils;

public abstract class BasePopView implements View.OnClickListener {
    /**
     * Duration in milliseconds of all four built-in enter and exit animations.
     */
    private final int ANIM_TIME = 320;
    protected Activity activity;

    private int popWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int popHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int animStyle = R.style.animation_for_scale_pw;
    /**
     * Gravity of the content inside the mask; initAnim also uses it to decide which animations are
     * built.
     */
    private int position = Gravity.CENTER;

    private boolean outsideTouchable = true;
    /**
     * When true the mask gets the pop_view_masker_color background, otherwise it is transparent.
     */
    private boolean isChangeBg = true;
    private boolean showWithInit = true;
    private boolean needAnim = true;
    /**
     * Set by show before attaching and cleared only by the posted removal, so isShowing() stays
     * true during the exit animation.
     */
    private boolean isShowing;
    /**
     * Set once a dismissal starts, so back presses and taps during the exit animation do not
     * restart it.
     */
    private boolean dismissing;

    private LayoutInflater inflater;
    private OperationPopListener listener;

    private ViewGroup decorView;
    private ViewGroup rootView;
    private View contentView;
    private Animation inAnim;
    private Animation outAnim;

    public BasePopView(Activity activity) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
    }

    protected abstract int getPopLayout();

    protected abstract void initView(View view);

    protected abstract void setPopView(OperationPopListener listener, Object... args);

    /**
     * Does nothing while showing or when there is no activity. The size, position, background and
     * outside-touch setters are read only inside the decorView == null block, so they take effect
     * only if called before the first call; later calls reuse the same views and only rebind
     * through setPopView.
     */
    public void initPopShow(OperationPopListener listener, Object... args) {
        if (isShowing() || activity == null) {
            return;
        }
        this.listener = listener;
        AppUtils.hideKeyboard(activity);
        if (decorView == null) {
            // Uses the activity's content frame as host, so the mask covers the content area under
            // the window decor.
            decorView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
            rootView = new FrameLayout(activity);
            // A clickable rootView consumes touches on the mask, so they do not reach the activity
            // views below.
            rootView.setClickable(true);
            rootView.setFocusable(true);
            rootView.setBackgroundColor(isChangeBg ? activity.getResources().getColor(R.color.pop_view_masker_color) : Color.TRANSPARENT);
            contentView = inflater.inflate(getPopLayout(), null);
            // Kept hidden until onAttached, so it is not seen before the enter animation starts.
            contentView.setVisibility(View.GONE);
            initView(contentView);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(popWidth, popHeight, position);
            rootView.addView(contentView, lp);
            initAnim();
            // Both back-key and outside-touch dismissal follow the single outsideTouchable flag.
            setKeyBackCancelable(outsideTouchable);
            setOutSideCancelable(outsideTouchable);
        }
        setPopView(listener,args);
        if (showWithInit) {
            show();
        }
    }

    protected BasePopView setPopWidth(int popWidth) {
        this.popWidth = popWidth;
        return this;
    }

    protected BasePopView setPopHeight(int popHeight) {
        this.popHeight = popHeight;
        return this;
    }

    protected BasePopView setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    protected BasePopView setPosition(int position) {
        this.position = position;
        return this;
    }

    public BasePopView setOutSideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    public void setChangeBg(boolean changeBg) {
        isChangeBg = changeBg;
    }

    public void setShowWithInit(boolean showWithInit) {
        this.showWithInit = showWithInit;
    }

    public void setNeedAnimation(boolean needAnimation) {
        this.needAnim = needAnimation;
    }

    /**
     * Only BOTTOM and CENTER get animations; for any other gravity both stay null, so show appears
     * without animation and dismissPop removes at once.
     */
    private void initAnim() {
        if (position == Gravity.BOTTOM) {
            inAnim = getBottomInAnimation();
            outAnim = getBottomOutAnimation();
        } else if (position == Gravity.CENTER) {
            inAnim = getCenterInAnimation();
            outAnim = getCenterOutAnimation();
        }
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        isShowing = true;
        onAttached(rootView);
        rootView.requestFocus();
    }

    /**
     * Adds the mask over the whole content frame with MATCH_PARENT in both directions, then
     * reveals the content and starts the enter animation if enabled.
     */
    private void onAttached(View view) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        decorView.addView(view, lp);
        contentView.setVisibility(View.VISIBLE);
        if (needAnim && inAnim != null) {
            contentView.startAnimation(inAnim);
        }
    }

    /**
     * Treats the pop as showing if the mask has any parent or the flag is set, so it is true from
     * show until the posted removal runs.
     */
    protected boolean isShowing() {
        return (rootView != null && rootView.getParent() != null) || isShowing;
    }

    /**
     * Ignored while a dismissal is running or before the first initPopShow. With an exit animation
     * and needAnim set, removal waits for onAnimationEnd; otherwise it is posted straight away.
     */
    public void dismissPop() {
        if (dismissing || decorView == null) {
            return;
        }
        if (outAnim != null) {
            if (needAnim) {
                outAnim.setAnimationListener(new CommonAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        super.onAnimationEnd(animation);
                        dismissImmediately();
                    }
                });
                contentView.startAnimation(outAnim);
            } else {
                dismissImmediately();
            }
        } else {
            dismissImmediately();
        }
        // dismissImmediately only posts the removal, so on the UI thread this flag is set before
        // the posted task resets it.
        dismissing = true;
    }

    private void dismissImmediately() {
        if (decorView == null) {
            return;
        }
        // Posting moves the removal out of the current animation or touch callback. The task hides
        // the content, detaches the mask, resets both flags and then calls onDismiss.
        decorView.post(new Runnable() {
            @Override
            public void run() {
                contentView.setVisibility(View.GONE);
                decorView.removeView(rootView);
                isShowing = false;
                dismissing = false;
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    /**
     * No-op AnimationListener, so the exit listener above only overrides onAnimationEnd.
     */
    private class CommonAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * Slides up from one full own height below its final place (Y offset 1f) to 0; setFillAfter
     * keeps the end state.
     */
    private Animation getBottomInAnimation() {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        animation.setFillAfter(true);
        animation.setDuration(ANIM_TIME);
        return animation;
    }

    /**
     * Reverse of the enter slide, Y offset 0 to 1f, so the content moves down by its own height
     * before removal.
     */
    private Animation getBottomOutAnimation() {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f);
        animation.setFillAfter(true);
        animation.setDuration(ANIM_TIME);
        return animation;
    }

    /**
     * Scales both axes from 0 to 1 around the content's own center (pivots 0.5, 0.5).
     */
    private Animation getCenterInAnimation() {
        Animation animation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        animation.setFillAfter(true);
        animation.setDuration(ANIM_TIME);
        return animation;
    }

    private Animation getCenterOutAnimation() {
        Animation animation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        animation.setFillAfter(true);
        animation.setDuration(ANIM_TIME);
        return animation;
    }

    /**
     * Focusable in touch mode, so rootView.requestFocus in show can take focus and receive the key
     * events the back listener needs.
     */
    private void setKeyBackCancelable(boolean cancelable) {
        if (rootView == null) {
            return;
        }
        rootView.setFocusable(cancelable);
        rootView.setFocusableInTouchMode(cancelable);
        if (cancelable) {
            rootView.setOnKeyListener(onKeyBackListener);
        } else {
            rootView.setOnKeyListener(null);
        }
    }

    private View.OnKeyListener onKeyBackListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Consumes only the back ACTION_DOWN while showing; the matching ACTION_UP and all
            // other keys return false and pass on.
            if (keyCode == KeyEvent.KEYCODE_BACK) {// to dismiss
                if (event.getAction() == KeyEvent.ACTION_DOWN && isShowing()) {
                    dismissPop();
                    return true;
                }
            }
            return false;
        }
    };

    private void setOutSideCancelable(boolean cancelable) {
        if (rootView == null) {
            return;
        }
        if (cancelable) {
            rootView.setOnTouchListener(onCancelableTouchListener);
        } else {
            rootView.setOnTouchListener(null);
        }
    }

    /**
     * Fires for any ACTION_DOWN that reaches rootView, that is a tap on the mask or on part of the
     * content that does not handle it. Returning false lets the event go on to the normal click
     * handling.
     */
    private final View.OnTouchListener onCancelableTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dismissPop();
            }
            return false;
        }
    };

    @Override
    public void onClick(View v) {
    }

    /**
     * Callback set passed to setPopView; onSure and onCancel are for subclasses to call, while
     * onDismiss is called here after removal.
     */
    private interface PopListener {
        void onSure(Object... datas);

        void onCancel();

        void onDismiss();
    }

    /**
     * Empty implementations, so callers override only the callbacks they need.
     */
    public static class OperationPopListener implements PopListener {
        @Override
        public void onSure(Object... datas) {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onDismiss() {
        }
    }
}
