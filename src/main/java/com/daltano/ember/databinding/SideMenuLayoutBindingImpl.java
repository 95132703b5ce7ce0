/*
 * Builds the concrete binding for side_menu_layout by finding its views in an already-inflated
 * tree and passing them to the abstract parent. A static table maps 38 view ids to slots 1 to 38.
 * mapBindings walks the tree once and fills a 39-slot array, with slot 0 for the root. The
 * constructor hands those slots to the parent, clears the root tag, registers the binding on the
 * root and marks it dirty. The dirty-flag cycle only clears the flag, because no data is bound.
 */
package com.daltano.ember.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daltano.ember.R;

public class SideMenuLayoutBindingImpl extends SideMenuLayoutBinding {

    /**
     * Null because the layout pulls in no included layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id is stored with its slot number; for example R.id.ll_group_zones is put at 18, so
        // the view with that id lands in bindings[18] and is passed as llGroupZones.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_title_bar_for_side_menu, 1);
        sViewsWithIds.put(R.id.v_status_bar_place_holder_for_side_menu, 2);
        sViewsWithIds.put(R.id.iv_go_back_icon_for_side_menu, 3);
        sViewsWithIds.put(R.id.tv_title_for_side_menu, 4);
        sViewsWithIds.put(R.id.v_top_padding_for_side_menu, 5);
        sViewsWithIds.put(R.id.tv_home_info_for_side_menu, 6);
        sViewsWithIds.put(R.id.v_divider_11_for_side_menu, 7);
        sViewsWithIds.put(R.id.tv_user_management_for_side_menu, 8);
        sViewsWithIds.put(R.id.v_divider_12_for_side_menu, 9);
        sViewsWithIds.put(R.id.tv_activity_log_for_side_menu, 10);
        sViewsWithIds.put(R.id.v_eco_monitor_divider_for_side_menu, 11);
        sViewsWithIds.put(R.id.tv_eco_monitor_btn_for_side_menu, 12);
        sViewsWithIds.put(R.id.tv_settings_for_side_menu, 13);
        sViewsWithIds.put(R.id.tv_wifi_management_for_side_menu, 14);
        sViewsWithIds.put(R.id.v_divider_13_for_side_menu, 15);
        sViewsWithIds.put(R.id.tv_rename_zone_for_side_menu, 16);
        sViewsWithIds.put(R.id.v_divider_14_for_side_menu, 17);
        sViewsWithIds.put(R.id.ll_group_zones, 18);
        sViewsWithIds.put(R.id.v_divider_15_for_side_menu, 19);
        sViewsWithIds.put(R.id.ll_key_lock, 20);
        sViewsWithIds.put(R.id.v_divider_16_for_side_menu, 21);
        sViewsWithIds.put(R.id.ll_window_open, 22);
        sViewsWithIds.put(R.id.tv_features_for_side_menu, 23);
        sViewsWithIds.put(R.id.ll_frost, 24);
        sViewsWithIds.put(R.id.v_divider_21_for_side_menu, 25);
        sViewsWithIds.put(R.id.tv_holiday_mode_for_side_menu, 26);
        sViewsWithIds.put(R.id.iv_holiday_enter_icon_for_side_menu, 27);
        sViewsWithIds.put(R.id.tv_holiday_switch_text_for_side_menu, 28);
        sViewsWithIds.put(R.id.v_divider_22_for_side_menu, 29);
        sViewsWithIds.put(R.id.ll_quick_boost, 30);
        sViewsWithIds.put(R.id.v_divider_23_for_side_menu, 31);
        sViewsWithIds.put(R.id.ll_set_back, 32);
        sViewsWithIds.put(R.id.tv_supports_for_side_menu, 33);
        sViewsWithIds.put(R.id.tv_tutorials_for_side_menu, 34);
        sViewsWithIds.put(R.id.v_divider_31_for_side_menu, 35);
        sViewsWithIds.put(R.id.tv_videos_for_side_menu, 36);
        sViewsWithIds.put(R.id.v_divider_32_for_side_menu, 37);
        sViewsWithIds.put(R.id.tv_faqs_for_side_menu, 38);
    }

    public SideMenuLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length of 39 must be one more than the highest slot in sViewsWithIds (38), or
        // storing slot 38 would overflow the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private SideMenuLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the parent that there are no observable fields, and each bindings index
        // below must match the slot of the view named by the parent's parameter at that position.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[27]
            , (com.daltano.ember.view.ExpandView) bindings[24]
            , (com.daltano.ember.view.ExpandView) bindings[18]
            , (com.daltano.ember.view.ExpandView) bindings[20]
            , (com.daltano.ember.view.ExpandView) bindings[30]
            , (com.daltano.ember.view.ExpandView) bindings[32]
            , (com.daltano.ember.view.ExpandView) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[5]
            );
        // Clears the tag that mapBindings used to locate the root, so the root's tag is free
        // afterwards.
        this.clContainerForSideMenu.setTag(null);
        // Stores this binding on the root view, so later bind or getBinding calls on that view
        // return this instance instead of building another.
        setRootTag(root);
        // Runs after all fields are set, so any rebind it schedules sees fully initialised views.
        invalidateAll();
    }

    /**
     * mDirtyFlags begins as all bits set and becomes 0x1 here; any nonzero value means a rebind is
     * pending, and requestRebind schedules executeBindings to clear it.
     */
    @Override
    public void invalidateAll() {
        // The flag is read and written under the binding's own lock, because invalidation and
        // executeBindings may run on different threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; every id and value is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means that no field change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, since there are no expressions to evaluate;
            // after this hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
