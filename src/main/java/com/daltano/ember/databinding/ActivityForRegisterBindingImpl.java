/*
 * Locates the views of R.layout.activity_for_register and hands them to
 * ActivityForRegisterBinding; nothing in the layout is bound by expressions. The public
 * constructor asks mapBindings for a thirteen-slot array, and the private constructor casts each
 * slot into the superclass parameter it belongs to. mDirtyFlags is the only state: nonzero means a
 * rebind is pending. invalidateAll sets it and executeBindings clears it, both under the instance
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

public class ActivityForRegisterBindingImpl extends ActivityForRegisterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views with ids follow in document order.
        sViewsWithIds = new SparseIntArray();
        // Each slot number must stay unique and below the array size passed to mapBindings; two
        // ids on one slot would leave one view unlocated.
        sViewsWithIds.put(R.id.sv_content_container_for_register, 1);
        sViewsWithIds.put(R.id.iv_logo_icon_for_register, 2);
        sViewsWithIds.put(R.id.tv_input_remind_for_register, 3);
        sViewsWithIds.put(R.id.et_email_for_register, 4);
        sViewsWithIds.put(R.id.et_confirm_email_for_register, 5);
        sViewsWithIds.put(R.id.iv_select_icon_for_register, 6);
        sViewsWithIds.put(R.id.tv_remind_for_register, 7);
        sViewsWithIds.put(R.id.v_status_bar_place_holder_for_register, 8);
        sViewsWithIds.put(R.id.tv_go_back_for_register, 9);
        sViewsWithIds.put(R.id.cl_btn_container_for_register, 10);
        sViewsWithIds.put(R.id.tv_submit_for_register, 11);
        sViewsWithIds.put(R.id.tv_return_sign_in_for_register, 12);
    }

    /**
     * All bits are set, so hasPendingBindings reports true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityForRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots are the root at slot 0 plus the twelve ids numbered 1 to 12 above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityForRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the reordering: the button container from slot 10 comes first and the root
        // from slot 0 second, because the superclass takes its views alphabetically by field name.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.daltano.ember.views.widget.InputEditText) bindings[5]
            , (com.daltano.ember.views.widget.InputEditText) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[8]
            );
        // The root is exposed as the page container field, so this class keeps no separate
        // reference to slot 0. Its tag is cleared before setRootTag stores this binding on it.
        this.clPageContainerForRegister.setTag(null);
        setRootTag(root);
        // Sets bit 0 and requests a rebind, so hasPendingBindings is true straight after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, since no variable or observable has a bit of its own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read takes the same lock as the writers, so a flag set on another thread is seen
            // here.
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
        // No observables are registered, since the 0 passed to super means no local fields, so no
        // change ever needs a rebind.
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
