/*
 * Concrete binding for the multi-choice zone list screen: it maps 21 view slots from the inflated
 * tree and passes them, typed, to ActivityForZoneListMultiChoiceBinding's constructor. It differs
 * from ActivityForZoneListBindingImpl in its slot count and in two views, the multi boost reminder
 * at slot 12 and the LoadingBtn at slot 20. The side menu include at slot 1 and the dirty-flag
 * handling follow the same scheme. A rebind binds no values of its own; it clears the flags and
 * runs the side menu's pending bindings.
 */
package com.daltano.ember.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.BR;
import com.daltano.ember.R;

public class ActivityForZoneListMultiChoiceBindingImpl extends ActivityForZoneListMultiChoiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 21 is the highest slot, 20, plus one; it must agree with the count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // The root, slot 0, includes the side menu layout, whose binding lands in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"side_menu_layout"},
            new int[] {1},
            new int[] {R.layout.side_menu_layout});
        // These slot numbers are the indices the constructor reads. Placing tv_multi_boost_remind
        // at 12 moves later views up by one compared with the single zone list binding; for
        // example, cl_title_bar_for_zone_list is 14 here but 13 there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_weather_info_container_for_zone_list, 2);
        sViewsWithIds.put(R.id.iv_weather_icon_for_zone_list, 3);
        sViewsWithIds.put(R.id.rl_temp_container_for_zone_list, 4);
        sViewsWithIds.put(R.id.tv_weather_temperature_for_zone_list, 5);
        sViewsWithIds.put(R.id.tv_temp_place_holder_for_zone_list, 6);
        sViewsWithIds.put(R.id.tv_weather_location_for_zone_list, 7);
        sViewsWithIds.put(R.id.tv_current_text_for_zone_list, 8);
        sViewsWithIds.put(R.id.tv_target_text_for_zone_list, 9);
        sViewsWithIds.put(R.id.tv_input_remind_for_zone_list, 10);
        sViewsWithIds.put(R.id.v_title_bar_divider_for_zone_list, 11);
        sViewsWithIds.put(R.id.tv_multi_boost_remind, 12);
        sViewsWithIds.put(R.id.v_divider_1_for_zone_list, 13);
        sViewsWithIds.put(R.id.cl_title_bar_for_zone_list, 14);
        sViewsWithIds.put(R.id.iv_go_back_icon_for_zone_list, 15);
        sViewsWithIds.put(R.id.iv_side_menu_switch_for_zone_list, 16);
        sViewsWithIds.put(R.id.tv_title_for_zone_list, 17);
        sViewsWithIds.put(R.id.v_status_bar_place_holder_for_zone_list, 18);
        sViewsWithIds.put(R.id.rv_info_content_for_zone_list, 19);
        sViewsWithIds.put(R.id.lb_apply_btn_for_multi_choice, 20);
    }

    public ActivityForZoneListMultiChoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 21-entry array from root using both tables before the private
        // constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityForZoneListMultiChoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers the side menu binding. The casts follow the superclass
        // parameter order, so bindings[14] becomes clTitleBarForZoneList and bindings[20] becomes
        // lbApplyBtnForMultiChoice.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.daltano.ember.view.FixDrawerLayout) bindings[0]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[3]
            , (com.daltano.ember.view.LoadingBtn) bindings[20]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (com.daltano.ember.databinding.SideMenuLayoutBinding) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[11]
            );
        this.fdlPageContainerForZoneList.setTag(null);
        // Without this registration, side menu changes would not reach onFieldChange and would
        // never mark this binding dirty.
        setContainedBinding(this.sideMenuLayout);
        setRootTag(root);
        // Leaves bit 1 set so the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full rebind replaces any pending bit 0, and the included binding is
                // invalidated as well.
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
        // A pending change inside the side menu counts even when this binding's own flags are
        // clear.
        if (sideMenuLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes LiveData with the same lifecycle as this
        // screen.
        sideMenuLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSideMenuLayout((com.daltano.ember.databinding.SideMenuLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSideMenuLayout(com.daltano.ember.databinding.SideMenuLayoutBinding SideMenuLayout, int fieldId) {
        // A change to the whole side menu binding sets bit 0; returning true makes the base class
        // request a rebind.
        if (fieldId == BR._all) {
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
            mDirtyFlags = 0;
        }
        // Runs the included layout's pending bindings as part of this pass.
        executeBindingsOn(sideMenuLayout);
    }
    // bit 0: sideMenuLayout changed, bit 1: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
