/*
 * Bottom pop-up that cancels a boost either for one named zone or for all zones. setPopView writes
 * the zone name into the single-cancel label and hides the cancel-all option when the caller says
 * there is only one zone. Tapping an option sends SINGLE or ALL to the listener, and every click
 * closes the pop-up.
 */
package com.daltano.ember.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BasePopView;

public class PopForCancelBoost extends BasePopView {

    private OperationPopListener listener;
    private SelectModeViewHolder holder;
    // Called only for a single zone
    // 只针对单区域取消
    public static final int SINGLE = 1;
    // Cancel all
    // 全部取消
    public static final int ALL = 2;

    public PopForCancelBoost(Activity context) {
        super(context);
    }

    @Override
    protected int getPopLayout() {
        return R.layout.pop_for_cancel_boost;
    }

    @Override
    protected void initView(View view) {
        if (holder == null) {
            holder = new SelectModeViewHolder(view);
        }
        setAnimStyle(R.style.animation_for_bottom_push);
        setPopWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setPosition(Gravity.BOTTOM);
        holder.tvCancelSingle.setOnClickListener(this);
        holder.tvCancelAll.setOnClickListener(this);
    }

    @Override
    protected void setPopView(OperationPopListener mListener, Object... args) {
        // Only the first listener is kept.
        if (this.listener == null) {
            this.listener = mListener;
        }
        try {
            // Get the Zone Name
            // 获取Zone的名称
            if (args.length >= 1) {
                String zoneName = (String) args[0];
                // The zone name is inserted into a formatted string resource, so the wording comes
                // from the resource and only the name changes.
                holder.tvCancelSingle.setText(activity.getResources().getString(R.string.hp_text_for_cancel_single, zoneName));
            }
            // Not displayed if there is only one zone
            // 如果只有一个区域，则不显示
            if (args.length >= 2) {
                // Unboxing fails if the second argument is not a Boolean; the exception is printed
                // and the cancel-all visibility stays as it was.
                boolean isOnlyOne = (boolean) args[1];
                holder.tvCancelAll.setVisibility(isOnlyOne ? View.GONE : View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == holder.tvCancelSingle) {
            listener.onSure(SINGLE);
        } else if (view == holder.tvCancelAll) {
            listener.onSure(ALL);
        }
        // Any click routed here closes the pop-up, including clicks from views other than the two
        // options.
        dismissPop();
    }

    /**
     * Hold a view
     * 存放一个视图
     */
    private class SelectModeViewHolder {

        TextView tvCancelSingle;
        TextView tvCancelAll;

        public SelectModeViewHolder(View view) {
            tvCancelSingle = (TextView) view.findViewById(R.id.tv_single_for_cancel_boost);
            tvCancelAll = (TextView) view.findViewById(R.id.tv_all_for_cancel_boost);
        }
    }

}
