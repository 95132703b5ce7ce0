/*
 * Information pop-up that shows contact details and lets the user copy an email address. The email
 * text is drawn underlined to mark it as tappable. Tapping it puts its text on the system
 * clipboard and passes the same text to the listener, while OK closes the pop-up.
 */
package com.daltano.ember.pop;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BasePopView;

public class PopForNotActive extends BasePopView {

    private OperationPopListener popListener;
    private ViewHolder holder;

    public PopForNotActive(Activity activity) {
        super(activity);
    }

    @Override
    protected int getPopLayout() {
        // Outside touches are turned off, so tapping outside the pop-up does not close it.
        setOutSideTouchable(false);
        setPopWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setPopHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        return R.layout.pop_for_not_active;
    }

    @Override
    protected void initView(View view) {
        if (holder == null) {
            holder = new ViewHolder(view);
        }
        //设置email地址为下划线格式
        holder.tvEmailValue.getPaint().setFlags(holder.tvEmailValue.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Underline is added to the existing paint flags; anti-aliasing is also set explicitly.
        holder.tvEmailValue.getPaint().setAntiAlias(true);
        // The OK button and the email value both route their clicks to onClick in this class.
        holder.tvOk.setOnClickListener(this);
        holder.tvEmailValue.setOnClickListener(this);
    }

    @Override
    protected void setPopView(OperationPopListener mListener, Object... args) {
        // Each call replaces the listener; no arguments are read.
        this.popListener = mListener;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == holder.tvOk) {
            dismissPop();
        } else if (v == holder.tvEmailValue) {
            //复制文本到剪切板
            ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip has a null label and carries the email text exactly as displayed.
            ClipData data = ClipData.newPlainText(null, holder.tvEmailValue.getText());
            clipboardManager.setPrimaryClip(data);
            if (popListener != null) {
                // The pop-up stays open after copying; the listener receives the copied
                // CharSequence.
                popListener.onSure(holder.tvEmailValue.getText());
            }
        }
    }

    /**
     * Hold a view
     * 存放一个视图
     */
    private class ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        TextView tvContent2;
        TextView tvRoi;
        TextView tvUk;
        TextView tvEmail;
        TextView tvEmailValue;
        TextView tvOk;

        ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_title_for_to_not_active);
            tvContent = (TextView) view.findViewById(R.id.tv_content_for_to_not_active);
            tvContent2 = (TextView) view.findViewById(R.id.tv_content_for_to_not_active2);
            tvRoi = (TextView) view.findViewById(R.id.tv_roi_phone_for_to_not_active);
            tvUk = (TextView) view.findViewById(R.id.tv_uk_phone_for_to_not_active);
            tvEmail = (TextView) view.findViewById(R.id.tv_email_for_to_not_active);
            tvEmailValue = (TextView) view.findViewById(R.id.tv_email_value_for_to_not_active);
            tvOk = (TextView) view.findViewById(R.id.tv_ok_btn_for_to_not_active);
        }
    }

}
