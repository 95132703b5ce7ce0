/*
 * Lets the user pick one of four server environments and forwards the pick to a SelectEnvListener.
 * initView routes clicks on the four rows to this class's onClick. setPopView highlights the row
 * that matches EnvUtils.getCurrentEnv(). onClick turns the tapped row into a listener callback and
 * closes the popup. Nothing here changes the environment itself; that is left to the listener's
 * overrides.
 */
package com.daltano.ember.pop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BasePopView;
import com.daltano.ember.data.utils.EnvUtils;

/**
 * Popup for choosing the server environment.
 */

public class PopForSelectEnv extends BasePopView{
    /**
     * Set only when setPopView receives a SelectEnvListener; any other listener type leaves the
     * previous value in place.
     */
    private SelectEnvListener selectEnvListener;
    private SelectEnvViewHolder holder;
    public PopForSelectEnv(Activity context) {
        super(context);
    }

    @Override
    protected int getPopLayout() {
        return R.layout.pop_for_select_env;
    }

    @Override
    protected void initView(View anchorView) {
        if (holder==null){
            holder =  new SelectEnvViewHolder(anchorView);
        }

        setOutSideTouchable(false);
        setPopWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        holder.tvDevelop.setOnClickListener(this);
        holder.tvTest.setOnClickListener(this);
        holder.tvEuropeTest.setOnClickListener(this);
        holder.tvOfficial.setOnClickListener(this);
    }

    @Override
    protected void setPopView(OperationPopListener listener, Object... data) {
        if (listener instanceof SelectEnvListener){
            selectEnvListener = (SelectEnvListener) listener;
        }

        // All four rows are cleared first, so exactly one is selected after the switch.
        holder.tvDevelop.setSelected(false);
        holder.tvTest.setSelected(false);
        holder.tvEuropeTest.setSelected(false);
        holder.tvOfficial.setSelected(false);

        int env = EnvUtils.getCurrentEnv();
        // Codes 2, 3 and 4 select test, Europe test and official; any other code, including 1,
        // selects develop.
        switch (env){
            case 2:
                holder.tvTest.setSelected(true);
                break;
            case 3:
                holder.tvEuropeTest.setSelected(true);
                break;
            case 4:
                holder.tvOfficial.setSelected(true);
                break;
            default:
                holder.tvDevelop.setSelected(true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The popup closes after every click, even with no listener or when the view matches no
        // row.
        super.onClick(v);
        if (v==holder.tvDevelop){
            if (selectEnvListener !=null){
                selectEnvListener.onSelectedDevelop();
            }
        }else if (v==holder.tvTest){
            if (selectEnvListener !=null){
                selectEnvListener.onSelectedTest();
            }
        }else if (v==holder.tvEuropeTest){
            if (selectEnvListener !=null){
                selectEnvListener.onSelectedEuropeTest();
            }
        }else if (v==holder.tvOfficial){
            if (selectEnvListener !=null){
                selectEnvListener.onSelectedOfficial();
            }
        }
        dismissPop();
    }

    private class SelectEnvViewHolder{
        private TextView
                tvDevelop,
                tvTest,
                tvEuropeTest,
                tvOfficial;

        public SelectEnvViewHolder(View view){
            tvDevelop = view.findViewById(R.id.tv_develop_for_select_env);
            tvTest = view.findViewById(R.id.tv_test_for_select_env);
            tvEuropeTest = view.findViewById(R.id.tv_europe_test_for_select_env);
            tvOfficial = view.findViewById(R.id.tv_official_for_select_env);
        }
    }

    /**
     * The callbacks default to no-ops, so callers override only the ones they need. Extending
     * OperationPopListener lets the listener travel through setPopView's parameter.
     */
    public static class SelectEnvListener extends OperationPopListener{
        public void onSelectedDevelop(){}
        public void onSelectedTest(){}
        public void onSelectedEuropeTest(){}
        public void onSelectedOfficial(){}
    }
}
