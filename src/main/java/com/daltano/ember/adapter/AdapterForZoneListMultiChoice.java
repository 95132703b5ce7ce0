/*
 * Shows the same zone rows as the plain zone list, but over Multizone wrappers that each pair a
 * Zone with a check flag, and adds a TrackTextSwitch to each row for selection. The switch starts
 * from multizone.isZoneCheck(). When the user turns it on, the zone can be turned back off:
 * offline zones of home types 2, 3 and 4 are always reset, and for home types 1 and 3 the rule
 * chosen by applyType (0 mode change, 1 boost, 2 advance) may also reset it. After these checks,
 * the position and the incoming isChecked value go to OnCheckChangeListener. Long presses report
 * the row position to OnItemLongClickListener.
 */
package com.daltano.ember.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseRvAdapter;
import com.daltano.ember.commom.base.BaseRvHolder;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.Multizone;
import com.daltano.ember.data.entity.Zone;
import com.daltano.ember.data.utils.AttributeUtils;
import com.daltano.ember.view.LongPressView;
import com.daltano.ember.views.widget.TrackTextSwitch;

import java.util.List;

public class AdapterForZoneListMultiChoice extends BaseRvAdapter<Multizone> {

    private OnItemLongClickListener itemLongClickListener;

    private OnCheckChangeListener onCheckedChangeListener;

    private Home home;
    private int homeType = 1;
    /**
     * Overwritten in the constructor; passed to isThConnected, parsePsMode and the boost and
     * advance checks.
     */
    private String systemType = "EMBER-PS";
    private boolean isFrostprotectionenabled = false;
    /**
     * Chooses which check runs when a switch is turned on: 0 uses cantChangeMode, 1 cantOpenBoost,
     * 2 cantOpenAdv; other values run none of them.
     */
    private int applyType;

    /**
     * home must be non-null, since its device type and system type are read here.
     */
    public AdapterForZoneListMultiChoice(Context context, List<Multizone> datas, Home home, int applyType) {
        super(context, datas);
        this.home = home;
        homeType = home.getDeviceType();
        systemType = home.getSysTemType();
        this.applyType = applyType;
    }

