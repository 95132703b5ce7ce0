/*
 * Lists zones wrapped in Multizone entries, each with a name and a switch that marks whether the
 * zone is selected for a group. The switch state is read from the entry on bind. User toggles are
 * reported outward through an optional OnCheckChangeListener with the row position; the adapter
 * itself does not write the new state back to the entry.
 */
package com.daltano.ember.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseRvAdapter;
import com.daltano.ember.commom.base.BaseRvHolder;
import com.daltano.ember.data.entity.Multizone;
import com.daltano.ember.data.entity.Zone;
import com.daltano.ember.view.LongPressView;
import com.daltano.ember.views.widget.TrackTextSwitch;

import java.util.List;

public class AdapterForAddZoneToGroup extends BaseRvAdapter<Multizone> {
    /**
     * Optional callback; while it is null, toggles show only on the switch itself.
     */
    private OnCheckChangeListener onCheckedChangeListener;

    public AdapterForAddZoneToGroup(Context context, List<Multizone> data) {
        super(context, data);
    }

    @Override
    public void convert(BaseRvHolder holder, Multizone entity, int position) {
        Zone zone = entity.getZone();
        LongPressView lpvContainer = holder.getView(R.id.lpv_content_container_for_zone_item);
        TextView tvName = holder.getView(R.id.tv_name_for_zone_item);
        TrackTextSwitch swSwitch = holder.getView(R.id.switch_for_add_zone_to_group);
        // Registers the row's LongPressView with the host activity's lifecycle on every bind, and
        // only when the context is a FragmentActivity.
        if (context instanceof FragmentActivity) {
            ((FragmentActivity)context).getLifecycle().addObserver(lpvContainer);
        }
        tvName.setText(zone.getName());
        // Applies the stored state only when the holder's current adapter position matches the
        // position being bound.
        if (holder.getAdapterPosition() == position) {
            swSwitch.setChecked(entity.isZoneCheck());
        }

        swSwitch.setOnCheckedChangeListener(new TrackTextSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (holder.getAdapterPosition() == position) {
                    swSwitch.setChecked(isChecked);
                    if (onCheckedChangeListener != null) {
                        onCheckedChangeListener.onCheckChange(position, isChecked);
                    }
                }
            }
        });
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    public int getLayoutViewId(int viewType) {
        return R.layout.item_for_add_zone_to_group;
    }

    public interface OnCheckChangeListener {
        void onCheckChange(int position, boolean checked);
    }
}
