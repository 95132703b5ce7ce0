/*
 * Builds the zone home layout's binding from an already inflated tree in one pass. The static
 * table gives each id'd view a slot, mapBindings walks the tree from the root into a 17-slot
 * array, and the private constructor casts each slot for its superclass parameter. The layout has
 * no variables or observed fields, so the rebind cycle only moves a dirty flag. invalidateAll sets
 * the flag and schedules a rebind, executeBindings clears it, and every access to it is
 * synchronized on this.
 */
package com.daltano.ember.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

/**
 * It fills the view fields declared by FragmentForZoneHomeBinding and observes nothing.
 */
public class FragmentForZoneHomeBindingImpl extends FragmentForZoneHomeBinding {

    /**
     * Slots 1 to 16 are the id'd views, in the layout's order. Slot 0 is the root, which has no
     * field of its own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are listed, so mapBindings has none to bind separately.
        sIncludes = null;
        // Each value is an index into the bindings array. Changing one means changing the matching
        // cast in the private constructor too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name_for_zone_home, 1);
        sViewsWithIds.put(R.id.iv_low_battery, 2);
        sViewsWithIds.put(R.id.iv_window_open, 3);
        sViewsWithIds.put(R.id.iv_key_lock, 4);
        sViewsWithIds.put(R.id.lpv_circle_bg_container_for_zone_home, 5);
        sViewsWithIds.put(R.id.am_outer_ring_for_zone_home, 6);
        sViewsWithIds.put(R.id.iv_circle_bg_for_zone_home, 7);
        sViewsWithIds.put(R.id.am_inner_ring_for_zone_home, 8);
        sViewsWithIds.put(R.id.tv_current_tem_value_for_zone_home, 9);
        sViewsWithIds.put(R.id.tv_programmer_mode_for_zone_home, 10);
        sViewsWithIds.put(R.id.ll_target_tem_container_for_zone_home, 11);
        sViewsWithIds.put(R.id.iv_reduce_tem_btn_for_zone_home, 12);
        sViewsWithIds.put(R.id.tv_target_tmp_place_holder_for_zone_home, 13);
        sViewsWithIds.put(R.id.tv_target_tmp_value_for_zone_home, 14);
        sViewsWithIds.put(R.id.iv_add_tem_btn_for_zone_home, 15);
        sViewsWithIds.put(R.id.tv_until_time_for_zone_home, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * All bits are set, so hasPendingBindings reports true until invalidateAll first runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentForZoneHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the root plus the slots above, and it must grow with them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the superclass's parameter order, not slot order. For example, the first
     * argument is bindings[8], the inner ring, and the second is bindings[6], the outer ring.
     */
    private FragmentForZoneHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, since the layout has none.
        super(bindingComponent, root, 0
            , (com.daltano.ember.view.AnnularMarker) bindings[8]
            , (com.daltano.ember.view.AnnularMarker) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.daltano.ember.view.LongPressView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later bind on the same view can find it.
        setRootTag(root);
        // Sets the flag and requests the first executeBindings, so hasPendingBindings stays true
        // until that first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag and means rebind everything.
                mDirtyFlags = 0x1L;
        }
        // This runs outside the lock, so scheduling the rebind does not hold this monitor.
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
        // It returns true for any id and drops the value, since there is no variable to store it
        // in.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can request a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so only the pending flags are cleared.
        synchronized(this) {
            // Once the flag is zero, hasPendingBindings returns false until invalidateAll sets bit
            // 0 again.
            mDirtyFlags = 0;
        }
    }
}
