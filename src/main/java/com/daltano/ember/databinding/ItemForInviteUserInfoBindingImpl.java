/*
 * Maps the invite-user row's views into the parent's fields and keeps one dirty flag. The
 * constructor scans the view tree once through mapBindings, casts each slot to its field type,
 * clears the root's tag, attaches the binding to the root and marks everything dirty.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under this object's
 * lock.
 */
package com.daltano.ember.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

public class ItemForInviteUserInfoBindingImpl extends ItemForInviteUserInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views with ids follow in document order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_name_for_invite_user, 1);
        sViewsWithIds.put(R.id.et_email_for_invite_user, 2);
        sViewsWithIds.put(R.id.v_divider_1_for_invite_user, 3);
        sViewsWithIds.put(R.id.cl_delete_btn_container_for_invite_user, 4);
        sViewsWithIds.put(R.id.tv_delete_btn_for_invite_user, 5);
        sViewsWithIds.put(R.id.v_divider_2_for_invite_user, 6);
    }

    /**
     * All bits are set, so hasPendingBindings reports true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemForInviteUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is slot 0 for the root plus the six ids in sViewsWithIds, and it must grow with them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemForInviteUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing observable is watched. Slots are reordered here to
        // the parent's alphabetical field order, e.g. slot 4 comes first.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.daltano.ember.views.widget.InputEditText) bindings[2]
            , (com.daltano.ember.views.widget.InputEditText) bindings[1]
            , (com.daltano.ember.views.sidemenu.SwipeMenuLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[6]
            );
        // Clears the plain tag that the mapping step read from the root, before setRootTag
        // attaches this binding to it.
        this.smlItemContainerForInviteUser.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use and means rebind everything.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings; the flag is already set when it runs.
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
        // Returns true for any variableId and stores nothing.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change can mark this binding dirty.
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
