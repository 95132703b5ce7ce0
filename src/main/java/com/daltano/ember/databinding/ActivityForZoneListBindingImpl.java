/*
 * Builds the concrete binding for the zone list screen. A static table maps each view id to a slot
 * in a 27-entry array, and the library's mapBindings fills that array from the inflated tree. The
 * private constructor then passes the slots to the superclass as typed fields. Slot 0 is the root
 * drawer layout, and slot 1 holds the binding of the included side menu layout, which is the only
 * observed field. Dirty bits in mDirtyFlags are guarded by this object's lock: invalidateAll sets
 * them, and executeBindings clears them before running the side menu's own bindings.
 */
package com.daltano.ember.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.BR;
import com.daltano.ember.R;

public class ActivityForZoneListBindingImpl extends ActivityForZoneListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size must equal the slot count passed to mapBindings below; the include at slot 0,
        // the root, puts the side menu layout's binding into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(0, 
            new String[] {"side_menu_layout"},
            new int[] {1},
            new int[] {R.layout.side_menu_layout});
        // Each id maps to the slot the constructor reads. Slots 2 to 26 follow the root and the
        // include, and no two ids may share a slot, or two fields would get the same view. For
        // example, cl_title_bar_for_zone_list goes to 13, which the constructor casts to
        // ConstraintLayout and passes first.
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
        sViewsWithIds.put(R.id.v_divider_1_for_zone_list, 12);
        sViewsWithIds.put(R.id.cl_title_bar_for_zone_list, 13);
        sViewsWithIds.put(R.id.iv_go_back_icon_for_zone_list, 14);
        sViewsWithIds.put(R.id.iv_side_menu_switch_for_zone_list, 15);
        sViewsWithIds.put(R.id.tv_title_for_zone_list, 16);
        sViewsWithIds.put(R.id.v_status_bar_place_holder_for_zone_list, 17);
        sViewsWithIds.put(R.id.rv_info_content_for_zone_list, 18);
        sViewsWithIds.put(R.id.v_divider_2_for_zone_home, 19);
        sViewsWithIds.put(R.id.rl_mode_btn_for_zone_home, 20);
        sViewsWithIds.put(R.id.v_divider_3_for_zone_home, 21);
        sViewsWithIds.put(R.id.rl_boost_btn_for_zone_home, 22);
        sViewsWithIds.put(R.id.tv_boost_btn_for_zone_home, 23);
        sViewsWithIds.put(R.id.v_divider_4_for_zone_home, 24);
        sViewsWithIds.put(R.id.rl_advance_btn_for_zone_home, 25);
        sViewsWithIds.put(R.id.tv_advance_btn_for_zone_home, 26);
    }

    public ActivityForZoneListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns the filled array; the private constructor
        // needs it before it can call super, hence the chained this(...).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityForZoneListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, the side menu binding with id 0. Arguments
        // are positional and many share a type, so a swapped pair would still compile but wire the
        // wrong view.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.daltano.ember.view.FixDrawerLayout) bindings[0]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (com.daltano.ember.databinding.SideMenuLayoutBinding) bindings[1]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[11]
            );
        // Clears the inflation tag on the root; setRootTag below then stores this binding on it so
        // the library can find the binding from the view.
        this.fdlPageContainerForZoneList.setTag(null);
        // Registers the side menu binding as local field 0 so that its changes reach
        // onFieldChange.
        setContainedBinding(this.sideMenuLayout);
        setRootTag(root);
        // Marks everything dirty so the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: a full rebind supersedes bit 0, and the child is
                // invalidated too because its views are rebound by its own binding.
                mDirtyFlags = 0x2L;
        }
        sideMenuLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Flags are read under the same lock the writers use; a pending change inside the side
        // menu also counts.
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
        // No variable is stored here, so any id is reported as accepted and the value is
        // discarded.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        sideMenuLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the side menu binding, is observed; any other id falls through to
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeSideMenuLayout((com.daltano.ember.databinding.SideMenuLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSideMenuLayout(com.daltano.ember.databinding.SideMenuLayoutBinding SideMenuLayout, int fieldId) {
        // Only a whole-binding change counts: it sets bit 0 and returns true, which lets the base
        // class schedule a rebind. Any other field id leaves the flags untouched.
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
            // Flags are cleared before the child runs, so a change that arrives during
            // executeBindingsOn sets a bit again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(sideMenuLayout);
    }
    // bit 0: sideMenuLayout changed, bit 1: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
