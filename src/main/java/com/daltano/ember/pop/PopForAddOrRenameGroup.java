/*
 * Bottom pop-up where the user types a group name, whether creating a new group or renaming one.
 * initView binds the views, shows the soft keyboard and registers a keyboard listener that
 * stretches the inner layout by the keyboard height and shrinks it back when the keyboard hides.
 * setPopView then fills in the title, optional content line, confirm label and prefilled name from
 * positional String arguments. Confirm passes the typed text to the listener without closing the
 * pop-up, while back hides the keyboard and closes it. setPopView and onClick read the holder that
 * initView creates, so initView must run first.
 */
package com.daltano.ember.pop;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BasePopView;
import com.daltano.ember.commom.utils.SoftKeyBoardListener;
import com.daltano.ember.views.widget.InputEditText;

public class PopForAddOrRenameGroup extends BasePopView {

    /**
     * Kept as its own field because the keyboard helpers and the SoftKeyBoardListener registration
     * both need this Activity as their Context.
     */
    private Activity activity;
    private OperationPopListener listener;
    /**
     * Layout height measured when the keyboard appears; keyBoardHide restores exactly this value,
     * so it stays 0 until the first show.
     */
    private int scrollRealHeight = 0;
    private SelectModeViewHolder holder;

    public PopForAddOrRenameGroup(Activity context) {
        super(context);
        this.activity = context;
    }

    @Override
    protected int getPopLayout() {
        return R.layout.pop_for_add_or_rename_group;
    }

    @Override
    protected void initView(View view) {
        // The holder is built only once, so later initView calls reuse the same view references.
        if (holder == null) {
            holder = new SelectModeViewHolder(view);
        }
        setAnimStyle(R.style.animation_for_bottom_push);
        setPopWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutSideTouchable(false);
        setPosition(Gravity.BOTTOM);
        holder.tvBack.setOnClickListener(this);
        holder.tvConfirm.setOnClickListener(this);
        // Focus and the keyboard request happen as soon as the views are bound, so the user can
        // type right away.
        showKeyboard(activity);
        SoftKeyBoardListener.setListener(activity, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            // Example: a layout 400 px tall and a 700 px keyboard give a height of 1100, which
            // keeps the input visible above the keyboard; the measured 400 is remembered for
            // keyBoardHide.
            @Override
            public void keyBoardShow(int height) {
                //得到当前LinearLayout的实际高度
                scrollRealHeight = holder.layout.getHeight();
                //当前的布局参数
                ViewGroup.LayoutParams params = holder.layout.getLayoutParams();
                //修改当前LinearLayout的布局参数，从而改变当前layout高度
                params.height = scrollRealHeight + height;
                //重新设置layout高度
                holder.layout.setLayoutParams(params);
            }

            // Restores the height captured on the last show rather than measuring again, so shows
            // and hides must alternate for the layout to return to its first size.
            @Override
            public void keyBoardHide(int height) {
                //当前的布局参数
                ViewGroup.LayoutParams params = holder.layout.getLayoutParams();
                //修改布局参数
                params.height = scrollRealHeight;
                //重新设置layout高度
                holder.layout.setLayoutParams(params);
            }
        });
    }

    /**
     * Show keyboard
     * 展示键盘
     */
    public void showKeyboard(Context context) {
        // Does nothing if the edit field is missing from the layout or no context is given;
        // SHOW_IMPLICIT makes this an implicit request, which the system may decline.
        if (holder.editText != null && context != null) {
            holder.editText.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(holder.editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Hide keyboard
     * 隐藏键盘
     */
    public void hideKeyboard(Context context) {
        if (holder.editText != null && context != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hiding is tied to the edit field's window token, so it only takes effect while that
            // field is attached to a window; flag 0 adds no extra hide conditions.
            inputMethodManager.hideSoftInputFromWindow(holder.editText.getWindowToken(), 0);
        }
    }

    @Override
    protected void setPopView(OperationPopListener mListener, Object... args) {
        // Only the first listener is kept; a later call with a different listener does not replace
        // it.
        if (this.listener == null) {
            this.listener = mListener;
        }
        // Arguments are positional: title, content, confirm label, group name. Each is applied
        // only if present. A non-String value throws ClassCastException here; it is printed and
        // the remaining arguments are skipped.
        try {

            if (args.length >= 1) {
                String title = (String) args[0];
                if (!TextUtils.isEmpty(title)) {
                    holder.tvTitle.setText(title);
                }
            }

            if (args.length >= 2) {
                String content = (String) args[1];
                if (!TextUtils.isEmpty(content)) {
                    // The content line is made visible only when text is supplied; otherwise it
                    // keeps the visibility set in the layout.
                    holder.tvContent.setVisibility(View.VISIBLE);
                    holder.tvContent.setText(content);
                }
            }

            if (args.length >= 3) {
                String confirmName = (String) args[2];
                if (!TextUtils.isEmpty(confirmName)) {
                    holder.tvConfirm.setText(confirmName);
                }
            }

            if (args.length >= 4) {
                String groupName = (String) args[3];
                // The group name is set even when empty, and the cursor moves to its end, for
                // example to index 7 for "Kitchen".
                holder.editText.setText(groupName);
                holder.editText.setSelection(holder.editText.getText().length());
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == holder.tvBack) {
            hideKeyboard(activity);
            dismissPop();
        } else if (view == holder.tvConfirm) {
            if (listener != null) {
                // Confirm does not close the pop-up; the listener receives the raw text, which may
                // be empty, and decides what happens next.
                listener.onSure(holder.editText.getText().toString());
            }
        }
    }

    /**
     * Hold a view
     * 存放一个视图
     */
    private class SelectModeViewHolder {

        TextView tvTitle;
        TextView tvContent;
        LinearLayout layout;
        InputEditText editText;
        TextView tvConfirm;
        TextView tvBack;


        public SelectModeViewHolder(View view) {
            layout = (LinearLayout) view.findViewById(R.id.ll_for_create_group);
            editText = (InputEditText) view.findViewById(R.id.et_group_name_for_create_group);
            tvConfirm = (TextView) view.findViewById(R.id.tv_create_group_confirm);
            tvBack = (TextView) view.findViewById(R.id.tv_create_group_back);
            tvTitle = (TextView) view.findViewById(R.id.tv_title_for_tv_create_group);
            tvContent = (TextView) view.findViewById(R.id.tv_pop_content);
        }
    }

}
