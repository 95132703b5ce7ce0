package com.daltano.ember.commom.base;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.daltano.ember.common.R;
import com.daltano.ember.data.utils.AppUtils;

/**
 * Popup shown in its own window (a PopupWindow) over the activity, which is dimmed while it shows.
 * The setters take effect when called before the first initPopShow (for example from initView),
 * because the window is built only once.
 */
public abstract class BasePopWindow implements View.OnClickListener {
    /**
     * Alpha of the activity window while the popup shows.
     */
    private static final float DIM_ALPHA = 0.5f;
    protected Activity activity;

    private int popWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int popHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int animStyle = R.style.animation_for_scale_pw;
    private int position = Gravity.CENTER;
    private boolean outsideTouchable = true;

    private LayoutInflater inflater;
    private OperationPopListener listener;

    private PopupWindow popupWindow;
    private View contentView;

    public BasePopWindow(Activity activity) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
    }

    protected abstract int getPopLayout();

    protected abstract void initView(View view);

    protected abstract void setPopView(OperationPopListener listener, Object... args);

    /**
     * Builds the window on the first call only, then rebinds data through setPopView and shows it.
     * Does nothing while already showing or when there is no activity.
     */
    public void initPopShow(OperationPopListener listener, Object... args) {
        if (isShowing() || activity == null) {
            return;
        }
        this.listener = listener;
        AppUtils.hideKeyboard(activity);
        if (popupWindow == null) {
            contentView = inflater.inflate(getPopLayout(), null);
            initView(contentView);
            // Focusable, so the back key closes the popup; outside touches close it only when
            // outsideTouchable is set, otherwise they are held back from the activity.
            popupWindow = new PopupWindow(contentView, popWidth, popHeight, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(outsideTouchable);
            popupWindow.setAnimationStyle(animStyle);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setActivityAlpha(1f);
                    if (BasePopWindow.this.listener != null) {
                        BasePopWindow.this.listener.onDismiss();
                    }
                }
            });
        }
        // Runs after initView, so views found there can be filled here.
        setPopView(listener, args);
        show();
    }

    protected BasePopWindow setPopWidth(int popWidth) {
        this.popWidth = popWidth;
        return this;
    }

    protected BasePopWindow setPopHeight(int popHeight) {
        this.popHeight = popHeight;
        return this;
    }

    /**
     * A window animation style (android:windowEnterAnimation / windowExitAnimation).
     */
    protected BasePopWindow setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    /**
     * A Gravity value: where in the activity window the popup sits.
     */
    protected BasePopWindow setPosition(int position) {
        this.position = position;
        return this;
    }

    public BasePopWindow setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    private void show() {
        if (isShowing() || activity.isFinishing()) {
            return;
        }
        setActivityAlpha(DIM_ALPHA);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), position, 0, 0);
    }

    protected boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * Closes the popup with its exit animation; listener.onDismiss follows.
     */
    public void dismissPop() {
        if (isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void setActivityAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
    }

    private interface PopListener {
        void onSure(Object... datas);

        void onCancel();

        void onDismiss();
    }

    /**
     * Empty defaults; override only the callbacks needed.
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
