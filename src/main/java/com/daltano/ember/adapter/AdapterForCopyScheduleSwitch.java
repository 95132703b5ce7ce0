/*
 * Shows a list of week rows with switches for choosing where a schedule is copied. The adapter
 * keeps two lists: the displayed data, and currentSwitchList, a deep copy made through
 * ParcelableCopy that records user toggles without touching the displayed entries. refreshList
 * swaps in new data and rebuilds the copy, and getCurrentSwitchList hands out yet another copy so
 * callers cannot change the tracked state. Each toggle also tells an optional listener whether any
 * entry not flagged as copied is switched on.
 */
package com.daltano.ember.adapter;

import android.content.Context;
import android.widget.TextView;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseRvAdapter;
import com.daltano.ember.commom.base.BaseRvHolder;
import com.daltano.ember.data.entity.CopyScheduleSwitch;
import com.daltano.ember.data.utils.ParcelableCopy;
import com.daltano.ember.views.widget.TrackTextSwitch;

import java.util.ArrayList;
import java.util.List;

public class AdapterForCopyScheduleSwitch extends BaseRvAdapter<CopyScheduleSwitch> {
    private CopyChangeListener copyChangeListener;
    private List<CopyScheduleSwitch> currentSwitchList = new ArrayList<>();
    /**
     * True while a refresh rebind is in progress. Switch callbacks fired in that time are ignored,
     * and the flag is cleared once the last position has been bound.
     */
    private boolean isRefresh = false;

    public AdapterForCopyScheduleSwitch(Context context, List<CopyScheduleSwitch> data) {
        super(context, data);
        currentSwitchList.clear();
        currentSwitchList.addAll(copyData(data));
    }

    @Override
    public void convert(BaseRvHolder holder, CopyScheduleSwitch entity, int position) {
        TextView tvWeekName = holder.getView(R.id.tv_week_name_for_copy_schedule);
        TrackTextSwitch shBtn = holder.getView(R.id.sh_btn_for_copy_schedule);
        tvWeekName.setText(entity.getWeekName());
        shBtn.setChecked(entity.isOpen());
        // Entries flagged as copied get a disabled switch, so the user cannot toggle them.
        shBtn.setEnabled(!entity.isCopiedObj());
        shBtn.setOnCheckedChangeListener(new TrackTextSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (!isRefresh) {
                    // Indexes currentSwitchList by the bound position, which relies on it
                    // mirroring data item for item.
                    currentSwitchList.get(position).setOpen(isChecked);

                    if (copyChangeListener != null) {
                        // Example: with Monday flagged as copied and open and Tuesday open,
                        // isCheck is true; if only Monday is open, it is false.
                        boolean isCheck = false;
                        for (CopyScheduleSwitch switchObj : currentSwitchList) {
                            if (switchObj.isOpen() && !switchObj.isCopiedObj()) {
                                isCheck = true;
                                break;
                            }
                        }
                        copyChangeListener.onChange(isCheck);
                    }
                }
            }
        });
        if (position == data.size() - 1) {
            isRefresh = false;
        }
    }

    /**
     * Shows the given items as they are and keeps a separate copy of the switch states.
     */
    public void refreshList(List<CopyScheduleSwitch> data) {
        synchronized (this) {
            isRefresh = true;
            this.data.clear();
            this.data.addAll(data);
            notifyDataSetChanged();
        }
        currentSwitchList.clear();
        currentSwitchList.addAll(copyData(data));
    }

    private List<CopyScheduleSwitch> copyData(List<CopyScheduleSwitch> data) {
        List<CopyScheduleSwitch> copyDataList = new ArrayList<>();
        for (CopyScheduleSwitch obj : data) {
            copyDataList.add((CopyScheduleSwitch) ParcelableCopy.copy(obj));
        }
        return copyDataList;
    }

    public List<CopyScheduleSwitch> getCurrentSwitchList() {
        return copyData(currentSwitchList);
    }

    public void setCopyChangeListener(CopyChangeListener copyChangeListener) {
        this.copyChangeListener = copyChangeListener;
    }

    @Override
    public int getLayoutViewId(int viewType) {
        return R.layout.item_for_copy_schedule_switch;
    }

    public interface CopyChangeListener {
        void onChange(boolean isCheckOpen);
    }
}
