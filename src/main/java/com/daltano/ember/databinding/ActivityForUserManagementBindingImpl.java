/*
 * Concrete binding for the user-management layout. Five view ids map to slots 1 to 5, and
 * mapBindings fills a six-element array with the root at slot 0. The constructor passes the slots
 * to the parent. With no variables or observed fields, the dirty flag only marks whether the
 * initial, empty pass is pending.
 */
package com.daltano.ember.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daltano.ember.R;

public class ActivityForUserManagementBindingImpl extends ActivityForUserManagementBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot numbers follow the order listed here, so the recycler list is slot 5 and the
        // top divider is slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_guide_remind_for_user_management, 1);
        sViewsWithIds.put(R.id.v_divider_top_for_user_manager, 2);
        sViewsWithIds.put(R.id.tv_invite_user_for_user_management, 3);
        sViewsWithIds.put(R.id.v_divider_1_for_user_manager, 4);
        sViewsWithIds.put(R.id.rv_user_list_for_user_management, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityForUserManagementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root at slot 0 plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityForUserManagementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indexes reorder the slots into the parent's parameter order: bindings[5], the list,
        // goes first and bindings[2], the top divider, goes last.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass; hasPendingBindings reports true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the all-ones initial value, leaving 0x1 as the only pending bit.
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
        // Returns true for any id without keeping the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flags, because there is nothing to bind.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
