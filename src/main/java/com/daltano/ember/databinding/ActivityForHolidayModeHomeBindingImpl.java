/*
 * Builds the holiday home binding from an inflated view tree and keeps the included side menu
 * binding in step with it. The static tables tell mapBindings where each view goes in a 23-slot
 * array: slot 0 is the root, slot 1 the side_menu_layout include, and slots 2 to 22 the views
 * found by id. Rebinding runs through mDirtyFlags: invalidateAll and side menu changes set bits,
 * requestRebind schedules executeBindings, and executeBindings clears the bits and runs the side
 * menu's pending bindings, since this class binds nothing itself.
 */
package com.daltano.ember.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daltano.ember.R;

public class ActivityForHolidayModeHomeBindingImpl extends ActivityForHolidayModeHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 23 must match the count passed to mapBindings and cover the highest slot, 22;
        // setIncludes(0, ...) puts the include inside the view in slot 0 and its binding in slot
        // 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, 
            new String[] {"side_menu_layout"},
            new int[] {1},
            new int[] {R.layout.side_menu_layout});
        // Adding a view field means adding an id-to-slot entry here, raising both counts of 23 and
        // adding a matching cast in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_title_bar_for_holiday_home, 2);
        sViewsWithIds.put(R.id.v_status_bar_place_holder_for_holiday_home, 3);
        sViewsWithIds.put(R.id.iv_go_back_icon_for_holiday_home, 4);
        sViewsWithIds.put(R.id.tv_title_for_holiday_home, 5);
        sViewsWithIds.put(R.id.iv_side_menu_switch_for_holiday_home, 6);
        sViewsWithIds.put(R.id.v_divider_1_for_holiday_home, 7);
        sViewsWithIds.put(R.id.tv_current_text_for_holiday_home, 8);
        sViewsWithIds.put(R.id.ll_weather_info_container_for_holiday_home, 9);
        sViewsWithIds.put(R.id.iv_weather_icon_for_holiday_home, 10);
        sViewsWithIds.put(R.id.tv_weather_location_for_holiday_home, 11);
        sViewsWithIds.put(R.id.rl_temp_container_for_holiday_home, 12);
        sViewsWithIds.put(R.id.tv_weather_temperature_for_holiday_home, 13);
        sViewsWithIds.put(R.id.tv_temp_place_holder_for_holiday_home, 14);
        sViewsWithIds.put(R.id.v_top_place_holder_for_holiday_home, 15);
        sViewsWithIds.put(R.id.tv_zone_name_for_holiday_home, 16);
        sViewsWithIds.put(R.id.tv_until_time_for_holiday_home, 17);
        sViewsWithIds.put(R.id.tv_page_explain_for_holiday_home, 18);
        sViewsWithIds.put(R.id.v_divider_2_for_holiday_home, 19);
        sViewsWithIds.put(R.id.rv_zone_info_container_for_holiday_home, 20);
        sViewsWithIds.put(R.id.v_divider_3_for_holiday_home, 21);
        sViewsWithIds.put(R.id.tv_deactivate_btn_for_holiday_home, 22);
    }

    public ActivityForHolidayModeHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityForHolidayModeHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count; onFieldChange handles that single local field, id 0, the
        // side menu binding.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.daltano.ember.view.FixDrawerLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (com.daltano.ember.databinding.SideMenuLayoutBinding) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[15]
            );
        // Clears the tag left on the root once mapBindings has read it.
        this.fdlPageContainerForHolidayHome.setTag(null);
        setContainedBinding(this.sideMenuLayout);
        // Stores this binding on the root view, so a later bind or DataBindingUtil.getBinding on
        // that view returns it.
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2 and requests a rebind, so executeBindings
        // runs on an upcoming frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x2 alone marks a full refresh, and per the mapping
                // below it stands for no variable.
                mDirtyFlags = 0x2L;
        }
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
        if (sideMenuLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is accepted and ignored and true comes back.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        sideMenuLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is watched; any other id returns false, and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeSideMenuLayout((com.daltano.ember.databinding.SideMenuLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSideMenuLayout(com.daltano.ember.databinding.SideMenuLayoutBinding SideMenuLayout, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the side menu is bound, so a change arriving
            // during that update sets a bit again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(sideMenuLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sideMenuLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
