/*
 * Binds a list of Zone objects into rows that show the zone's name, a mode label, a target
 * temperature and a current temperature. The home's device type and system type are read once in
 * the constructor and decide which zone fields are shown and how mode codes map to labels. When
 * isGroupZoneList is true, one extra position past the data becomes a footer row whose click calls
 * OperateListener.onAdd. A long press on a zone row reports its bound position to
 * OnItemLongClickListener. The frost protection flag feeds AttributeUtils.isHeatingOpen, which
 * sets the selected state of the current temperature text.
 */
package com.daltano.ember.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseRvAdapter;
import com.daltano.ember.commom.base.BaseRvHolder;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.Zone;
import com.daltano.ember.data.utils.AttributeUtils;
import com.daltano.ember.view.LongPressView;

import java.util.List;

public class AdapterForZoneList extends BaseRvAdapter<Zone> {
    /**
     * View type codes returned by getItemViewType; TYPE_FOOTER only occurs when isGroupZoneList
     * adds the extra position.
     */
    private final static int TYPE_ITEM = 0;
    private final static int TYPE_FOOTER = 1;

    private OnItemLongClickListener itemLongClickListener;

    private Home home;
    /**
     * These defaults are overwritten in the constructor from the Home passed in.
     */
    private int homeType = 1;
    private String systemType = "EMBER-PS";
    /**
     * False until setFrostprotectionenabled is called; read on every bind through
     * AttributeUtils.isHeatingOpen.
     */
    private boolean isFrostprotectionenabled = false;
    private OperateListener operateListener;
    /**
     * When true, getItemCount reports one row more than the data size, for the add footer.
     */
    private boolean isGroupZoneList = false;

    /**
     * home must be non-null, because its device type and system type are read here and held for
     * every later bind.
     */
    public AdapterForZoneList(Context context, List<Zone> datas, Home home, boolean isGroupZoneList, OperateListener operateListener) {
        super(context, datas);
        this.home = home;
        homeType = home.getDeviceType();
        systemType = home.getSysTemType();
        this.operateListener = operateListener;
        this.isGroupZoneList = isGroupZoneList;
    }

