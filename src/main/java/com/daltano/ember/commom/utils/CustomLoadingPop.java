/*
 * Shows a fixed-size popup with a spinner and a text line, then turns it into a success or failure
 * result before closing it. Once the popup is showing, a caller invokes one of the loadingFinish
 * overloads. The spinner shrinks and fades out while the result icon scales in. When the spinner
 * animation ends, a delayed task on the main looper dismisses the popup and notifies the
 * OnLoadingFinishListener. The dismiss hook set in the constructor puts the spinner, icon and text
 * back into their loading state, so the same instance can be shown again.
 */
package com.daltano.ember.commom.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daltano.ember.commom.base.BasePopView;
import com.daltano.ember.commom.imllistener.CommonAnimationListener;
import com.daltano.ember.common.R;
import com.daltano.ember.data.utils.AppUtils;

/**
 * description:自定义loading PopWindow
 */
public class CustomLoadingPop extends BasePopView {

    private ImageView ivLoadingResultIcon;
    private ProgressBar pbLoadingBar;
    private TextView tvMessage;
    /**
     * Bound to the main looper, so the delayed dismiss and the listener callback run on the UI
     * thread whichever thread started the animation.
     */
    private Handler dialogHandler = new Handler(Looper.getMainLooper());
    private final int DURATION = 666;
    private AnimationSet pbHideAnimSet = new AnimationSet(true);
    private ScaleAnimation ivSaShowAnim;
    private OnLoadingFinishListener loadingFinishListener;

    public CustomLoadingPop(Activity activity) {
        super(activity);
        ScaleAnimation scaleHideAnim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaHideAnim = new AlphaAnimation(1.0f, 0.0f);
        pbHideAnimSet.addAnimation(scaleHideAnim);
        pbHideAnimSet.addAnimation(alphaHideAnim);
        // Both parts run 666 ms, from full size and opacity down to zero, scaled around the view
        // centre. Fill-after keeps the spinner at zero size after it ends, until clearAnimation in
        // the dismiss hook undoes it.
        pbHideAnimSet.setDuration(DURATION);
        pbHideAnimSet.setFillAfter(true);

        ivSaShowAnim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Starts halfway (333 ms) and lasts 333 ms, so the icon finishes growing at 666 ms, the
        // same moment the spinner finishes vanishing.
        ivSaShowAnim.setStartOffset(DURATION / 2);
        ivSaShowAnim.setDuration(DURATION / 2);

        // Timeline from a loadingFinish call: the spinner animates out from 0 to 666 ms and is set
        // invisible at 666 ms. The popup is dismissed and the listener called at about 1332 ms.
        pbHideAnimSet.setAnimationListener(new CommonAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);

                //隐藏进度条
                pbLoadingBar.setVisibility(View.INVISIBLE);
                //在显示结果后延迟若干秒隐藏弹窗
                dialogHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //隐藏弹窗
                        toDismiss();
                        if (loadingFinishListener != null) {
                            //弹窗操作完成，回调通知
                            loadingFinishListener.onLoadingFinish();
                        }
                    }
                }, DURATION);
            }
        });

        initPopShow(new OperationPopListener() {
            @Override
            public void onDismiss() {
                super.onDismiss();

                // Clearing the filled-after animation restores the spinner's scale and alpha;
                // without it the spinner would stay shrunk to nothing on the next show even though
                // marked VISIBLE.
                pbLoadingBar.clearAnimation();
                pbLoadingBar.setVisibility(View.VISIBLE);
                ivLoadingResultIcon.setVisibility(View.INVISIBLE);
                tvMessage.setText(R.string.loading_text);
            }
        });
    }

    @Override
    protected void initView(View contentView) {
        // Taken from AppUtils.loadingCanForceDismiss at the moment initView runs.
        setOutSideTouchable(AppUtils.loadingCanForceDismiss);
        setNeedAnimation(false);
        // Size is 138 x 100 dp, converted to pixels for the activity's screen density.
        setPopWidth(DensityUtil.dip2px(activity, 138.0f));
        setPopHeight(DensityUtil.dip2px(activity, 100.0f));

        pbLoadingBar = contentView.findViewById(R.id.pb_loading_icon);
        pbLoadingBar.setVisibility(View.VISIBLE);
        ivLoadingResultIcon = contentView.findViewById(R.id.iv_loading_result_icon);
        ivLoadingResultIcon.setVisibility(View.INVISIBLE);
        tvMessage = contentView.findViewById(R.id.tv_loading_text);

        setShowWithInit(false);
    }

    @Override
    protected int getPopLayout() {
        return R.layout.common_loading_dialog;
    }

    @Override
    protected void setPopView(OperationPopListener listener, Object... obj) {
    }

    public void toDismiss() {
        dismissPop();
    }

    /**
     * Only one listener is kept; a new call replaces the previous one, and null turns the callback
     * off.
     */
    public void setLoadingFinishListener(OnLoadingFinishListener loadingFinishListener) {
        this.loadingFinishListener = loadingFinishListener;
    }

    /**
     * 显示加载结果
     *
     * @param result 是否成功
     */
    public synchronized void loadingFinish(boolean result) {
        // The spinner's visibility acts as the state flag. It becomes INVISIBLE when the hide
        // animation ends and VISIBLE again on dismiss, so once a result is shown, further calls
        // return here until the popup is reset.
        if (!isShowing() || pbLoadingBar.getVisibility() != View.VISIBLE) {
            //未弹出或已显示结果，跳出该方法
            return;
        }

        //隐藏进度条
        pbLoadingBar.startAnimation(pbHideAnimSet);
        //设置结果图标
        ivLoadingResultIcon.setImageResource(result ? R.drawable.loading_success : R.drawable.loading_failure);
        ivLoadingResultIcon.setVisibility(View.VISIBLE);
        ivLoadingResultIcon.startAnimation(ivSaShowAnim);
        //设置提示文字
        tvMessage.setText(result ? R.string.loading_successfully_text : R.string.loading_failure_text);
    }

    /**
     * 显示加载结果
     *
     * @param result 是否成功
     * @param message 显示信息
     */
    public synchronized void loadingFinish(boolean result, String message) {
        // Same flow as the one-argument overload, except that the caller's message replaces the
        // fixed success or failure string.
        if (!isShowing() || pbLoadingBar.getVisibility() != View.VISIBLE) {
            //未弹出或已显示结果，跳出该方法
            return;
        }

        //隐藏进度条
        pbLoadingBar.startAnimation(pbHideAnimSet);
        //设置结果图标
        ivLoadingResultIcon.setImageResource(result ? R.drawable.loading_success : R.drawable.loading_failure);
        ivLoadingResultIcon.setVisibility(View.VISIBLE);
        ivLoadingResultIcon.startAnimation(ivSaShowAnim);
        //设置提示文字
        tvMessage.setText(message);
    }


    /**
     * 加载完成回调
     *
     */
    public interface OnLoadingFinishListener {

        /**
         * Called after toDismiss, from the main-looper handler, each time a hide animation has
         * finished.
         */
        void onLoadingFinish();
    }

}
