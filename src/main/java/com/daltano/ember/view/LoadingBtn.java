/*
 * A RelativeLayout button that stacks a full-size TextView, a centred ProgressBar and a centred
 * result ImageView, and animates between them. startLoading shrinks and fades the text, scales in
 * the spinner and blocks touches on the given activity's window. loadingSuccess or loadingFailure
 * then shrinks the spinner away and scales in the result icon. The spinner's hide-animation
 * listener, after a short delay, reports the outcome to the listener, restores the text if asked
 * and unblocks touches. isLoading gates the result calls, and the animation objects are built once
 * and reused on every run.
 */
package com.daltano.ember.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltano.ember.R;
import com.daltano.ember.data.utils.AppUtils;

/**
 * 带加载动画的按钮：
 * ① 开始加载后文字隐藏，出现ProgressBar动画表示正在操作中。
 * ② 加载成功显示成功图标，失败显示失败图标。
 * <p>
 * 注意：
 * 1、需要在耗费时间的操作完成后手动调用{@code loadingSuccess(boolean needRestore)}或{@code loadingFailure()}来结束加载。
 * 2、加载期间窗口不接受触摸，结束后恢复。
 */
public class LoadingBtn extends RelativeLayout {

    private OnLoadingFinishListener loadingFinishListener;
    private ProgressBar pbLoading;
    private TextView tvText;
    private ImageView ivLoadingResultIcon;
    private int loadingSize = 0;
    private Drawable loadingDrawable, loadingSuccessDrawable, loadingFailureDrawable;
    private String text = "";
    private int textSize = 15;
    private int textColor = 0xFF333333;
    private boolean needBold = false;

    /**
     * Length in ms of every hide and show set. It also sets the post-hide delay of 600 - 240 = 360
     * ms.
     */
    private final long ANIM_DURATION = 600;

    private boolean needRestore = false;
    private boolean isLoadingSuccessfully = false;
    private boolean isLoading = false;

    /**
     * Bound to the main looper, so the delayed finish runs on the UI thread whatever thread a
     * result call came from.
     */
    private Handler loadingHandler = new Handler(Looper.getMainLooper());

    private AnimationSet tvHideAnimSet, pbHideAnimSet, tvShowAnimSet, ivHideAnimSet;
    private ScaleAnimation pbSaShowAnim;

    /**
     * Stays -1 when the attribute is absent, and initViews applies it only when greater than 0.
     */
    private int btnBackgroundRes;

    /**
     * Stored by startLoading and used to set and clear the window's not-touchable flag. When it is
     * null, touch blocking is skipped.
     */
    private Activity activity;

    public LoadingBtn(Context context) {
        this(context, null, 0);
    }

