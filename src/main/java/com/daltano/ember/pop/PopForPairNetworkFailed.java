/*
 * Information pop-up shown after pairing fails, with a remark chosen by the network type the
 * caller passes. setPopView reads an int from the first argument and picks one of two string
 * resources for it, so initView must already have bound the text view. OK closes the pop-up.
 */
package com.daltano.ember.pop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BasePopView;

public class PopForPairNetworkFailed extends BasePopView {

    private TextView tvNetworkType;
    private TextView tvOk;

    public PopForPairNetworkFailed(Activity context) {
        super(context);
    }

    @Override
    protected int getPopLayout() {
        setPopWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        return R.layout.pop_for_pair_network_failed;
    }

    @Override
    protected void initView(View view) {
        tvNetworkType = (TextView) view.findViewById(R.id.tv_remind_1_for_pair_failed);
        tvOk = (TextView) view.findViewById(R.id.tv_ok_btn_for_pair_failed);
        tvOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == tvOk) {
            dismissPop();
        }
    }

    @Override
    protected void setPopView(OperationPopListener mListener, Object... args) {
        // -1 is the fallback when the argument is missing or not an Integer; it matches neither
        // branch, so the text from the layout stays.
        int networkType = -1;

        try {
            networkType = (int) args[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        // What wireless network does the user connect to
        // 用户连接的是什么无线网
        if (networkType == 2) {
            // 5G
            tvNetworkType.setText(activity.getResources().getString(R.string.wsu_text_for_pair_failed_remind_1_5g));
        } else if (networkType == 1) {
            // 2.4G
            tvNetworkType.setText(activity.getResources().getString(R.string.wsu_text_for_pair_failed_remind_1_2_4g));
        }
    }

}
