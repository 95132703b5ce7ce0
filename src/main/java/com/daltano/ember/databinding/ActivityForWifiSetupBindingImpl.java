/*
 * Concrete binding for the Wi-Fi setup layout. The constructor walks the inflated tree into nine
 * slots, passes eight of them in the parent's parameter order and keeps the root ConstraintLayout.
 * The layout has no variables, so the only state is a dirty flag that invalidateAll,
 * hasPendingBindings and executeBindings share under the instance lock. The flag starts all-ones;
 * invalidateAll sets it to 1 and requests a rebind, and executeBindings resets it to 0.
 */
package com.daltano.ember.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

public class ActivityForWifiSetupBindingImpl extends ActivityForWifiSetupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views with ids follow in document order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_introduce_1_for_wifi_set, 1);
        sViewsWithIds.put(R.id.tv_introduce_2_for_wifi_set, 2);
        sViewsWithIds.put(R.id.tv_introduce_3_for_wifi_set, 3);
        sViewsWithIds.put(R.id.tv_introduce_4_for_wifi_set, 4);
        sViewsWithIds.put(R.id.tv_important_remind_for_wifi_set, 5);
        // Slots 6 to 8 hold the two input fields and the button. Adding a view with an id means a
        // new slot here, a larger array size below and a new argument in the constructor.
        sViewsWithIds.put(R.id.et_router_name_for_wifi_set, 6);
        sViewsWithIds.put(R.id.et_router_password_for_wifi_set, 7);
        sViewsWithIds.put(R.id.lb_continue_btn_for_wifi_set, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * All bits are set, so hasPendingBindings reports true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityForWifiSetupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 plus the eight ids numbered 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityForWifiSetupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order differs from slot order. For example, the first argument,
        // etRouterNameForWifiSet, comes from slot 6, and tvIntroduce1ForWifiSet comes from slot 1.
        super(bindingComponent, root, 0
            , (com.daltano.ember.views.widget.InputEditText) bindings[6]
            , (com.daltano.ember.views.widget.InputEditText) bindings[7]
            , (com.daltano.ember.view.LoadingBtn) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the fields are assigned, so the pass it requests sees a complete binding.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
