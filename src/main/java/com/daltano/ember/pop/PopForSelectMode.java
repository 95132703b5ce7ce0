/*
 * Bottom popup for choosing an operating mode for a Home, with two row sets chosen by device type.
 * Types 1 and 3 show auto, all day, on and off; type 2 shows auto, manual and off. setPopView
 * reads the home, the current mode value and an init flag, sets the title and visible rows, and
 * highlights the current mode. onClick highlights the tapped row, sends a mode code through onSure
 * and closes the popup. homeType and systemType persist between calls and decide both the visible
 * rows and the codes that are sent.
 */
package com.daltano.ember.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BasePopView;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.utils.AttributeUtils;
import com.daltano.ember.data.utils.LogUtil;

public class PopForSelectMode extends BasePopView {
    private SelectModeViewHolder holder;
    private OperationPopListener listener;
    /**
     * Defaults of type 1 and "EMBER-PS" stay in effect until setPopView reads a Home successfully.
     */
    private int homeType =1;
    private String systemType= "EMBER-PS";

    public PopForSelectMode(Activity activity) {
        super(activity);
    }

    @Override
    protected void initView(View anchorView) {
        if (holder==null){
            holder = new  SelectModeViewHolder(anchorView);
        }

        setAnimStyle(R.style.animation_for_bottom_push);
        setPopWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setPosition(Gravity.BOTTOM);
        holder.tvAuto.setOnClickListener(this);
        holder.tvManual.setOnClickListener(this);
        holder.tvAllDay.setOnClickListener(this);
        holder.tvOn.setOnClickListener(this);
        holder.tvOff.setOnClickListener(this);
    }

    @Override
    protected void setPopView(OperationPopListener listener, Object... data) {
        //参数1，类型，参数2，模式值，参数3，是否初始化状态
        if (this.listener==null){
            // The first non-null listener is kept and later ones are ignored.
            this.listener = listener;
        }

        // The try block reads its values in order, so a failure partway keeps what was already
        // read. For example, data holding only a Home updates homeType and systemType but leaves
        // modeValue at 3 and isInit false.
        int modeValue = 3;
        boolean isInit = false;
        try {
           homeType = ((Home)data[0]).getDeviceType();
           systemType = ((Home)data[0]).getSysTemType();
           modeValue = (int) data[1];
           isInit = (boolean) data[2];
        }catch (Exception e){
            LogUtil.e(e.getMessage());
        }

        // A type other than 1, 2 or 3 leaves the title and row visibility as they were.
        if (homeType ==1||homeType ==3){
            holder.tvTitle.setText(R.string.hp_text_for_programmer_mode);
            holder.tvManual.setVisibility(View.GONE);
            holder.tvAllDay.setVisibility(View.VISIBLE);
            holder.tvOn.setVisibility(View.VISIBLE);

            holder.vManualDivider.setVisibility(View.GONE);
            holder.vAllDayDivider.setVisibility(View.VISIBLE);
            holder.vOnDivider.setVisibility(View.VISIBLE);

        }else if (homeType ==2){

            if (systemType.equals("EMBER-RS")){
                holder.tvTitle.setText(R.string.hp_text_for_programmer_mode_rs);
            }else {
                holder.tvTitle.setText(R.string.hp_text_for_programmer_mode_ts);
            }

            holder.tvManual.setVisibility(View.VISIBLE);
            holder.tvAllDay.setVisibility(View.GONE);
            holder.tvOn.setVisibility(View.GONE);

            holder.vManualDivider.setVisibility(View.VISIBLE);
            holder.vAllDayDivider.setVisibility(View.GONE);
            holder.vOnDivider.setVisibility(View.GONE);
        }

        // In the init state every row is cleared and the method returns, so no current mode is
        // highlighted.
        if (isInit){
            holder.tvAuto.setSelected(false);
            holder.tvManual.setSelected(false);
            holder.tvAllDay.setSelected(false);
            holder.tvOn.setSelected(false);
            holder.tvOff.setSelected(false);
            return;
        }

        if (homeType==1||homeType==3){
            v1UniqueSelected(modeValue);
        }else if (homeType==2){
            v2UniqueSelected(modeValue);
        }

    }

