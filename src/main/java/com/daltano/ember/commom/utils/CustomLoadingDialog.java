/*
 * A loading dialog that shows a progress bar until loadingFinish is called. The bar then shrinks
 * and fades out over 666 ms while a success or failure icon scales in during the second half, and
 * the message text changes. When the bar's animation ends, the bar is hidden, and 666 ms later the
 * dialog cancels itself and calls the optional finish listener. Cancelling puts the spinner and
 * the default text back, so the same instance can be shown again. Whether the user can cancel it
 * is read from AppUtils.loadingCanForceDismiss when it is constructed.
 */
package com.daltano.ember.commom.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daltano.ember.commom.imllistener.CommonAnimationListener;
import com.daltano.ember.common.R;
import com.daltano.ember.data.utils.AppUtils;

public class CustomLoadingDialog extends Dialog {
    private ProgressBar pbLoadingBar;
    private ImageView ivLoadingResultIcon;
    private TextView tvMessage;
    private Handler dialogHandler;
    /**
     * The icon starts at 333 ms and runs for 333 ms, so it ends together with the bar's 666 ms
     * fade; from loadingFinish to dismissal takes about 666 + 666 = 1332 ms.
     */
    private final int DURATION = 666;
    private ScaleAnimation ivSaShowAnim;
    private AnimationSet pbHideAnimSet;
    private OnLoadingFinishListener loadingFinishListener;

    public CustomLoadingDialog(Context context, int theme) {
        super(context, theme);
        // Bound to the main looper, so the delayed dismissal runs on the UI thread whichever
        // thread built the dialog.
        dialogHandler = new Handler(Looper.getMainLooper());
        pbHideAnimSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1.0f, 0.0f, 1.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // 透明度动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        pbHideAnimSet.addAnimation(scaleAnimation);
        pbHideAnimSet.addAnimation(alphaAnimation);
        pbHideAnimSet.setDuration(DURATION);
        // fillAfter keeps the bar at its shrunk, transparent final frame until it is hidden just
        // below.
        pbHideAnimSet.setFillAfter(true);

        ivSaShowAnim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // DURATION / 2 = 333 ms of delay before the icon starts to grow.
        ivSaShowAnim.setStartOffset(DURATION / 2);
        ivSaShowAnim.setDuration(DURATION / 2);

        pbHideAnimSet.setAnimationListener(new CommonAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                // Once the bar is INVISIBLE, any further loadingFinish call is ignored until
                // onCancel makes the bar visible again.
                pbLoadingBar.setVisibility(View.INVISIBLE);
                // Closes the dialog one full duration after the result is shown, and calls the
                // listener only after cancel has been requested.
                dialogHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toDismiss();
                        if (loadingFinishListener != null) {
                            loadingFinishListener.onLoadingFinish();
                        }
                    }
                }, DURATION);
            }
        });
        // Runs after the animations are built; the flag is read only here, so later changes to it
        // do not affect this instance.
        initDialog(context, AppUtils.loadingCanForceDismiss);
    }

    private void initDialog(Context context, boolean canForceDismiss) {
        setContentView(R.layout.common_loading_dialog);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        setCancelable(canForceDismiss);
        setCanceledOnTouchOutside(canForceDismiss);
        pbLoadingBar = findViewById(R.id.pb_loading_icon);
        ivLoadingResultIcon = findViewById(R.id.iv_loading_result_icon);
        tvMessage = findViewById(R.id.tv_loading_text);
        // Starting state: spinner shown, result icon hidden.
        pbLoadingBar.setVisibility(View.VISIBLE);
        ivLoadingResultIcon.setVisibility(View.INVISIBLE);
        // Runs on every cancel, including the one from toDismiss, so the next show starts from the
        // spinner and the default text.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                pbLoadingBar.setVisibility(View.VISIBLE);
                ivLoadingResultIcon.setVisibility(View.INVISIBLE);
                tvMessage.setText(R.string.loading_text);
            }
        });
    }

    /**
     * Uses cancel rather than dismiss so the reset in the cancel listener runs.
     */
    public void toDismiss() {
        cancel();
    }

    public void setLoadingFinishListener(OnLoadingFinishListener loadingFinishListener) {
        this.loadingFinishListener = loadingFinishListener;
    }

    /**
     * Does nothing unless the dialog is showing and the spinner is still visible, so a call before
     * show, after cancel, or while a finish is already running has no effect; the same animation
     * objects are reused on every call.
     */
    public synchronized void loadingFinish(boolean loadingResult) {
        if (isShowing() && pbLoadingBar.getVisibility() == View.VISIBLE) {
            pbLoadingBar.startAnimation(pbHideAnimSet);
            ivLoadingResultIcon.setImageResource(loadingResult ? R.drawable.loading_success : R.drawable.loading_failure);
            ivLoadingResultIcon.setVisibility(View.VISIBLE);
            ivLoadingResultIcon.startAnimation(ivSaShowAnim);
            tvMessage.setText(loadingResult ? R.string.loading_successfully_text : R.string.loading_failure_text);
        }
    }

    /**
     * Same sequence as the overload above, but shows the caller's text in place of the preset
     * success or failure string.
     */
    public synchronized void loadingFinish(boolean loadingResult, String msg) {
        if (isShowing() && pbLoadingBar.getVisibility() == View.VISIBLE) {
            pbLoadingBar.startAnimation(pbHideAnimSet);
            ivLoadingResultIcon.setImageResource(loadingResult ? R.drawable.loading_success : R.drawable.loading_failure);
            ivLoadingResultIcon.setVisibility(View.VISIBLE);
            ivLoadingResultIcon.startAnimation(ivSaShowAnim);
            tvMessage.setText(msg);
        }
    }

    /**
     * Called once for each finish sequence, after the automatic cancel is requested.
     */
    public interface OnLoadingFinishListener {
        void onLoadingFinish();
    }
}
