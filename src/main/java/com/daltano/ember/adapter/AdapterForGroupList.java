/*
 * Lists groups as swipeable rows with delete and rename actions, followed by one footer row for
 * adding a group. The footer is an extra position past the end of the data: getItemViewType
 * detects it and getLayoutViewId gives it its own layout, so getItemCount, getItemViewType and
 * getLayoutViewId must stay in step. User actions go to the OperateListener passed at
 * construction: onAdd comes from the footer, and onDelete or onRename come with the row position
 * after the swipe menu is closed.
 */
package com.daltano.ember.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseRvAdapter;
import com.daltano.ember.commom.base.BaseRvHolder;
import com.daltano.ember.data.entity.GroupEntity;
import com.daltano.ember.views.sidemenu.SwipeMenuLayout;

import java.util.List;

public class AdapterForGroupList extends BaseRvAdapter<GroupEntity> {
    /**
     * View type ids; the switch in convert and getLayoutViewId rely only on the two values being
     * distinct.
     */
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_FOOTER = 2;

    private OperateListener operateListener;

    public AdapterForGroupList(Context context, List<GroupEntity> groups, OperateListener operateListener) {
        super(context, groups);
        this.operateListener = operateListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 groups the count is 4, positions 0 to 2 are normal rows and position 3
        // is the footer; with no groups, position 0 is the footer.
        if (position == data.size()) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // one extra item for the "add group" footer
        return data.size() + 1;
    }

    @Override
    public void convert(BaseRvHolder holder, GroupEntity entity, int position) {
        int viewType = holder.getItemViewType();
        switch (viewType) {
            // The footer branch ignores entity, since the footer's position has no matching group.
            case TYPE_FOOTER:
                TextView tvAddTips = holder.getView(R.id.tv_add_tips);
                tvAddTips.setText(context.getString(R.string.gl_click_to_add_group));
                ConstraintLayout clGroupEmpty = holder.getView(R.id.cl_group_empty_view);
                clGroupEmpty.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (operateListener != null) {
                            operateListener.onAdd();
                        }
                    }
                });
                break;
            case TYPE_NORMAL:
                TextView tvNameForGroup = holder.getView(R.id.tv_name_for_group_item);
                TextView tvDeleteBtn = holder.getView(R.id.tv_delete_btn_for_group_item);
                TextView tvRenameBtn = holder.getView(R.id.tv_rename_btn_for_group_item);
                SwipeMenuLayout smlContainer = holder.getView(R.id.sml_container_for_group_item);

                tvNameForGroup.setText(entity.getName());
                tvDeleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Snaps the swipe menu shut before reporting, so the row is closed
                        // whatever the listener does next.
                        smlContainer.quickClose();
                        if (operateListener != null) {
                            // The reported position is the one captured at bind time, which
                            // indexes data for normal rows.
                            operateListener.onDelete(position);
                        }
                    }
                });

                tvRenameBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        smlContainer.quickClose();
                        if (operateListener != null) {
                            operateListener.onRename(position);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getLayoutViewId(int viewType) {
        if (viewType == TYPE_FOOTER) {
            return R.layout.item_for_group_add;
        }
        return R.layout.item_for_group_list;
    }

    public interface OperateListener {
        void onAdd();

        void onDelete(int position);

        void onRename(int position);
    }
}
