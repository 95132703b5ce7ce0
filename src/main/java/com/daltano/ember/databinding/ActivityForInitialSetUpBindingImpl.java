/*
 * Binds the initial set-up layout. A static table maps each view id to a slot,
 * ViewDataBinding.mapBindings fills an Object array by those slots, and the constructor casts the
 * slots into the superclass fields. The layout has no variables or expressions. The dirty-flag
 * methods therefore only track whether a pass is pending, and executeBindings just clears the
 * flags. Construction ends with invalidateAll, which schedules one such pass through
 * requestRebind.
 */
package com.daltano.ember.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

public class ActivityForInitialSetUpBindingImpl extends ActivityForInitialSetUpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views with ids follow in document order.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts in the private constructor. The root takes slot 0, so
        // four ids need an array of 5 entries.
        sViewsWithIds.put(R.id.tv_wifi_set_btn_for_initial_set, 1);
        sViewsWithIds.put(R.id.tv_gateway_set_btn_for_initial_set, 2);
        sViewsWithIds.put(R.id.tv_invite_btn_for_initial_set, 3);
        sViewsWithIds.put(R.id.tv_sign_out_for_initial_set, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * All bits are set, so hasPendingBindings reports true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityForInitialSetUpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the 5 views indexed by the slots in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityForInitialSetUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. Slot 2,
        // tv_gateway_set_btn_for_initial_set, goes first, and slot 1, the wifi button, goes last.
        // A cast throws ClassCastException if the layout's view in that slot has another type.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root carried from inflation. Then setRootTag stores this binding on
        // root, so a later lookup of the binding for that view finds this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending. requestRebind then schedules
                // executeBindings, which resets the flags to 0.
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
        // This layout declares no variables.
        boolean variableSet = true;
        // Returns true for every variableId and ignores variable.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and no field change ever requests a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing of this layout is bound by expressions; only the flags are cleared.
            mDirtyFlags = 0;
        }
    }
}
