/*
 * Binds activity log entries into an accordion-style list. Each bind paints the row with one of
 * two alternating backgrounds, fills its text fields from the entry, and shows either the
 * collapsed or the expanded layout according to the entry's open flag. Tapping a row flips that
 * flag on the shared entries and rebinds the whole list, so the open state lives in the entity
 * objects rather than in the views. A tap that opens a row closes all the others.
 */
package com.daltano.ember.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseRvAdapter;
import com.daltano.ember.commom.base.BaseRvHolder;
import com.daltano.ember.data.entity.ActivityLog;

import java.util.List;

public class AdapterForActivityLog extends BaseRvAdapter<ActivityLog> {

    public AdapterForActivityLog(Context context, List<ActivityLog> data) {
        super(context, data);
    }

    @Override
    public void convert(BaseRvHolder holder, ActivityLog entity, int position) {
        View vDivider1 = holder.getView(R.id.v_divider_1_for_activity_log);
        View vDivider2 = holder.getView(R.id.v_divider_2_for_activity_log);
        View vDivider3 = holder.getView(R.id.v_divider_3_for_activity_log);
        TextView tvNameValue = holder.getView(R.id.tv_name_value_for_activity_log);
        TextView tvNameValueAll = holder.getView(R.id.tv_name_value_all_for_activity_log);
        TextView tvTitle = holder.getView(R.id.tv_title_for_activity_log);
        TextView tvContent = holder.getView(R.id.tv_content_for_activity_log);
        TextView tvTimeValue = holder.getView(R.id.tv_time_value_for_activity_log);
        TextView tvDateValue = holder.getView(R.id.tv_date_value_for_activity_log);

        // Alternates by parity: positions 0, 2 and 4 get the first selector and 1, 3 and 5 get the
        // second, so neighbouring rows differ.
        int groundColor = position % 2 == 0 ? R.drawable.selector_for_white_common_item : R.drawable.selector_for_f6f6f6_item;
        holder.itemView.setBackgroundResource(groundColor);
        tvNameValue.setText(entity.getLocation());
        tvNameValueAll.setText(entity.getLocation());
        tvTitle.setText(entity.getTitle());
        tvContent.setText(entity.getMessage());
        tvTimeValue.setText(entity.getTime());
        tvDateValue.setText(entity.getDate());

        // Expanded rows swap the short location for the full one and reveal the message. The
        // hidden title and dividers use INVISIBLE so they keep their space, while the GONE views
        // collapse entirely.
        tvNameValue.setVisibility(entity.isOpen() ? View.INVISIBLE : View.VISIBLE);
        tvNameValueAll.setVisibility(entity.isOpen() ? View.VISIBLE : View.GONE);
        tvTitle.setVisibility(entity.isOpen() ? View.INVISIBLE : View.VISIBLE);
        vDivider1.setVisibility(entity.isOpen() ? View.INVISIBLE : View.VISIBLE);
        vDivider2.setVisibility(entity.isOpen() ? View.INVISIBLE : View.VISIBLE);
        vDivider3.setVisibility(entity.isOpen() ? View.INVISIBLE : View.VISIBLE);
        tvContent.setVisibility(entity.isOpen() ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity.isOpen()) {
                    entity.setOpen(false);
                } else {
                    // Closes every entry before opening this one, so a tap leaves only the tapped
                    // row expanded; notifyDataSetChanged then rebinds all rows to match the flags.
                    for (ActivityLog log : data) {
                        log.setOpen(false);
                    }
                    entity.setOpen(true);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getLayoutViewId(int viewType) {
        return R.layout.item_for_activity_log;
    }
}