    @Override
    public void convert(BaseRvHolder holder, Multizone multizone, int position) {
        Zone item = multizone.getZone();
        LongPressView lpv_content_container_for_zone_item = holder.getView(R.id.lpv_content_container_for_zone_item);
        TextView tv_name_for_zone_item = holder.getView(R.id.tv_name_for_zone_item);
        TextView tv_mode_for_zone_item = holder.getView(R.id.tv_mode_for_zone_item);
        TextView tv_target_tem_for_zone_item = holder.getView(R.id.tv_target_tem_for_zone_item);
        TextView tv_current_tem_for_zone_item = holder.getView(R.id.tv_current_tem_for_zone_item);
        TrackTextSwitch switch_for_zone_list_multi_choice = holder.getView(R.id.switch_for_zone_list_multi_choice);

        // The row's LongPressView is added as a lifecycle observer of the host activity on each
        // bind, only when the context is a FragmentActivity.
        if (context instanceof FragmentActivity) {
            //getLifecycle被标记为@NonNull
            ((FragmentActivity) context).getLifecycle().addObserver(lpv_content_container_for_zone_item);
        }

        tv_name_for_zone_item.setText(item.getName());

        int mode = item.getMode();
        String currentTem = "--";

        // Home type 4 is not listed here, so its current temperature always shows "--".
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
        String target_temperature_text = "--";

        // Boost takes precedence over advance; in both cases the mode label is fixed and the mode
        // code is ignored.
        if (item.isIsboostactive() || item.isIsadvanceactive()) {
            if (item.isIsboostactive()) {
                tv_mode_for_zone_item.setText(context.getResources().getString(R.string.hp_text_for_boost_1));
                if (homeType == 1) {
                    if (item.isIsonline()) {
                        target_temperature_text = item.getTargetTemperature(home) + "°";
                    }
                } else if (homeType == 2) {
                    if (item.isIsonline()) {
                        // Type 2 boost: hot water zones use getTargetTemperature(home), other
                        // zones use the boost activation target, and the text is "--" when there
                        // is none.
                        target_temperature_text = item.isIshotwater() ? item.getTargetTemperature(home) + "°" : (item.getBoostActivations() != null ? item.getBoostActivations().getTargettemperature() + "°" : "--");
                    }
                } else if (homeType == 3) {
                    if (item.isIsonline() && item.isThConnected(systemType) && item.getBoostActivations() != null) {
                        target_temperature_text = item.getBoostActivations().getTargettemperature() + "°";
                    }
                }
            } else if (item.isIsadvanceactive()) {
                tv_mode_for_zone_item.setText(context.getResources().getString(R.string.hp_text_for_advance_1));
                double targetTem = item.getTargetTemperature(home);
                if (homeType == 1 || homeType == 2) {
                    if (item.isIsonline()) {
                        target_temperature_text = targetTem + "°";
                    }
                } else if (homeType == 3) {
                    if (item.isIsonline() && item.isThConnected(systemType)) {
                        target_temperature_text = targetTem + "°";
                    }
                }
            }

        } else {
            // Cleared first so that mode codes not matched below leave a recycled row with no
            // label.
            tv_mode_for_zone_item.setText("");
            double targetTem = item.getTargetTemperature(home);
            if (homeType == 1 || homeType == 2) {
                if (item.isIsonline()) {
                    target_temperature_text = targetTem + "°";
                }
            } else if (homeType == 3) {
                if (item.isIsonline() && item.isThConnected(systemType)) {
                    target_temperature_text = targetTem + "°";
                }
            }

            // Types 2 and 4 read the raw mode code, so codes 9 and 10 map to all day and on; off
            // (4) blanks the target text.
            if (homeType == 2 || homeType == 4) {
                if (mode == 0) {
                    tv_mode_for_zone_item.setText(context.getResources().getString(R.string.hp_text_for_auto_mode));
                } else if (mode == 1) {
                    tv_mode_for_zone_item.setText(context.getResources().getString(R.string.hp_text_for_manual_mode));
                } else if (mode == 4) {
                    tv_mode_for_zone_item.setText(context.getResources().getString(R.string.hp_text_for_off_mode));
                    target_temperature_text = "";
                } else if (mode == 9) {
                    tv_mode_for_zone_item.setText(context.getResources().getString(R.string.hp_text_for_all_day_mode));
                } else if (mode == 10) {
                    tv_mode_for_zone_item.setText(context.getResources().getString(R.string.hp_text_for_on_mode));
                }
            } else if (homeType == 1 || homeType == 3) {
                // Types 1 and 3 remap the code first, so 0 to 3 map to auto, all day, on and off.
                mode = AttributeUtils.parsePsMode(systemType, mode);
                if (mode == 0) {
                    tv_mode_for_zone_item.setText(context.getResources().getString(R.string.hp_text_for_auto_mode));
                } else if (mode == 1) {
                    tv_mode_for_zone_item.setText(context.getResources().getString(R.string.hp_text_for_all_day_mode));
                } else if (mode == 2) {
                    tv_mode_for_zone_item.setText(context.getResources().getString(R.string.hp_text_for_on_mode));
                } else if (mode == 3) {
                    tv_mode_for_zone_item.setText(context.getResources().getString(R.string.hp_text_for_off_mode));
                    target_temperature_text = "";
                }
            }

        }

        // Offline zones of these home types can't be selected
        boolean isZoneOff = (homeType == 2 || homeType == 3 || homeType == 4) && !item.isIsonline();

        // Only used to set the selected state of the current temperature text.
        boolean isEnableHeating = AttributeUtils.isHeatingOpen(home, item, isFrostprotectionenabled);

        if (homeType == 2) {
            if (item.showV2TarTemOnAuto()) {
                tv_target_tem_for_zone_item.setText(target_temperature_text);
            } else {
                tv_target_tem_for_zone_item.setText("");
            }
        } else {
            tv_target_tem_for_zone_item.setText(target_temperature_text);
        }

        tv_current_tem_for_zone_item.setSelected(isEnableHeating);

        lpv_content_container_for_zone_item.setCustomLongClickListener(new LongPressView.OnCustomLongClickListener() {
            @Override
            public void onLongClick() {
                if (itemLongClickListener != null) {
                    itemLongClickListener.onLongClick(position);
                }
            }
        });

        // The model's check state is applied only when the holder's adapter position still equals
        // the position this bind was called for.
        if (holder.getAdapterPosition() == position) {
            switch_for_zone_list_multi_choice.setChecked(multizone.isZoneCheck());
        }

        switch_for_zone_list_multi_choice.setOnCheckedChangeListener(new TrackTextSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                // The same position guard drops callbacks from a holder whose adapter position no
                // longer matches the captured position.
                if (holder.getAdapterPosition() == position) {

                    // Turning on an offline zone of home type 2, 3 or 4 puts the switch back off.
                    if (isChecked && isZoneOff) {
                        switch_for_zone_list_multi_choice.setChecked(false);
                    }

                    if (applyType == 0) {
                        if (homeType == 1 || homeType == 3) {
                            // In mode apply (applyType 0), a zone with boost or advance active
                            // can't be selected.
                            if (isChecked && cantChangeMode(item)) {
                                switch_for_zone_list_multi_choice.setChecked(false);
                            }
                        }
                    } else if (applyType == 1) {
                        if (homeType == 1 || homeType == 3) {
                            if (isChecked && cantOpenBoost(item, systemType)) {
                                switch_for_zone_list_multi_choice.setChecked(false);
                            }
                        }
                    } else if (applyType == 2) {
                        if (homeType == 1 || homeType == 3) {
                            if (isChecked && cantOpenAdv(item, systemType)) {
                                switch_for_zone_list_multi_choice.setChecked(false);
                            }
                        }
                    }
                    // The listener receives the isChecked value that came into this callback, even
                    // on a path that called setChecked(false) above.
                    if (onCheckedChangeListener != null) {
                        onCheckedChangeListener.onCheckChange(position, isChecked);
                    }
                }
            }
        });
    }


    /**
     * True when boost or advance is active on the zone, so its mode can't be changed while either
     * runs.
     */
    public boolean cantChangeMode(Zone item) {
        if (item.isIsboostactive()) {
            return true;
        } else if (item.isIsadvanceactive()) {
            return true;
        }
        return false;
    }

    /**
     * An active advance blocks boost; otherwise AttributeUtils.cantOpenBoost decides for the
     * system type.
     */
    public boolean cantOpenBoost(Zone item, String systemType) {

        if (item.isIsadvanceactive()) {
            return true;
        }

        return AttributeUtils.cantOpenBoost(item, systemType);
    }

    /**
     * An active boost blocks advance; otherwise AttributeUtils.cantOpenAdv decides for the system
     * type.
     */
    public boolean cantOpenAdv(Zone item, String systemType) {

        if (item.isIsboostactive()) {
            return true;
        }

        return AttributeUtils.cantOpenAdv(item, systemType);
    }

    /**
     * notifyDataSetChanged rebinds all rows so isHeatingOpen sees the new flag.
     */
    public void setFrostprotectionenabled(boolean frostprotectionenabled) {
        isFrostprotectionenabled = frostprotectionenabled;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutViewId(int viewType) {

        // Every row uses the same multi-choice layout, whatever the view type.
        return R.layout.item_for_zone_list_multi_choice;
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }


    public interface OnCheckChangeListener {
        void onCheckChange(int position, boolean isCheck);
    }


    public void setItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public interface OnItemLongClickListener {
        void onLongClick(int position);
    }
}
