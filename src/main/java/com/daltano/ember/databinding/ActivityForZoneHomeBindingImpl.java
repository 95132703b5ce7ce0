/*
 * Concrete binding for the zone home screen. At construction it walks the inflated tree once and
 * collects thirty entries into an array whose slots feed the parent constructor, with the side
 * menu include built as its own nested binding. executeBindings sets no view properties of its
 * own, so the update cycle only keeps a dirty bit mask and forwards invalidation, pending checks,
 * the lifecycle owner and execution to the side menu binding. invalidateAll or a side menu change
 * sets a bit and asks for a rebind; executeBindings then clears the mask and runs the child's
 * bindings.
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

public class ActivityForZoneHomeBindingImpl extends ActivityForZoneHomeBinding {

    /**
     * Tells mapBindings that inside the view at slot 0, the root, the include tagged
     * side_menu_layout goes into slot 1 and is built from R.layout.side_menu_layout as a binding;
     * the capacity of 30 matches the slot count passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array and covers slots 2 to 29; slots 0 and 1
     * are filled from the root and the include instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(0, 
            new String[] {"side_menu_layout"},
            new int[] {1},
            new int[] {R.layout.side_menu_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_title_bar_for_zone_home, 2);
        sViewsWithIds.put(R.id.v_status_bar_place_holder_for_zone_home, 3);
        sViewsWithIds.put(R.id.iv_go_back_icon_for_zone_home, 4);
        sViewsWithIds.put(R.id.tv_title_for_zone_home, 5);
        sViewsWithIds.put(R.id.iv_side_menu_switch_for_zone_home, 6);
        sViewsWithIds.put(R.id.v_title_bar_divider_for_zone_home, 7);
        sViewsWithIds.put(R.id.v_divider_1_for_zone_home, 8);
        sViewsWithIds.put(R.id.tv_current_text_for_zone_home, 9);
        sViewsWithIds.put(R.id.tv_target_text_for_zone_home, 10);
        sViewsWithIds.put(R.id.ll_weather_info_container_for_zone_home, 11);
        sViewsWithIds.put(R.id.iv_weather_icon_for_zone_home, 12);
        sViewsWithIds.put(R.id.tv_weather_location_for_zone_home, 13);
        sViewsWithIds.put(R.id.rl_temp_container_for_zone_home, 14);
        sViewsWithIds.put(R.id.tv_weather_temperature_for_zone_home, 15);
        sViewsWithIds.put(R.id.tv_temp_place_holder_for_zone_home, 16);
        sViewsWithIds.put(R.id.vp_container_for_zone_home, 17);
        sViewsWithIds.put(R.id.v_indicator_container_for_zone_home, 18);
        sViewsWithIds.put(R.id.iv_previous_icon_for_zone_home, 19);
        sViewsWithIds.put(R.id.iv_next_icon_for_zone_home, 20);
        sViewsWithIds.put(R.id.rg_page_indicator_for_zone_home, 21);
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
     * Bit 0x1 marks a side menu change and bit 0x2 marks a full rebind; it starts at -1L, all bits
     * set, and the constructor's invalidateAll narrows it to 0x2 at once. It is read and written
     * only inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills an array of 30 slots from root using sIncludes and sViewsWithIds; the
     * private constructor then casts each slot to its field type.
     */
    public ActivityForZoneHomeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityForZoneHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, one observable field with id 0 for the side menu
        // binding, which onFieldChange handles; each cast picks a slot by index, for example the
        // ViewPager comes from slot 17, the one listed for vp_container_for_zone_home.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.daltano.ember.view.FixDrawerLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RadioGroup) bindings[21]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.daltano.ember.databinding.SideMenuLayoutBinding) bindings[1]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[17]
            );
        // Clears the tag the root carried from inflation; setRootTag below then stores this
        // binding on the root view.
        this.fdlPageContainerForZoneHome.setTag(null);
        // Records this binding as the container of the side menu binding.
        setContainedBinding(this.sideMenuLayout);
        setRootTag(root);
        // Starting fully dirty means the first scheduled pass runs executeBindings for this layout
        // and the side menu.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
    /**
     * A fieldId of 0 ORs in 0x1, so a mask of 0 becomes 0x1, and returning true lets the base
     * class schedule a rebind; any other fieldId is ignored and leaves the mask as it was.
     */
    private boolean onChangeSideMenuLayout(com.daltano.ember.databinding.SideMenuLayoutBinding SideMenuLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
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
            mDirtyFlags = 0;
        }
        executeBindingsOn(sideMenuLayout);
    }
}
