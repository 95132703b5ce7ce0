/*
 * A reminder popup with a title, a message and one or two buttons. Callers configure it by
 * chaining the setters, and initView applies those values to the inflated views. setPopView can
 * then override them from positional arguments and registers the listener. A click on cancel or
 * sure notifies the listener, and the popup is then dismissed.
 */
package com.daltano.ember.commom.base;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltano.ember.common.R;

public class PopForCommonRemind extends BasePopView {
    private OperationPopListener listener;
    private ViewHolder holder;
    private String title = "";
    private String content = "";
    private String cancelText = "";
    /**
     * A color of 0 keeps the layout's own text color; initView applies only nonzero colors.
     */
    private int cancelTextColor = 0;
    private String sureText = "";
    private int sureTextColor = 0;
    /**
     * Defaults to one button: the cancel button and divider are hidden, and the sure button takes
     * the single-button background.
     */
    private boolean isSingleBtn = true;
    public PopForCommonRemind(Activity context) {
        super(context);
    }

    @Override
    protected int getPopLayout() {
        return R.layout.pop_for_common_remind;
    }

    @Override
    protected void initView(View popView) {
        // The holder is built only once, so repeated initView calls reuse the same view
        // references.
        if (null == holder) {
            holder = new ViewHolder(popView);
        }
        holder.tvCancel.setOnClickListener(this);
        holder.tvSure.setOnClickListener(this);

        setPopWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        holder.tvTitle.setText(title);
        holder.tvContent.setText(content);
        holder.tvCancel.setText(cancelText);
        if (cancelTextColor != 0) {
            holder.tvCancel.setTextColor(cancelTextColor);
        }
        holder.tvSure.setText(sureText);

        if (sureTextColor != 0) {
            holder.tvSure.setTextColor(sureTextColor);
        }

        // The same branch is repeated in setPopView for the flag argument; the button backgrounds
        // change together with cancel's visibility.
        if (isSingleBtn) {
            holder.tvCancel.setVisibility(View.GONE);
            holder.vBtnDivider.setVisibility(View.GONE);
            holder.tvSure.setBackgroundResource(R.drawable.selector_for_buttom_12_corner_item);
        } else {
            holder.tvCancel.setVisibility(View.VISIBLE);
            holder.vBtnDivider.setVisibility(View.VISIBLE);
            holder.tvCancel.setBackgroundResource(R.drawable.selector_for_bottom_left_12_corner_item);
            holder.tvSure.setBackgroundResource(R.drawable.selector_for_bottom_right_12_corner_item);
        }
    }

    /**
     * Arguments by position: title, content, sure text, cancel text, single-button flag. An empty
     * title or content, or a null text or flag, leaves the current value. Example: (listener,
     * "Delete?", "", "OK") sets the title and sure text and keeps the content.
     */
    @Override
    protected void setPopView(OperationPopListener listener, Object... t) {
        this.listener = listener;
        // The listener is stored before this block. A ClassCastException from a wrongly typed
        // argument, or a NullPointerException if holder was not built yet, is printed and skips
        // only the later positions.
        try {
            if (t.length >= 1) {
                String title = (String) t[0];
                if (!TextUtils.isEmpty(title)) {
                    holder.tvTitle.setText(title);
                }
            }
            if (t.length >= 2) {
                String content = (String) t[1];
                if (!TextUtils.isEmpty(content)) {
                    holder.tvContent.setText(content);
                }
            }
            if (t.length >= 3) {
                String sureText = (String) t[2];
                if (null != sureText) {
                    holder.tvSure.setText(sureText);
                }
            }

            if (t.length >= 4) {
                String cancelText = (String) t[3];
                if (null != cancelText) {
                    holder.tvCancel.setText(cancelText);
                }
            }

            if (t.length >= 5) {
                Boolean isSingleBtn = (Boolean) t[4];
                if (null != isSingleBtn) {
                    if (isSingleBtn) {
                        holder.tvCancel.setVisibility(View.GONE);
                        holder.vBtnDivider.setVisibility(View.GONE);
                        holder.tvSure.setBackgroundResource(R.drawable.selector_for_buttom_12_corner_item);
                    } else {
                        holder.tvCancel.setVisibility(View.VISIBLE);
                        holder.vBtnDivider.setVisibility(View.VISIBLE);
                        holder.tvCancel.setBackgroundResource(R.drawable.selector_for_bottom_left_12_corner_item);
                        holder.tvSure.setBackgroundResource(R.drawable.selector_for_bottom_right_12_corner_item);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Callbacks run before dismissPop, and a click on any other view still dismisses the
        // popup.
        if (v == holder.tvCancel) {
            if (null != listener) {
                listener.onCancel();
            }
        } else if (v == holder.tvSure) {
            if (null != listener) {
                listener.onSure();
            }
        }

        dismissPop();
    }

    /**
     * Looks up the five views by id from the popup layout, once per holder.
     */
    private class ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        TextView tvCancel;
        TextView tvSure;
        View vBtnDivider;

        ViewHolder(View rootView) {
            tvTitle = rootView.findViewById(R.id.tv_title_for_common_remind);
            tvContent = rootView.findViewById(R.id.tv_remind_content_for_common_remind);
            tvCancel = rootView.findViewById(R.id.tv_cancel_btn_for_common_remind);
            tvSure = rootView.findViewById(R.id.tv_sure_btn_for_common_remind);
            vBtnDivider = rootView.findViewById(R.id.v_divider_2_for_common_remind);
        }
    }

    /**
     * The setters return this for chaining and only store values; these take effect when initView
     * runs.
     */
    public PopForCommonRemind setTitle(String title) {
        this.title = title;
        return this;
    }

    public PopForCommonRemind setContent(String content) {
        this.content = content;
        return this;
    }

    public PopForCommonRemind setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public PopForCommonRemind setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
        return this;
    }

    public PopForCommonRemind setSureText(String sureText) {
        this.sureText = sureText;
        return this;
    }

    public PopForCommonRemind setSureTextColor(int sureTextColor) {
        this.sureTextColor = sureTextColor;
        return this;
    }

    public PopForCommonRemind setSingleBtn(boolean singleBtn) {
        isSingleBtn = singleBtn;
        return this;
    }
}
