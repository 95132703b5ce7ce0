/*
 * Builds the zone-list screen binding. mapBindings fills a thirty-slot array from the include
 * table and sViewsWithIds, the private constructor casts each slot to its field type, and the
 * side-menu include becomes a contained child binding. The child is registered as local field 0,
 * so its changes come back through onFieldChange and set bit 0x1, while invalidateAll sets bit 0x2
 * and invalidates the child as well. hasPendingBindings checks the child after this binding's own
 * flags, and executeBindings runs the child's pending bindings on every pass of this one.
 */
package com.daltano.ember.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.daltano.ember.R;

public class ActivityForGroupListBindingImpl extends ActivityForGroupListBinding {

    /**
     * Slot 1 holds the included binding; slots 2 to 29 are the id'd views, in the layout's order.
     * Slot 0 is the root, which is also fdlPageContainerForZoneList.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the same 30 slots that mapBindings fills, so the include's slot index 1 fits.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        // The root, slot 0, holds the include side_menu_layout, whose binding lands in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"side_menu_layout"},
            new int[] {1},
            new int[] {R.layout.side_menu_layout});
        // Slots here start at 2 because slot 1 already holds the include. Reusing 1 would put a
        // view where the side-menu binding is expected.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_title_bar_for_zone_list, 2);
        sViewsWithIds.put(R.id.v_status_bar_place_holder_for_zone_list, 3);
        sViewsWithIds.put(R.id.iv_go_back_icon_for_zone_list, 4);
        sViewsWithIds.put(R.id.tv_title_for_zone_list, 5);
        sViewsWithIds.put(R.id.iv_side_menu_switch_for_zone_list, 6);
        sViewsWithIds.put(R.id.v_title_bar_divider_for_zone_list, 7);
        sViewsWithIds.put(R.id.ll_weather_info_container_for_zone_list, 8);
        sViewsWithIds.put(R.id.iv_weather_icon_for_zone_list, 9);
        sViewsWithIds.put(R.id.tv_weather_location_for_zone_list, 10);
        sViewsWithIds.put(R.id.rl_temp_container_for_zone_list, 11);
        sViewsWithIds.put(R.id.tv_temp_place_holder_for_zone_list, 12);
        sViewsWithIds.put(R.id.tv_weather_temperature_for_zone_list, 13);
        sViewsWithIds.put(R.id.v_divider_1_for_zone_list, 14);
        sViewsWithIds.put(R.id.tv_current_text_for_zone_list, 15);
        sViewsWithIds.put(R.id.tv_target_text_for_zone_list, 16);
        sViewsWithIds.put(R.id.ll_content_container_for_all_zone, 17);
        sViewsWithIds.put(R.id.tv_all_zone_item_for_group_list, 18);
        sViewsWithIds.put(R.id.v_divider_for_group_list, 19);
        sViewsWithIds.put(R.id.rv_info_content_for_zone_list, 20);
        sViewsWithIds.put(R.id.tv_input_remind_for_zone_list, 21);
        sViewsWithIds.put(R.id.v_divider_2_for_zone_home, 22);
        sViewsWithIds.put(R.id.rl_mode_btn_for_zone_home, 23);
        sViewsWithIds.put(R.id.v_divider_3_for_zone_home, 24);
        sViewsWithIds.put(R.id.rl_boost_btn_for_zone_home, 25);
        sViewsWithIds.put(R.id.tv_boost_btn_for_zone_home, 26);
        sViewsWithIds.put(R.id.v_divider_4_for_zone_home, 27);
        sViewsWithIds.put(R.id.rl_advance_btn_for_zone_home, 28);
        sViewsWithIds.put(R.id.tv_advance_btn_for_zone_home, 29);
    }

    /**
     * All bits are set, so hasPendingBindings reports true until invalidateAll first runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityForGroupListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the root plus the slots above, and it must grow with them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityForGroupListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count: one observable slot, index 0, kept for the side-menu
        // binding. bindings[0], the root, is cast to FixDrawerLayout. Slot 1 already holds a
        // SideMenuLayoutBinding, because mapBindings builds included bindings itself.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.daltano.ember.view.FixDrawerLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (com.daltano.ember.databinding.SideMenuLayoutBinding) bindings[1]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[7]
            );
        // Clears the root marker tag that mapBindings read.
        this.fdlPageContainerForZoneList.setTag(null);
        // Makes this binding the container of the side-menu binding, so the child's rebind
        // requests go through this binding instead of being scheduled on their own.
        setContainedBinding(this.sideMenuLayout);
        setRootTag(root);
        // Runs after setContainedBinding, so the child's invalidateAll, which is called from here,
        // routes its rebind request to this binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means everything is stale. Bit 0x1 is set only by a change of the
                // included side menu.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well means the next pass re-evaluates its bindings even when
        // it had no pending change of its own.
        sideMenuLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child's state counts too. With this binding's flags at 0 but the side menu dirty,
        // the result is still true.
        if (sideMenuLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as accepted, and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the side menu observes the same lifecycle as this screen.
        sideMenuLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 is the side menu, the only local field registered. Any other id returns false, so
        // no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeSideMenuLayout((com.daltano.ember.databinding.SideMenuLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSideMenuLayout(com.daltano.ember.databinding.SideMenuLayoutBinding SideMenuLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // The OR keeps bit 0x2 when a full invalidation is already pending.
                        // Returning true tells the base class to schedule a rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions of its own, so only the side menu's bindings run.
            mDirtyFlags = 0;
        }
        // Runs after the flags are cleared and outside the lock, so the child's pass does not hold
        // this binding's monitor.
        executeBindingsOn(sideMenuLayout);
    }
}
