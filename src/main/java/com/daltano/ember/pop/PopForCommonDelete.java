/*
 * Confirmation pop-up for destructive actions, with a title, a reminder text, an action button and
 * a cancel button. Text, colors and the blinking flag are first stored through chainable setters
 * and only copied onto the views in initView. setPopView can then override the title and reminder
 * with positional arguments. initPopShow starts the action button's blinking, the button stays
 * disabled while it blinks, and dismissPop stops it. The action button calls onSure and closes the
 * pop-up; cancel only closes it.
 */
package com.daltano.ember.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BasePopView;
import com.daltano.ember.views.widget.TwinklingView;

public class PopForCommonDelete extends BasePopView {

    private BottomPopViewHolder holder;
    private OperationPopListener popListener;

    /**
     * These values are read only in initView, so setters called after the views are built do not
     * change what is shown.
     */
    private String remindContent = "";
    private String btnText = "";
    private String title = "";
    /**
     * -1 marks a color as not set; while it is -1, the layout's own color stays.
     */
    private int btnTextColor = -1;
    private int cancelTextColor = -1;
    private boolean twinkleOpen = false;

    public PopForCommonDelete(Activity activity) {
        super(activity);
    }

    @Override
    protected int getPopLayout() {
        setPopWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        return R.layout.pop_for_cmmon_delete_remind;
    }

    @Override
    protected void initView(View view) {
        if (holder == null) {
            holder = new BottomPopViewHolder(view);
        }
        holder.tvRemindContent.setText(remindContent);
        holder.tvTitle.setText(title);
        // Duration and interval are passed to TwinklingView as they are; whether blinking happens
        // at all is governed by twinkleOpen.
        holder.tvOperationBtn.setTwinkleDuration(3000);
        holder.tvOperationBtn.setTwinkleIntervalTime(100);
        holder.tvOperationBtn.setTwinkleOpen(twinkleOpen);
        // An empty btnText keeps the label defined in the layout.
        if (!TextUtils.isEmpty(btnText)) {
            holder.tvOperationBtn.setText(btnText);
        }
        holder.tvOperationBtn.setStatusChangeListener(new TwinklingView.TwinkleStatusChangeListener() {
            @Override
            public void onStatusChange(boolean isTwinkling) {
                // The button cannot be pressed while it blinks, so the action is only available
                // once blinking ends.
                holder.tvOperationBtn.setEnabled(!isTwinkling);
            }
        });
        if (btnTextColor != -1) {
            holder.tvOperationBtn.setTextColor(btnTextColor);
        }
        if (cancelTextColor != -1) {
            holder.tvCancel.setTextColor(cancelTextColor);
        }
        holder.tvCancel.setOnClickListener(this);
        holder.tvOperationBtn.setOnClickListener(this);
    }

    @Override
    protected void setPopView(OperationPopListener mListener, Object... args) {
        // Unlike most of these pop-ups, this one replaces the listener on every call.
        this.popListener = mListener;
        try {
            if (args.length >= 1) {
                // Empty arguments leave the values set by initView in place.
                String title = (String) args[0];
                if (!TextUtils.isEmpty(title)) {
                    holder.tvTitle.setText(title);
                }
            }

            if (args.length >= 2) {
                String remindContent = (String) args[1];
                if (!TextUtils.isEmpty(remindContent)) {
                    holder.tvRemindContent.setText(remindContent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initPopShow(OperationPopListener listener, Object... args) {
        super.initPopShow(listener, args);
        // Start flashing
        // 开始闪烁
        holder.tvOperationBtn.startTwinkle();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == holder.tvCancel) {
            dismissPop();
        } else if (v == holder.tvOperationBtn) {
            if (popListener != null) {
                popListener.onSure();
            }
            // The pop-up closes even when no listener was set.
            dismissPop();
        }
    }

    @Override
    public void dismissPop() {
        super.dismissPop();
        // Overriding dismissPop makes every close path, both cancel and the action button, stop
        // the blinking.
        holder.tvOperationBtn.stopTwinkle();
    }

    /**
     * Set title content
     * 设置标题内容
     */
    public PopForCommonDelete setTitle(String title) {
        // Setters return this so they can be chained before the pop-up is shown.
        this.title = title;
        return this;
    }

    /**
     * Set the content in the pop-up prompt box
     * 设置pop提示框中的内容
     */
    public PopForCommonDelete setRemindContent(String remindContent) {
        this.remindContent = remindContent;
        return this;
    }

    /**
     * Set the button text content
     * 设置按钮文本内容
     */
    public PopForCommonDelete setBtnText(String btnText) {
        this.btnText = btnText;
        return this;
    }

    /**
     * Set button's text color
     * 设置按钮的字体颜色
     */
    public PopForCommonDelete setBtnTextColor(int btnTextColor) {
        this.btnTextColor = btnTextColor;
        return this;
    }

    /**
     * Set cancel button's text color
     * 设置取消按钮的字体颜色
     */
    public PopForCommonDelete setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
        return this;
    }

    /**
     * Set flashing
     * 设置闪烁
     */
    public PopForCommonDelete setTwinkleOpen(boolean twinkleOpen) {
        this.twinkleOpen = twinkleOpen;
        return this;
    }

    /**
     * Hold a view
     * 存放一个视图
     */
    private class BottomPopViewHolder {
        TextView tvTitle;
        TextView tvRemindContent;
        TwinklingView tvOperationBtn;
        TextView tvCancel;

        BottomPopViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_title_for_common_delete);
            tvRemindContent = (TextView) view.findViewById(R.id.tv_remind_content_for_common_delete);
            tvOperationBtn = (TwinklingView) view.findViewById(R.id.tv_sure_btn_for_common_delete);
            tvCancel = (TextView) view.findViewById(R.id.tv_cancel_btn_for_common_delete);
        }
    }

}
