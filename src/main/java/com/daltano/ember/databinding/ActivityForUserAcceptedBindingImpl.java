/*
 * Supplies the concrete binding for the accepted-user layout. A static table maps 25 view ids to
 * array slots, and mapBindings fills a 26-element array from the root view. The constructor then
 * hands those slots to the parent in its parameter order. The layout has no variables or observed
 * fields, so the dirty flag only tracks whether the first, empty pass is still pending:
 * invalidateAll sets a bit and requests a rebind, and executeBindings clears it. Each write to
 * mDirtyFlags happens under the instance lock.
 */
package com.daltano.ember.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

public class ActivityForUserAcceptedBindingImpl extends ActivityForUserAcceptedBinding  {

    /**
     * There are no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The numbers are indexes into the bindings array; slot 0 is kept for the root
        // ConstraintLayout, so the ids take slots 1 through 25.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_divider_1_for_accepted_user, 1);
        sViewsWithIds.put(R.id.tv_name_for_accepted_user, 2);
        sViewsWithIds.put(R.id.tv_type_for_accepted_user, 3);
        sViewsWithIds.put(R.id.tv_user_email_for_accepted_user, 4);
        sViewsWithIds.put(R.id.tv_join_time_for_accepted_user, 5);
        sViewsWithIds.put(R.id.cl_access_container_for_accepted_user, 6);
        sViewsWithIds.put(R.id.v_divider_2_for_accepted_user, 7);
        sViewsWithIds.put(R.id.tv_change_role_for_accepted_user, 8);
        sViewsWithIds.put(R.id.iv_change_role_enter_icon_for_accepted_user, 9);
        sViewsWithIds.put(R.id.cl_change_role_container_for_accepted_user, 10);
        sViewsWithIds.put(R.id.tv_change_role_intro_for_accepted_user, 11);
        sViewsWithIds.put(R.id.sh_admin_switch_for_accepted_user, 12);
        sViewsWithIds.put(R.id.tv_admin_for_accepted_user, 13);
        sViewsWithIds.put(R.id.v_divider_3_for_accepted_user, 14);
        sViewsWithIds.put(R.id.tv_change_access_for_accepted_user, 15);
        sViewsWithIds.put(R.id.iv_change_access_enter_icon_for_accepted_user, 16);
        sViewsWithIds.put(R.id.cl_change_access_container_for_accepted_user, 17);
        sViewsWithIds.put(R.id.tv_change_access_intro_for_accepted_user, 18);
        sViewsWithIds.put(R.id.sh_boost_switch_for_accepted_user, 19);
        sViewsWithIds.put(R.id.tv_boost_for_accepted_user, 20);
        sViewsWithIds.put(R.id.sh_schedule_switch_for_accepted_user, 21);
        sViewsWithIds.put(R.id.tv_schedule_for_accepted_user, 22);
        sViewsWithIds.put(R.id.v_divider_4_for_accepted_user, 23);
        sViewsWithIds.put(R.id.v_divider_5_for_accepted_user, 24);
        sViewsWithIds.put(R.id.tv_remove_user_for_accepted_user, 25);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityForUserAcceptedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the array size: the root at slot 0 plus the 25 ids in sViewsWithIds, so the
        // highest slot, 25 for the remove-user text, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityForUserAcceptedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, which matches onFieldChange having nothing to handle.
        // Each cast index must agree with the static table: for example, bindings[6] is the access
        // container passed first, and bindings[25] is the remove-user text.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.Switch) bindings[12]
            , (android.widget.Switch) bindings[19]
            , (android.widget.Switch) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[24]
            );
        // Slot 0 is the layout root; it has no entry in the id table and is kept in a private
        // field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, once every field is set, so the scheduled pass sees a fully built object.
        invalidateAll();
    }

    /**
     * Sets the single flag bit under the lock, then calls requestRebind outside the lock so that
     * executeBindings is scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This also replaces the all-ones starting value of mDirtyFlags, because field
                // initializers run right after super returns and before this call in the
                // constructor.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings, since only that method
     * resets the flags to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id and value without storing anything, as this class has no variable
     * fields.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false for every call, so no field change ever marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to apply, so a pass only clears the flags; a later invalidateAll
     * sets them again.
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
