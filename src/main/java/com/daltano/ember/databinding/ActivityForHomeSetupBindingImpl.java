/*
 * Builds the home setup binding from an inflated tree. mapBindings fills an 8-slot array, with the
 * root ConstraintLayout at slot 0 and seven id'd views after it. The private constructor passes
 * those views to the superclass in field order. It then clears the root's tag, records the binding
 * on the root and calls invalidateAll, whose scheduled executeBindings only resets the dirty flag.
 */
package com.daltano.ember.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

public class ActivityForHomeSetupBindingImpl extends ActivityForHomeSetupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views with ids follow in document order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_page_explain_for_home_setup, 1);
        sViewsWithIds.put(R.id.et_home_name_for_home_setup, 2);
        sViewsWithIds.put(R.id.xrv_zone_name_list_for_home_setup, 3);
        sViewsWithIds.put(R.id.v_keyboard_distance_for_home_setup, 4);
        sViewsWithIds.put(R.id.cl_btn_container_for_home_setup, 5);
        sViewsWithIds.put(R.id.lb_save_continue_btn_for_home_setup, 6);
        sViewsWithIds.put(R.id.tv_later_btn_for_home_setup, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * All bits are set, so hasPendingBindings reports true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityForHomeSetupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is slot 0 plus the seven slots above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityForHomeSetupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced for one view: R.id.lb_save_continue_btn_for_home_setup is slot 6, and bindings[6]
        // goes third because lbSaveContinueBtnForHomeSetup is the third field.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.daltano.ember.views.widget.InputEditText) bindings[2]
            , (com.daltano.ember.view.LoadingBtn) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[4]
            , (com.daltano.ember.views.xrecycler.XRecyclerView) bindings[3]
            );
        // The layout's root must be a ConstraintLayout, or this cast throws.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-bits initial value with bit 0 and asks for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock that guards every write of the flag.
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
        // Returns true for every id and stores nothing.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since the superclass got a local field count of 0.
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
