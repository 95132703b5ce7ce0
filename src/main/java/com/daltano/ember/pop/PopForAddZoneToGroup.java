/*
 * Bottom pop-up that lists zones with checkboxes and returns the ids of the ones the user ticks.
 * setPopView wraps each Zone from the first argument in a Multizone with its check flag cleared,
 * stores them in the list the adapter was built on, and refreshes the adapter. The adapter reports
 * each check change back by position into that same list. Confirm collects the checked zone ids in
 * list order and hands them to the listener without closing the pop-up, while back only closes it.
 */
package com.daltano.ember.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltano.ember.R;
import com.daltano.ember.adapter.AdapterForAddZoneToGroup;
import com.daltano.ember.commom.base.BasePopView;
import com.daltano.ember.data.entity.Multizone;
import com.daltano.ember.data.entity.Zone;

import java.util.ArrayList;

public class PopForAddZoneToGroup extends BasePopView {


    private OperationPopListener listener;
    private SelectModeViewHolder holder;
    private AdapterForAddZoneToGroup zoneListAdapter;
    private Activity activity;

    private int homeType = 1;

    private String systemType = "EMBER-PS";

    /**
     * Shared with the adapter created in the holder; setPopView refills this list in place rather
     * than replacing it, so the adapter keeps working on this object.
     */
    private ArrayList<Multizone> multizoneList = new ArrayList<>();

    public PopForAddZoneToGroup(Activity context) {
        super(context);
        this.activity = context;

    }

    @Override
    protected int getPopLayout() {
        return R.layout.pop_for_add_zone_to_group;
    }

    @Override
    protected void initView(View view) {
        if (holder == null) {
            holder = new SelectModeViewHolder(view);
        }
        setAnimStyle(R.style.animation_for_bottom_push);
        setPopWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setPosition(Gravity.BOTTOM);
        setOutSideTouchable(false);
        holder.tvBack.setOnClickListener(this);
        holder.tvConfirm.setOnClickListener(this);
    }

    @Override
    protected void setPopView(OperationPopListener mListener, Object... args) {
        // Only the first listener is kept.
        if (this.listener == null) {
            this.listener = mListener;
        }
        try {

            if (args.length >= 1) {
                ArrayList<Zone> zoneList = (ArrayList<Zone>) args[0];
                // Every call resets all selections: old entries are dropped and each new zone
                // starts unchecked.
                multizoneList.clear();
                for (int i = 0; i < zoneList.size(); i++) {
                    Multizone zone = new Multizone();
                    zone.setZone(zoneList.get(i));
                    zone.setZoneCheck(false);
                    multizoneList.add(zone);
                }
                // zoneListAdapter is created in the holder constructor, so initView must have run
                // before this point.
                zoneListAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == holder.tvBack) {
            dismissPop();
        } else if (view == holder.tvConfirm) {
            if (listener != null) {
                ArrayList<String> zoneIdList = new ArrayList<>();
                for (int i = 0; i < multizoneList.size(); i++) {
                    // Example: with three zones and only the second ticked, the listener gets a
                    // one-element list holding that zone's id; with none ticked it gets an empty
                    // list.
                    if (multizoneList.get(i).isZoneCheck()) {
                        zoneIdList.add(multizoneList.get(i).getZone().getZoneid());
                    }
                }
                listener.onSure(zoneIdList);
            }
        }
    }

    /**
     * Hold a view
     * 存放一个视图
     */
    private class SelectModeViewHolder {

        TextView tvBack;
        TextView tvConfirm;
        RecyclerView recyclerView;

        public SelectModeViewHolder(View view) {
            tvBack = (TextView) view.findViewById(R.id.tv_add_zone_to_group_back);
            tvConfirm = (TextView) view.findViewById(R.id.tv_add_zone_to_group_add);
            recyclerView = (RecyclerView) view.findViewById(R.id.rv_for_add_zone_to_group);
            // The adapter is built here because it needs both the shared list and the activity,
            // and it is attached to this holder's RecyclerView.
            zoneListAdapter = new AdapterForAddZoneToGroup(activity, multizoneList);
            zoneListAdapter.setOnCheckChangeListener(new AdapterForAddZoneToGroup.OnCheckChangeListener() {
                @Override
                public void onCheckChange(int pos, boolean isChecked) {
                    // pos indexes multizoneList directly, so this relies on the adapter showing
                    // the list in the same order.
                    multizoneList.get(pos).setZoneCheck(isChecked);
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(zoneListAdapter);
        }
    }

}
