/*
 * Drives an in-app notification banner inside a caller-supplied view holding a title, a message
 * and a hide button. showNew fills the banner and slides it down from above while fading it in; 3
 * seconds after that animation ends, it reveals the hide button. showExist fills and shows the
 * banner at once, with the button already visible. Tapping the button asks BaseApp to close the
 * current notification. dismissWithAnim slides the banner back up, and when that ends the first
 * entry of BaseApp.notificationList, if any, is shown next.
 */
package com.daltano.ember.commom.utils;

import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltano.ember.commom.base.BaseApp;
import com.daltano.ember.commom.imllistener.CommonAnimationListener;
import com.daltano.ember.common.R;
import com.daltano.ember.data.entity.Notification;
import com.daltano.ember.data.mqtt.TBMqttManager;
import com.daltano.ember.data.utils.AppUtils;

/**
 * description:通知弹窗辅助类
 */
public class NotificationDialog {

    /**
     * Set by both show methods and cleared only by dismiss or at the end of the hide animation;
     * while it is true, show calls are ignored.
     */
    private boolean isShowing = false;

    /**
     * Supplied by the caller; the delayed hide-button reveal is posted to it and cancelled on it.
     */
    private Handler notificationHandler;
    private View contentView;
    private NotificationViewHolder holder;
    private Notification notification;

    private AnimationSet dialogShowAnimSet;
    private AnimationSet dialogHideAnimSet;
    private AnimationSet hideBtnShowAnimSet;

    private final int DURATION = 666;

    /**
     * Posted 3000 ms after the show animation ends and removed in both dismiss paths, so a banner
     * closed early does not bring its button back.
     */
    private final Runnable showHideBtnRunnable = new Runnable() {
        @Override
        public void run() {
            holder.ivHideBtn.setVisibility(View.VISIBLE);
            holder.ivHideBtn.startAnimation(hideBtnShowAnimSet);
        }
    };