    @Override
    public void convert(BaseRvHolder holder, Zone item, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_ITEM:

                LongPressView lpv_content_container_for_zone_item = holder.getView(R.id.lpv_content_container_for_zone_item);
                TextView tv_name_for_zone_item = holder.getView(R.id.tv_name_for_zone_item);
                TextView tv_mode_for_zone_item = holder.getView(R.id.tv_mode_for_zone_item);
                TextView tv_target_tem_for_zone_item = holder.getView(R.id.tv_target_tem_for_zone_item);
                TextView tv_current_tem_for_zone_item = holder.getView(R.id.tv_current_tem_for_zone_item);

                // Each bind adds the row's LongPressView as an observer of the host activity's
                // lifecycle; other kinds of Context skip this step.
                if (context instanceof FragmentActivity) {
                    //getLifecycle被标记为@NonNull
                    ((FragmentActivity) context).getLifecycle().addObserver(lpv_content_container_for_zone_item);
                }

                tv_name_for_zone_item.setText(item.getName());


                // The raw mode code; for home types 1 and 3 it is remapped through
                // AttributeUtils.parsePsMode before the labels are chosen below.
                int mode = item.getMode();
                String currentTem = "--";
                // Home types 1 and 2 need only isIsonline; type 3 also needs
                // isThConnected(systemType); any other type keeps "--". For example, an online
                // type 1 zone at 21.5 shows "21.5°".
                if (homeType == 1 || homeType == 2) {
                    if (item.isIsonline()) {
                        currentTem = item.getCurrenttemperature() + "°";
                    }
                } else if (homeType == 3) {
                    if (item.isIsonline() && item.isThConnected(systemType)) {
                        currentTem = item.getCurrenttemperature() + "°";
                    }
                }
                tv_current_tem_for_zone_item.setText(currentTem);

                // Temperatures are only shown for online zones (home type 3 also needs a connected thermostat);
                // the mode label is only set for known modes
                String tar_temp_text = "--";

                // Boost is checked before advance, so a zone with both flags set is labelled as
                // boost.
                if (item.isIsboostactive()) {
                    tv_mode_for_zone_item.setText(context.getResources().getString(R.string.hp_text_for_boost_1));
                    if (homeType == 1) {
                        if (item.isIsonline()) {
                            tar_temp_text = item.getTargetTemperature(home) + "°";
                        }
                    } else if (homeType == 2) {
                        if (item.isIsonline()) {
                            // For type 2 boost, hot water zones show getTargetTemperature(home);
                            // other zones show the boost activation's target, or "--" when there
                            // is no activation.
                            tar_temp_text = item.isIshotwater() ? item.getTargetTemperature(home) + "°" : (item.getBoostActivations() != null ? item.getBoostActivations().getTargettemperature() + "°" : "--");
                        }
                    } else if (homeType == 3) {
                        // Type 3 also needs a non-null boost activation; without one the text
                        // stays "--".
                        if (item.isIsonline() && item.isThConnected(systemType) && item.getBoostActivations() != null) {
                            tar_temp_text = item.getBoostActivations().getTargettemperature() + "°";
                        }
                    }
                } else if (item.isIsadvanceactive()) {
                    tv_mode_for_zone_item.setText(context.getResources().getString(R.string.hp_text_for_advance_1));
                    double targetTem = item.getTargetTemperature(home);

                    if (homeType == 1 || homeType == 2) {
                        if (item.isIsonline()) {
                            tar_temp_text = targetTem + "°";
                        }
                    } else if (homeType == 3) {
                        if (item.isIsonline() && item.isThConnected(systemType)) {
                            tar_temp_text = targetTem + "°";
                        }
                    }
                } else {
                    // Cleared first so a recycled row does not keep an earlier label when the mode
                    // code matches none of the cases below.
                    tv_mode_for_zone_item.setText("");
                    double targetTem = item.getTargetTemperature(home);
                    if (homeType == 1 || homeType == 2) {
                        if (item.isIsonline()) {
                            tar_temp_text = targetTem + "°";
                        }
                    } else if (homeType == 3) {
                        if (item.isIsonline() && item.isThConnected(systemType)) {
                            tar_temp_text = targetTem + "°";
                        }
                    }

                    // An off mode sets the target text to empty rather than "--", so the target
                    // column is blank.
                    if (homeType == 2) {
                        if (mode == 0) {
                            tv_mode_for_zone_item.setText(context.getResources().getString(R.string.hp_text_for_auto_mode));
                        } else if (mode == 1) {
                            tv_mode_for_zone_item.setText(context.getResources().getString(R.string.hp_text_for_manual_mode));
                        } else if (mode == 4) {
                            tv_mode_for_zone_item.setText(context.getResources().getString(R.string.hp_text_for_off_mode));
                            tar_temp_text = "";
                        }
                    } else if (homeType == 1 || homeType == 3) {
                        // After remapping, codes 0 to 3 select the auto, all day, on and off
                        // labels; other codes leave the label empty.
                        mode = AttributeUtils.parsePsMode(systemType, mode);
                        if (mode == 0) {
                            tv_mode_for_zone_item.setText(context.getResources().getString(R.string.hp_text_for_auto_mode));
                        } else if (mode == 1) {
                            tv_mode_for_zone_item.setText(context.getResources().getString(R.string.hp_text_for_all_day_mode));
                        } else if (mode == 2) {
                            tv_mode_for_zone_item.setText(context.getResources().getString(R.string.hp_text_for_on_mode));
                        } else if (mode == 3) {
                            tv_mode_for_zone_item.setText(context.getResources().getString(R.string.hp_text_for_off_mode));
                            tar_temp_text = "";
                        }
                    }

                }

                // The result only drives the selected state of the current temperature text below.
                boolean isEnableHeating = AttributeUtils.isHeatingOpen(home, item, isFrostprotectionenabled);

                // Type 2 rows show the target only when the zone's showV2TarTemOnAuto returns
                // true, otherwise the column is blank.
                if (homeType == 2) {
                    if (item.showV2TarTemOnAuto()) {
                        tv_target_tem_for_zone_item.setText(tar_temp_text);
                    } else {
                        tv_target_tem_for_zone_item.setText("");
                    }
                } else {
                    tv_target_tem_for_zone_item.setText(tar_temp_text);
                }

                tv_current_tem_for_zone_item.setSelected(isEnableHeating);

                // The listener is replaced on every bind, so a long press reports the position
                // this row was last bound to.
                lpv_content_container_for_zone_item.setCustomLongClickListener(new LongPressView.OnCustomLongClickListener() {
                    @Override
                    public void onLongClick() {
                        if (itemLongClickListener != null) {
                            itemLongClickListener.onLongClick(position);
                        }
                    }
                });
                break;
            case TYPE_FOOTER:
                TextView tv_add_tips = holder.getView(R.id.tv_add_tips);
                ConstraintLayout cl_group_empty_view = holder.getView(R.id.cl_group_empty_view);
                tv_add_tips.setText(context.getString(R.string.gl_click_to_add_zone));
                // The footer click is forwarded only when an OperateListener was given.
                cl_group_empty_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (operateListener != null) {
                            operateListener.onAdd();
                        }
                    }
                });
                break;
        }

    }

    @Override
    public int getLayoutViewId(int viewType) {
        switch (viewType) {
            case TYPE_ITEM:
                return R.layout.item_for_zone_list;
            case TYPE_FOOTER:
                return R.layout.item_for_group_add;
        }
        // Any unknown view type falls back to the zone row layout.
        return R.layout.item_for_zone_list;
    }

    @Override
    public int getItemViewType(int position) {
        // The position one past the last zone is the footer; with 3 zones, positions 0 to 2 are
        // items and position 3 is the footer.
        if (position == data.size()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // With isGroupZoneList true, 3 zones give a count of 4, which makes position 3 reachable.
        return isGroupZoneList ? data.size() + 1 : data.size();
    }


    public static class ItemViewHolder extends BaseRvHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(Zone item) {

        }
    }

    public static class FooterViewHolder extends BaseRvHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * notifyDataSetChanged rebinds every row so that isHeatingOpen is evaluated again with the new
     * flag.
     */
    public void setFrostprotectionenabled(boolean frostprotectionenabled) {
        isFrostprotectionenabled = frostprotectionenabled;
        notifyDataSetChanged();
    }


    /**
     * Called from the footer row's click.
     */
    public interface OperateListener {
        void onAdd();
    }


    public void setItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    /**
     * Receives the adapter position bound at the time the long press happens.
     */
    public interface OnItemLongClickListener {
        void onLongClick(int position);
    }
}
