/*
 * Concrete binding for activity_for_modify_password. The constructor looks up the six identified
 * views in one pass through mapBindings, casts each array slot to its widget type for the parent
 * constructor, and keeps the root ConstraintLayout. No variables exist, so the rebind cycle only
 * moves one dirty flag. invalidateAll sets it and asks for a rebind, executeBindings resets it,
 * and hasPendingBindings reports whether it is nonzero.
 */
package com.daltano.ember.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

public class ActivityForModifyPasswordBindingImpl extends ActivityForModifyPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so there is no include table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run in the order the ids are put here, 1 to 6; slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.tv_page_explain_for_modify_password, 1);
        sViewsWithIds.put(R.id.tv_input_remind_for_modify_password, 2);
        sViewsWithIds.put(R.id.et_current_for_modify_password, 3);
        sViewsWithIds.put(R.id.et_new_for_modify_password, 4);
        sViewsWithIds.put(R.id.et_confirm_for_modify_password, 5);
        sViewsWithIds.put(R.id.lb_save_btn_for_modify_password, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * -1 marks every bit dirty until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityForModifyPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 array slots: the root plus six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityForModifyPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, so the slots are not
        // sequential: confirm is 5, current 3, new 4, the button 6, the reminder 2 and the page
        // explanation 1.
        super(bindingComponent, root, 0
            , (com.daltano.ember.views.widget.InputEditText) bindings[5]
            , (com.daltano.ember.views.widget.InputEditText) bindings[3]
            , (com.daltano.ember.views.widget.InputEditText) bindings[4]
            , (com.daltano.ember.view.LoadingBtn) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag left on the root, then records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever used, since there are no variables needing bits of their
                // own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that writes the flag, so the check sees the latest value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Claims every variable as handled even though none is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the only work; afterwards hasPendingBindings returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