    public NotificationDialog(View contentView, Handler notificationHandler) {
        this.contentView = contentView;
        this.notificationHandler = notificationHandler;
        contentView.setVisibility(View.GONE);
        holder = new NotificationViewHolder(contentView);
        // Pads the top by the status bar height, so the banner content starts below the status
        // bar.
        holder.vStatusBarPlaceHolder.getLayoutParams().height = AppUtils.getStatusHeight(contentView.getContext());
        holder.clContent.setVisibility(View.GONE);
        holder.ivHideBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏按钮被点击，关闭通知弹窗
                BaseApp.closeNotificationDialog(notification);
                // Clears the shared flag that showNew sets; the banner itself is closed through
                // BaseApp, using the notification currently held.
                TBMqttManager.NOTIFICATION_HAS_SHOW = false;
            }
        });
        initializeAnim();
    }

    /**
     * 初始化动画
     *
     */
    private void initializeAnim() {
        dialogShowAnimSet = new AnimationSet(true);
        /*
         * 为了达到从主界面按出来的感觉，这里做了从上到下的移动
         */
        TranslateAnimation showTranslateAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        AlphaAnimation showAlphaAnim = new AlphaAnimation(0.0f, 1.0f);
        // The translation runs from -1 parent height to 0, so the banner starts fully above its
        // resting place. Both parts last 666 ms, and fill-after keeps the end state.
        dialogShowAnimSet.addAnimation(showTranslateAnim);
        dialogShowAnimSet.addAnimation(showAlphaAnim);
        dialogShowAnimSet.setDuration(DURATION);
        dialogShowAnimSet.setFillAfter(true);

        dialogHideAnimSet = new AnimationSet(true);
        /*
         * 为了达到缩小到主界面按进去的感觉，这里做了从下到上的移动
         */
        TranslateAnimation hideTranslateAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f);
        AlphaAnimation hideAlphaAnim = new AlphaAnimation(1.0f, 0.0f);
        dialogHideAnimSet.addAnimation(hideTranslateAnim);
        dialogHideAnimSet.addAnimation(hideAlphaAnim);
        dialogHideAnimSet.setDuration(DURATION);
        // Mirror of the show set: it moves from 0 to -1 parent height while fading out. Fill-after
        // keeps the banner off-screen until the end listener sets the views to GONE.
        dialogHideAnimSet.setFillAfter(true);

        // Scales and fades the hide button in, from 0 to 1.
        hideBtnShowAnimSet = new AnimationSet(true);
        ScaleAnimation hideBtnScaleAnim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation hideBtnAlphaAnim = new AlphaAnimation(0.0f, 1.0f);
        hideBtnShowAnimSet.addAnimation(hideBtnScaleAnim);
        hideBtnShowAnimSet.addAnimation(hideBtnAlphaAnim);
        hideBtnShowAnimSet.setDuration(DURATION);
        hideBtnShowAnimSet.setFillAfter(true);
        dialogShowAnimSet.setAnimationListener(new CommonAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                // If dismissWithAnim or dismiss runs within these 3 s, the posted runnable is
                // removed and the button never appears.
                notificationHandler.postDelayed(showHideBtnRunnable, 3000);
            }
        });
        dialogHideAnimSet.setAnimationListener(new CommonAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                holder.clContent.setVisibility(View.GONE);
                holder.ivHideBtn.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);

                // isShowing is cleared before showNew is called, otherwise its guard would drop
                // the queued notification. The queue entry is only read here, not removed.
                isShowing = false;
                if (!BaseApp.notificationList.isEmpty()) {
                    showNew(BaseApp.notificationList.get(0));
                }
            }
        });
    }

    /**
     * 从新通知弹出
     * @param notification 消息
     */
    public synchronized void showNew(Notification notification) {
        // A notification arriving while another is on screen is not stored here; the only
        // follow-up is the queue check at the end of the hide animation.
        if (isShowing) {
            return;
        }

        //如果存在新的消息，更新该消息
        this.notification = notification;
        holder.tvTitle.setText(notification.getTitle());
        holder.tvContent.setText(notification.getMessage());
        int type = notification.getType();
        // Types 1 and 2 get the red title bar, every other type the dark gray one.
        if (type == 1 || type == 2) {
            holder.tvTitle.setBackgroundResource(R.drawable.message_red_top_bar_12_corner);
        } else {
            holder.tvTitle.setBackgroundResource(R.drawable.message_dark_gray_top_bar_12_corner);
        }
        contentView.setVisibility(View.VISIBLE);
        holder.clContent.setVisibility(View.VISIBLE);
        // The end listener of this animation schedules the hide-button reveal.
        holder.clContent.startAnimation(dialogShowAnimSet);
        isShowing = true;

        TBMqttManager.NOTIFICATION_HAS_SHOW = true;
    }

    /**
     * 从存在的通知弹出
     * @param notification 消息
     */
    public void showExist(Notification notification) {
        if (isShowing) {
            return;
        }

        this.notification = notification;
        holder.tvTitle.setText(notification.getTitle());
        holder.tvContent.setText(notification.getMessage());
        int type = notification.getType();
        if (type == 1 || type == 2) {
            holder.tvTitle.setBackgroundResource(R.drawable.message_red_top_bar_12_corner);
        } else {
            holder.tvTitle.setBackgroundResource(R.drawable.message_dark_gray_top_bar_12_corner);
        }
        // Unlike showNew, no animation plays, the hide button is visible at once, and
        // TBMqttManager.NOTIFICATION_HAS_SHOW is left untouched.
        contentView.setVisibility(View.VISIBLE);
        holder.clContent.setVisibility(View.VISIBLE);
        holder.ivHideBtn.setVisibility(View.VISIBLE);
        isShowing = true;
    }

    /**
     * 执行隐藏动画
     *
     */
    public synchronized void dismissWithAnim() {
        // isShowing stays true until the hide animation ends, so show calls during the 666 ms
        // slide-up are ignored.
        notificationHandler.removeCallbacks(showHideBtnRunnable);
        holder.clContent.startAnimation(dialogHideAnimSet);
    }

    public void dismiss() {
        // Hides everything at once; unlike the animated path, it does not go on to the next entry
        // in BaseApp.notificationList.
        notificationHandler.removeCallbacks(showHideBtnRunnable);
        holder.clContent.setVisibility(View.GONE);
        holder.ivHideBtn.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        isShowing = false;
    }

    /**
     * 返回当前显示的通知
     *
     */
    public Notification getNotification() {
        // The last notification passed to a show method; it stays set after a dismiss.
        return notification;
    }


    /**
     * 弹窗相关的视图,通过这个绑定相关的页面元素
     */
    private class NotificationViewHolder {
        private ConstraintLayout clContent;
        private View vStatusBarPlaceHolder;
        private TextView tvTitle;
        private TextView tvContent;
        private ImageView ivHideBtn;

        /**
         * Looks up the banner's views by id once; these ids must exist in the content view given
         * to the dialog.
         */
        NotificationViewHolder(View rootView) {
            clContent = rootView.findViewById(R.id.cl_content_for_notification);
            vStatusBarPlaceHolder = rootView.findViewById(R.id.v_status_bar_place_holder_for_notification);
            tvTitle = rootView.findViewById(R.id.tv_title_for_notification);
            tvContent = rootView.findViewById(R.id.tv_content_for_notification);
            ivHideBtn = rootView.findViewById(R.id.iv_hide_btn_for_notification);
        }
    }


}