    /**
     * The raw mode goes through AttributeUtils.parsePsMode with systemType. A result of 0, 1 or 2
     * highlights auto, all day or on, and anything else highlights off. tvManual is not cleared
     * here because it is hidden for these types.
     */
    private void v1UniqueSelected(int mode){
        holder.tvAuto.setSelected(false);
        holder.tvAllDay.setSelected(false);
        holder.tvOn.setSelected(false);
        holder.tvOff.setSelected(false);
        switch (AttributeUtils.parsePsMode(systemType,mode)){
            case 0:
                holder.tvAuto.setSelected(true);
                break;
            case 1:
                holder.tvAllDay.setSelected(true);
                break;
            case 2:
                holder.tvOn.setSelected(true);
                break;
            default:
                holder.tvOff.setSelected(true);
                break;
        }
    }

    /**
     * The raw mode is used directly: 0 highlights auto, 1 highlights manual, and anything else
     * highlights off. The off click passes 4.
     */
    private void v2UniqueSelected(int mode){
        holder.tvAuto.setSelected(false);
        holder.tvManual.setSelected(false);
        holder.tvOff.setSelected(false);
        switch (mode){
            case 0:
                holder.tvAuto.setSelected(true);
                break;
            case 1:
                holder.tvManual.setSelected(true);
                break;
            default:
                holder.tvOff.setSelected(true);
                break;
        }
    }

    private void rsUniqueSelected(int mode){
        holder.tvManual.setSelected(false);
        holder.tvOff.setSelected(false);
        switch (mode){
            case 1:
                holder.tvManual.setSelected(true);
                break;
            default:
                holder.tvOff.setSelected(true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Auto sends 0 for every type. The highlight is updated only for types 1, 2 and 3.
        if (v== holder.tvAuto){
            if (homeType==1||homeType==3){
                v1UniqueSelected(0);
            }else if (homeType==2){
                v2UniqueSelected(0); //自动
            }

            if (listener!=null){
                listener.onSure(0);
            }
        }else if (v== holder.tvManual){
            // Manual is visible only for type 2, so it always uses the type-2 highlight and sends
            // 1.
            v2UniqueSelected(1); //手动
            if (listener!=null){
                listener.onSure(1);
            }

        }else if (v== holder.tvAllDay){
            // All day sends 1, or 9 for EMBER-PS2 and EMBER-US. The same value goes through
            // v1UniqueSelected, so the highlight follows parsePsMode's reading of it. On below
            // works the same way with 2 or 10.
            int value = 1;
            if (systemType.equals("EMBER-PS2")||systemType.equals("EMBER-US")){
                value = 9;
            }


            v1UniqueSelected(value); //全天
            if (listener!=null){
                listener.onSure(value);
            }
        }else if (v==holder.tvOn){
            int value = 2;
            if (systemType.equals("EMBER-PS2")||systemType.equals("EMBER-US")){
                value = 10;
            }

            v1UniqueSelected(value); //On
            if (listener!=null){
                listener.onSure(value);
            }
        }else if (v== holder.tvOff){
            // Off sends 3 for types 1 and 3, or 4 for EMBER-PS2 and EMBER-US; type 2 always sends
            // 4. Any other type sends 3 without changing the highlight.
            int offValue = 3;
            if (homeType==1||homeType==3){
                if (systemType.equals("EMBER-PS2")||systemType.equals("EMBER-US")){
                    offValue = 4;
                }


                v1UniqueSelected(offValue);
            }else if (homeType==2){
                v2UniqueSelected(4);
                offValue = 4;
            }
            if (listener!=null){
                listener.onSure(offValue);
            }
        }

        // The popup closes after every click, with or without a listener.
        dismissPop();
    }

    @Override
    protected int getPopLayout() {
        return R.layout.pop_for_select_mode;
    }

    private class SelectModeViewHolder{
        TextView tvTitle,tvAuto,tvManual,tvAllDay,tvOn,tvOff;
        View vManualDivider,vAllDayDivider,vOnDivider;

        public SelectModeViewHolder(View view){
            tvTitle = view.findViewById(R.id.tv_title_for_select_mode);
            tvAuto = view.findViewById(R.id.tv_auto_for_select_mode);
            vManualDivider = view.findViewById(R.id.v_manual_divider_for_selected_mode);
            tvManual = view.findViewById(R.id.tv_manual_for_select_mode);
            vAllDayDivider = view.findViewById(R.id.v_all_day_divider_for_selected_mode);
            tvAllDay = view.findViewById(R.id.tv_all_day_for_select_mode);
            vOnDivider = view.findViewById(R.id.v_on_divider_for_selected_mode);
            tvOn = view.findViewById(R.id.tv_on_for_select_mode);
            tvOff = view.findViewById(R.id.tv_off_for_select_mode);

        }
    }
}
