/*
 * Builds the create-account binding by running mapBindings over the inflated tree into a
 * fourteen-slot array keyed by sViewsWithIds. It then casts each slot to its field type and hands
 * it up through the parent constructor, and slot 0, the root, becomes
 * clPageContainerForCreateAccount. The layout has no variables or expressions, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one dirty bit. setVariable and
 * onFieldChange change nothing.
 */
package com.daltano.ember.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

public class ActivityForCreateAccountBindingImpl extends ActivityForCreateAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so mapBindings has no included bindings to create.
        sIncludes = null;
        // Slot 0 is the root; the views with ids follow in document order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_content_container_for_create_account, 1);
        sViewsWithIds.put(R.id.iv_logo_icon_for_create_account, 2);
        sViewsWithIds.put(R.id.tv_input_remind_for_create_account, 3);
        sViewsWithIds.put(R.id.et_first_name_for_create_account, 4);
        sViewsWithIds.put(R.id.et_last_name_for_create_account, 5);
        sViewsWithIds.put(R.id.et_password_for_create_account, 6);
        sViewsWithIds.put(R.id.et_confirm_password_for_create_account, 7);
        sViewsWithIds.put(R.id.et_phone_number_for_create_account, 8);
        sViewsWithIds.put(R.id.v_status_bar_place_holder_for_create_account, 9);
        sViewsWithIds.put(R.id.tv_go_back_for_create_account, 10);
        sViewsWithIds.put(R.id.cl_btn_container_for_create_account, 11);
        sViewsWithIds.put(R.id.lb_sign_up_btn_for_create_account, 12);
        sViewsWithIds.put(R.id.tv_return_sign_in_for_create_account, 13);
    }

    /**
     * All bits are set, so hasPendingBindings reports true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityForCreateAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the root plus the thirteen ids above. An id added to the layout without raising
        // this count leaves its slot outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityForCreateAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its declared type. A layout edit that changes a view's class, for
        // example the LoadingBtn slot 12, makes the cast throw ClassCastException when the layout
        // is inflated.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.daltano.ember.views.widget.InputEditText) bindings[7]
            , (com.daltano.ember.views.widget.InputEditText) bindings[4]
            , (com.daltano.ember.views.widget.InputEditText) bindings[5]
            , (com.daltano.ember.views.widget.InputEditText) bindings[6]
            , (com.daltano.ember.views.widget.InputEditText) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (com.daltano.ember.view.LoadingBtn) bindings[12]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[9]
            );
        // Clears the root's marker tag, which mapBindings has already used, before setRootTag
        // stores this binding on the root.
        this.clPageContainerForCreateAccount.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with bit 0x1 and asks for one binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value.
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
        // No observable fields were registered, so there is never a change to react to.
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
