/*
 * Builds the binding for activity_for_home_list. mapBindings fills a 4-slot array from the root
 * view. The private constructor casts slots 1 to 3 into the parent's fields and keeps the
 * ConstraintLayout root from slot 0. It then marks the binding dirty and requests a rebind. Since
 * nothing is bound, executeBindings only clears mDirtyFlags, and all access to that field is under
 * the instance lock.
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
 * Each inflation makes a new instance with its own dirty flags, while the static slot map is
 * shared by all instances.
 */
public class ActivityForHomeListBindingImpl extends ActivityForHomeListBinding {

    /**
     * Slots 1 to 3 are the id'd views, in the layout's order. Slot 0 is the root, which has no
     * field of its own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_divider_for_home_list, 1);
        sViewsWithIds.put(R.id.rv_container_for_home_list, 2);
        sViewsWithIds.put(R.id.tv_add_home_btn_for_home_list, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * All bits are set, so hasPendingBindings reports true until invalidateAll first runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityForHomeListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the root plus the slots above, and it must grow with them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityForHomeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order is alphabetical by field: slot 2 (the list), then slot 3 (the add button),
        // then slot 1 (the divider).
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag so setRootTag can store this binding on the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, which leaves mDirtyFlags at 1 rather than
        // all bits set.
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
            // Reset under the lock, so hasPendingBindings returns false until invalidateAll runs
            // again.
            mDirtyFlags = 0;
        }
    }
}
