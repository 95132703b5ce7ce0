/*
 * Binds group rows that carry a name and an on/off switch, used to pick several groups for one
 * action. The constructor reads the device type and system type from the home, and applyType
 * selects which rule is checked when a switch is turned on: 0 mode change, 1 boost, 2 advance.
 * When a switch is turned on, convert's callback first calls hasZoneOff and then the applyType
 * check. If either blocks the change, it sets the switch back to off. It then reports the change
 * to the OnCheckChangeListener. Long presses on a row go to the OnItemLongClickListener.
 */
package com.daltano.ember.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseRvAdapter;
import com.daltano.ember.commom.base.BaseRvHolder;
import com.daltano.ember.data.entity.GroupEntity;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.MultiGroup;
import com.daltano.ember.data.entity.Zone;
import com.daltano.ember.data.utils.AttributeUtils;
import com.daltano.ember.view.LongPressView;
import com.daltano.ember.views.widget.TrackTextSwitch;

import java.util.List;

public class AdapterForGroupListMultiChoice extends BaseRvAdapter<MultiGroup> {
    private OnCheckChangeListener onCheckedChangeListener;
    private OnItemLongClickListener itemLongClickListener;
    /**
     * Both defaults are overwritten in the constructor from the home, so they only apply while the
     * object is being built.
     */
    private int homeType = 1;
    private String systemType = "EMBER-PS";
    private int applyType;

    private boolean isFrostprotectionenabled = false;

    private Home home;

    /**
     * The home must be non-null, because its device type and system type are read at once.
     */
    public AdapterForGroupListMultiChoice(Context context, List<MultiGroup> data, Home home, int applyType) {
        super(context, data);
        this.home = home;
        homeType = home.getDeviceType();
        systemType = home.getSysTemType();
        this.applyType = applyType;
    }


    @Override
    public int getLayoutViewId(int viewType) {
        return R.layout.item_for_group_list_multi_choice;
    }


    @Override
    public void convert(BaseRvHolder holder, MultiGroup entity, int position) {
        GroupEntity groupEntity = entity.getGroup();

        LongPressView lpvContainer = holder.getView(R.id.lpv_content_container_for_zone_item);
        TextView tvName = holder.getView(R.id.tv_name_for_zone_item);
        TrackTextSwitch switchButton = holder.getView(R.id.switch_for_group_list_multi_choice);

        // The row's LongPressView observes the activity lifecycle, but only when the context is a
        // FragmentActivity. With any other context it is not registered.
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).getLifecycle().addObserver(lpvContainer);
        }

        tvName.setText(groupEntity.getName());

        lpvContainer.setCustomLongClickListener(new LongPressView.OnCustomLongClickListener() {
            @Override
            public void onLongClick() {
                if (itemLongClickListener != null) {
                    itemLongClickListener.onLongClick(position);
                }
            }
        });
        // The stored check state is applied only when the holder's current adapter position still
        // equals the bound position.
        if (holder.getAdapterPosition() == position) {
            switchButton.setChecked(entity.isGroupCheck());
        }
        switchButton.setOnCheckedChangeListener(new TrackTextSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {

                // Ignores callbacks from a holder that now shows another position, so a stale bind
                // cannot change or report the wrong group.
                if (holder.getAdapterPosition() == position) {
                    if (isChecked) {
                        // Runs before the applyType check. A group with an offline zone is turned
                        // back off whatever applyType is.
                        boolean hasZoneOff = hasZoneOff(groupEntity);
                        if (hasZoneOff) {
                            switchButton.setChecked(false);
                        }
                    }

                    // The mode, boost and advance checks apply only to device types 1 and 3. Other
                    // types pass through to the listener unchecked.
                    if (applyType == 0) {
                        if (homeType == 1 || homeType == 3) {
                            if (isChecked) {
                                boolean cantChange = cantChangeMode(groupEntity);
                                if (cantChange) {
                                    switchButton.setChecked(false);
                                }
                            }
                        }
                    } else if (applyType == 1) {
                        if (homeType == 1 || homeType == 3) {
                            if (isChecked) {
                                boolean cantOpenBoost = cantOpenBoost(groupEntity, systemType);
                                if (cantOpenBoost) {
                                    switchButton.setChecked(false);
                                }
                            }
                        }
                    } else if (applyType == 2) {
                        if (homeType == 1 || homeType == 3) {
                            if (isChecked) {
                                boolean cantOpenAdv = cantOpenAdv(groupEntity, systemType);
                                if (cantOpenAdv) {
                                    switchButton.setChecked(false);
                                }
                            }
                        }
                    }


                    // Reports the bound position and the isChecked value this callback received.
                    if (onCheckedChangeListener != null) {
                        onCheckedChangeListener.onCheckChange(position, isChecked);
                    }
                }


            }
        });
    }

    /**
     * Counts a zone as off only when it is offline and the device type is 2, 3 or 4. For type 1
     * this returns false even if zones are offline. A null device list also gives false.
     */
    public boolean hasZoneOff(GroupEntity groupEntity) {
        if (groupEntity.getDevices() != null) {
            for (int i = 0; i < groupEntity.getDevices().size(); i++) {
                Zone zone = groupEntity.getDevices().get(i);
                if (homeType == 2 || homeType == 3 || homeType == 4) {
                    if (!zone.isIsonline()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Any zone in the group with boost or advance active blocks a mode change. For example, three
     * zones where only the last has advance on still returns true.
     */
    public boolean cantChangeMode(GroupEntity groupEntity) {
        if (groupEntity.getDevices() != null) {
            for (int i = 0; i < groupEntity.getDevices().size(); i++) {
                Zone zone = groupEntity.getDevices().get(i);
                if (zone.isIsboostactive()) {
                    return true;
                }
                if (zone.isIsadvanceactive()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Looks only at the first zone of the group. Active advance blocks boost; otherwise
     * AttributeUtils decides using the system type. An empty or null list gives false.
     */
    public boolean cantOpenBoost(GroupEntity groupEntity, String systemType) {
        if (groupEntity.getDevices() != null && groupEntity.getDevices().size() > 0) {
            Zone zone = groupEntity.getDevices().get(0);
            if (zone.isIsadvanceactive()) {
                return true;
            }
            return AttributeUtils.cantOpenBoost(zone, systemType);
        }
        return false;
    }

    /**
     * Mirror of cantOpenBoost: active boost on the first zone blocks advance, then
     * AttributeUtils.cantOpenAdv decides.
     */
    public boolean cantOpenAdv(GroupEntity groupEntity, String systemType) {
        if (groupEntity.getDevices() != null && groupEntity.getDevices().size() > 0) {
            Zone zone = groupEntity.getDevices().get(0);
            if (zone.isIsboostactive()) {
                return true;
            }
            return AttributeUtils.cantOpenAdv(zone, systemType);
        }
        return false;
    }

    /**
     * Stores the flag and rebinds every row.
     */
    public void setFrostprotectionenabled(boolean frostprotectionenabled) {
        isFrostprotectionenabled = frostprotectionenabled;
        notifyDataSetChanged();
    }

    public interface OnCheckChangeListener {
        void onCheckChange(int position, boolean isCheck);
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckedChangeListener = onCheckChangeListener;
    }

    public interface OnItemLongClickListener {
        void onLongClick(int position);
    }

    public void setItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }
}
