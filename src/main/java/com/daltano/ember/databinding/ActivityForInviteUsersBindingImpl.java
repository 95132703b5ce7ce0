/*
 * Binds the invite-users layout. A static table assigns each of nine view ids a slot after the
 * root, mapBindings walks the tree once to fill an array of those views, and the constructor casts
 * each slot into the superclass fields. The layout has no variables or expressions. The dirty
 * flags only report that a binding pass is pending, and executeBindings clears them. invalidateAll
 * at the end of construction schedules that first pass through requestRebind.
 */
package com.daltano.ember.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

public class ActivityForInviteUsersBindingImpl extends ActivityForInviteUsersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views with ids follow in document order.
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 follow the root in slot 0, so the array mapBindings builds has 10 entries.
        sViewsWithIds.put(R.id.sv_list_container_for_invite_users, 1);
        sViewsWithIds.put(R.id.tv_code_value_for_invite_users, 2);
        sViewsWithIds.put(R.id.rv_user_list_for_invite_users, 3);
        sViewsWithIds.put(R.id.tv_add_more_btn_for_invite_users, 4);
        sViewsWithIds.put(R.id.v_keyboard_distance_for_invite_user, 5);
        sViewsWithIds.put(R.id.cl_btn_container_for_invite_user, 6);
        sViewsWithIds.put(R.id.lb_invite_btn_for_invite_users, 7);
        sViewsWithIds.put(R.id.tv_skip_btn_for_invite_users, 8);
        sViewsWithIds.put(R.id.tv_input_remind_for_invite_users, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * All bits are set, so hasPendingBindings reports true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityForInviteUsersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Returns the 10 views indexed as in sViewsWithIds. The private constructor reads them
        // from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityForInviteUsersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the superclass's alphabetical field order, not slot order. Slot 6,
        // cl_btn_container_for_invite_user, comes first, and slot 1, the NestedScrollView, comes
        // fourth. A cast throws ClassCastException if the layout's view at a slot has another
        // type.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.daltano.ember.view.LoadingBtn) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the inflation tag on the root before setRootTag records this binding on root,
        // where a later lookup for that view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending, so this single bit is enough for
                // hasPendingBindings to report true.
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
        // The local field count is 0, so there are no observed fields whose change could trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Shares the lock on this with invalidateAll and hasPendingBindings, so the flags are
        // written and read consistently across threads.
        synchronized(this) {
            // Nothing of this layout is bound by expressions; only the flags are cleared.
            mDirtyFlags = 0;
        }
    }
}