    public LoadingBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Attributes are read only when both context and attrs are non-null, otherwise the field
     * defaults stay. Animations and views are built afterwards because initViews uses the values
     * read here.
     */
    private void init(Context context, AttributeSet attrs) {
        if (context != null && attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LoadingBtn);
            // Attributes are fetched by position in the LoadingBtn styleable array, so these
            // indices must follow that array's order.
            loadingSize = ta.getDimensionPixelSize(3, 0);
            loadingDrawable = ta.getDrawable(1);
            loadingSuccessDrawable = ta.getDrawable(4);
            loadingFailureDrawable = ta.getDrawable(2);
            btnBackgroundRes = ta.getResourceId(0, -1);
            text = ta.getString(5);
            // When attrs is given without a size attribute, textSize keeps the 15 default. Text
            // becomes null when no text attribute is set.
            textSize = ta.getDimensionPixelSize(8, textSize);
            textColor = ta.getColor(6, 0xFF333333);
            needBold = ta.getBoolean(7, false);
            ta.recycle();
        }
        initAnim();
        initViews(context);
    }

    /**
     * The text hide and show sets are left empty here because their scale depends on the measured
     * width, and startLoading fills them.
     */
    private void initAnim() {
        tvHideAnimSet = new AnimationSet(true);
        tvShowAnimSet = new AnimationSet(true);
        // Scales from 0 to 1 about the centre after a 300 ms offset, so it ends at 600 ms, when
        // the text hide finishes. Both the spinner and the result icon use this one instance.
        pbSaShowAnim = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pbSaShowAnim.setStartOffset(300);
        pbSaShowAnim.setDuration(300);
        // Scales from full size to zero. It is combined with a fade so the spinner shrinks and
        // vanishes together.
        ScaleAnimation pbAlphaHideAnim = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation pbScaleHideAnim = new AlphaAnimation(1, 0);
        pbHideAnimSet = new AnimationSet(true);
        pbHideAnimSet.addAnimation(pbAlphaHideAnim);
        pbHideAnimSet.addAnimation(pbScaleHideAnim);
        pbHideAnimSet.setDuration(ANIM_DURATION);
        // Fill-after holds the spinner at zero scale and transparent until the listener marks it
        // invisible.
        pbHideAnimSet.setFillAfter(true);

        ScaleAnimation ivAlphaHideAnim = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation ivScaleHideAnim = new AlphaAnimation(1, 0);
        ivHideAnimSet = new AnimationSet(true);
        ivHideAnimSet.addAnimation(ivAlphaHideAnim);
        ivHideAnimSet.addAnimation(ivScaleHideAnim);
        ivHideAnimSet.setDuration(ANIM_DURATION);
        ivHideAnimSet.setFillAfter(true);

        // The button is disabled as soon as the text starts hiding. The text is only made
        // invisible after the animation ends, so it is drawn while it shrinks.
        tvHideAnimSet.setAnimationListener(new LoadingAnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvText.setVisibility(INVISIBLE);
            }

        });
        // When the spinner finishes hiding (600 ms after a result call), the rest waits another
        // 360 ms, so the listener hears about it about 960 ms after the call. The listener is told
        // first, the text is restored only if needRestore is set, and touches are unblocked last.
        pbHideAnimSet.setAnimationListener(new LoadingAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                pbLoading.setVisibility(INVISIBLE);
                loadingHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingFinishListener != null) {
                            loadingFinishListener.onLoadingFinish(isLoadingSuccessfully);
                        }
                        if (needRestore) {
                            loadingFinish();
                        }
                        restoreTouch();
                    }
                }, ANIM_DURATION - 240);
            }
        });
        // Reached only through loadingFinish. It re-enables the button and signals onBtnRestore
        // once the text is fully back.
        tvShowAnimSet.setAnimationListener(new LoadingAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                setEnabled(true);
                if (loadingFinishListener != null) {
                    loadingFinishListener.onBtnRestore();
                }
            }
        });
    }


    /**
     * Adding order sets drawing order: text at the bottom, then the spinner, with the result icon
     * on top. With no size attribute, loadingSize is 0 and the spinner and icon get zero size.
     */
    private void initViews(Context context) {
        tvText = new TextView(context);
        tvText.setGravity(Gravity.CENTER);
        tvText.setText(text);
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tvText.setTextColor(textColor);
        tvText.getPaint().setFakeBoldText(needBold);
        if (btnBackgroundRes > 0) {
            tvText.setBackgroundResource(btnBackgroundRes);
        }
        LayoutParams tvParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LayoutParams pbParams = new LayoutParams(loadingSize, loadingSize);
        pbParams.addRule(CENTER_IN_PARENT);
        LayoutParams ivParams = new LayoutParams(loadingSize, loadingSize);
        ivParams.addRule(CENTER_IN_PARENT);

        pbLoading = new ProgressBar(context);
        ivLoadingResultIcon = new ImageView(context);
        addView(tvText, tvParams);
        addView(pbLoading, pbParams);
        addView(ivLoadingResultIcon, ivParams);
        if (loadingDrawable != null) {
            pbLoading.setIndeterminateDrawable(loadingDrawable);
        }

        pbLoading.setVisibility(INVISIBLE);
        ivLoadingResultIcon.setVisibility(INVISIBLE);
    }


    /**
     * Both the field and the view are updated, so getText matches what is shown even if set during
     * loading.
     */
    public void setText(String text) {
        this.text = text;
        tvText.setText(text);
    }

    public String getText() {
        return text;
    }

    /**
     * This relies on the view already being measured, since widthScale divides by
     * getMeasuredWidth.
     */
    public synchronized void startLoading(Activity activity) {
        this.activity = activity;
        isLoading = true;

        AppUtils.hideKeyboard(activity);
        // Shrink the text towards a square inscribed in the loading circle
        final float widthScale = (float) (loadingSize / Math.sqrt(2) / getMeasuredWidth());
        final float heightScale = (float) (1 / Math.sqrt(2));
        ScaleAnimation tvScaleHideAnim = new ScaleAnimation(1, widthScale, 1, heightScale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation tvAlphaHideAnim = new AlphaAnimation(1, 0);
        // The sets are reused across runs, so old animations are cleared before adding ones that
        // match the current width.
        tvHideAnimSet.getAnimations().clear();
        tvHideAnimSet.addAnimation(tvScaleHideAnim);
        tvHideAnimSet.addAnimation(tvAlphaHideAnim);
        tvHideAnimSet.setDuration(ANIM_DURATION);
        tvHideAnimSet.setFillAfter(true);

        // This mirrors the hide scale exactly, so loadingFinish returns the text from the same
        // shrunken size to full size.
        ScaleAnimation tvScaleShowAnim = new ScaleAnimation(widthScale, 1, heightScale, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation tvAlphaShowAnim = new AlphaAnimation(0, 1);
        tvShowAnimSet.getAnimations().clear();
        tvShowAnimSet.addAnimation(tvScaleShowAnim);
        tvShowAnimSet.addAnimation(tvAlphaShowAnim);
        tvShowAnimSet.setDuration(ANIM_DURATION);
        tvShowAnimSet.setFillAfter(true);

        tvText.startAnimation(tvHideAnimSet);
        pbLoading.setVisibility(VISIBLE);
        pbLoading.startAnimation(pbSaShowAnim);
        // The window ignores all touches until restoreTouch runs at the end of the spinner-hide
        // path.
        notTouch();
    }

    /**
     * 失败
     */
    public synchronized void loadingFailure() {
        // Calls before startLoading, or after loadingFinish has cleared isLoading, do nothing.
        if (!isLoading) {
            return;
        }
        // This hide animation's end listener drives the rest of the sequence: notification,
        // optional restore and touch unblocking.
        pbLoading.startAnimation(pbHideAnimSet);
        if (loadingFailureDrawable != null) {
            ivLoadingResultIcon.setImageDrawable(loadingFailureDrawable);
        }
        ivLoadingResultIcon.setVisibility(VISIBLE);
        // The 300 ms offset of the shared show animation makes the icon grow while the spinner
        // shrinks.
        ivLoadingResultIcon.startAnimation(pbSaShowAnim);
        // A failure always restores the button, unlike success, where the caller decides.
        needRestore = true;
        isLoadingSuccessfully = false;
    }

    /**
     * 成功
     *
     * @param needRestore 结果动画结束后是否恢复按钮
     */
    public synchronized void loadingSuccess(boolean needRestore) {
        if (!isLoading) {
            return;
        }
        pbLoading.startAnimation(pbHideAnimSet);
        if (loadingSuccessDrawable != null) {
            ivLoadingResultIcon.setImageDrawable(loadingSuccessDrawable);
        }
        ivLoadingResultIcon.setVisibility(VISIBLE);
        ivLoadingResultIcon.startAnimation(pbSaShowAnim);
        // With false, the result icon stays and isLoading remains true, since only loadingFinish
        // clears it.
        this.needRestore = needRestore;
        isLoadingSuccessfully = true;
    }

    /**
     * This method should called when "needRestore = true"
     */
    private void loadingFinish() {
        ivLoadingResultIcon.startAnimation(ivHideAnimSet);
        tvText.setVisibility(VISIBLE);
        tvText.startAnimation(tvShowAnimSet);
        pbLoading.setVisibility(INVISIBLE);
        ivLoadingResultIcon.setVisibility(INVISIBLE);
        isLoading = false;
    }

    public void setLoadingFinishListener(OnLoadingFinishListener loadingFinishListener) {
        this.loadingFinishListener = loadingFinishListener;
    }

    /**
     * A no-op adapter, so each listener above overrides only the callbacks it needs.
     */
    private class LoadingAnimationListener implements Animation.AnimationListener {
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

    private void notTouch() {
        if (activity == null) {
            return;
        }
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    private void restoreTouch() {
        if (activity == null) {
            return;
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * onLoadingFinish fires after the result animation with the outcome. onBtnRestore fires only
     * when the text has fully reappeared.
     */
    public interface OnLoadingFinishListener {
        void onBtnRestore();

        void onLoadingFinish(boolean isSuccess);
    }

}
