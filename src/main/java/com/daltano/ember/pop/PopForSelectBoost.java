/*
 * Bottom pop-up that lists boost durations and can offer a cancel-all action. setPopView reads a
 * Home, an Integer that is only type-checked and a flag for showing cancel-all. It then builds the
 * option labels through DataFactory, starting from now plus 30 or 60 minutes, and attaches a new
 * adapter. Tapping an option turns its label into hours and passes that float to the listener
 * given in that call; cancel-all sends CANCEL_ALL. Any click routed to onClick closes the pop-up.
 */
package com.daltano.ember.pop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltano.ember.R;
import com.daltano.ember.adapter.AdapterForBoostPop;
import com.daltano.ember.commom.base.BasePopView;
import com.daltano.ember.commom.base.BaseRvAdapter;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.utils.DataFactory;
import com.daltano.ember.data.utils.LogUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PopForSelectBoost extends BasePopView {

    /**
     * Passed to onSure as the cancel-all value; -1 cannot match the positive durations parsed from
     * option labels.
     */
    public static final float CANCEL_ALL = -1;

    private OperationPopListener listener;
    private SelectModeViewHolder holder;
    // 数据源
    private Home home;
    private AdapterForBoostPop adapter;
    // Whether there is a 30-minute option
    // 是否有30分钟选项
    private boolean has30Minutes = false;
    private List<String> untilTimeList;
    private Context mContext;

    public PopForSelectBoost(Activity context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected int getPopLayout() {
        return R.layout.pop_for_select_boost;
    }

    @Override
    protected void initView(View view) {
        if (holder == null) {
            holder = new SelectModeViewHolder(view);
        }
        setAnimStyle(R.style.animation_for_bottom_push);
        setPopWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setPosition(Gravity.BOTTOM);
        holder.recyclerView.setOnClickListener(this);
        holder.tvCancelAll.setOnClickListener(this);

    }

    @Override
    protected void setPopView(OperationPopListener mListener, Object... args) {
        // Only the first listener is stored; it serves cancel-all, while option taps use the
        // listener passed to this particular call.
        if (this.listener == null) {
            this.listener = mListener;
        }

        // Cancel-all stays hidden when the third argument is missing or not a Boolean.
        boolean mListenFlag = false;
        try {
            // A Home in the first argument is required: home is read below, and if this cast fails
            // it keeps its earlier value.
            home = (Home) args[0];
            // 不显示boost倒计时，故只检查类型，不使用该值
            ((Integer) args[1]).intValue();
            mListenFlag = (boolean) args[2];
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }

        holder.tvCancelAll.setVisibility(mListenFlag ? View.VISIBLE : View.GONE);

        // 获取是否有30分钟的boost
        int deviceType = home.getDeviceType();
        // The 30-minute option depends on these two type codes; any other combination starts at
        // one hour.
        has30Minutes = home.getRealDeviceType() == 4 || deviceType == 2;

        untilTimeList = new ArrayList<>();
        // 获取选项时间
        if (has30Minutes) {
            // Example: 30 * 60 * 1000 = 1,800,000 ms, so the list starts half an hour from now;
            // the else branch uses 3,600,000 ms, one hour.
            untilTimeList.addAll(DataFactory.getBoostUntilTimeList(mContext, new Date(System.currentTimeMillis() + 30 * 60 * 1000), has30Minutes));
        } else {
            untilTimeList.addAll(DataFactory.getBoostUntilTimeList(mContext, new Date(System.currentTimeMillis() + 60 * 60 * 1000), has30Minutes));
        }
        // 显示列表
        adapter = new AdapterForBoostPop(mContext, untilTimeList);
        // A new adapter and layout manager are attached on every call, so the options always
        // reflect the time at which setPopView ran.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        holder.recyclerView.setAdapter(adapter);
        adapter.setOnRvItemClickListener(new BaseRvAdapter.OnRvItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mListener != null) {
                    float boostTime;
                    // Labels containing "0.5" map to half an hour. Any other label is read from
                    // the single character at index 1, so a label whose second character is 3
                    // gives 3.0f.
                    if (untilTimeList.get(position).contains("0.5")) {
                        boostTime = 0.5f;
                    } else {
                        String boostText = untilTimeList.get(position).substring(1, 2);
                        boostTime = Integer.parseInt(boostText);
                    }
                    mListener.onSure(boostTime);
                    // The pop-up closes only when a listener was passed in; otherwise the tap has
                    // no effect.
                    dismissPop();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == holder.tvCancelAll) {
            // Cancel-all reports through the stored listener, then the pop-up closes as it does
            // for any other click.
            listener.onSure(CANCEL_ALL);
        }
        dismissPop();
    }

    /**
     * Hold a view
     * 存放一个视图
     */
    private class SelectModeViewHolder {

        TextView tvTitle;
        RecyclerView recyclerView;
        TextView tvCancelAll;

        public SelectModeViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_title_for_select_mode);
            recyclerView = (RecyclerView) view.findViewById(R.id.rl_pop_for_boost);
            tvCancelAll = (TextView) view.findViewById(R.id.tv_all_for_cancel_boost);
        }
    }

}
