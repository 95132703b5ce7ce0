/*
 * Fills the change-password binding's fields from one inflated view tree. A static table gives ten
 * view ids the slots 1 to 10, mapBindings fills an eleven-slot array with the root in slot 0, and
 * the private constructor casts every slot into the base-class constructor. Unlike a layout with a
 * separate root field, the root here becomes clPageContainerForChange. With no variables or
 * observed fields, the rebind cycle only sets and clears one dirty flag.
 */
package com.daltano.ember.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

public class ActivityForChangePasswordBindingImpl extends ActivityForChangePasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number has to match its cast in the private constructor; for example
        // et_password_for_confirm maps to 5, and bindings[5] becomes etPasswordForConfirm.
        sViewsWithIds.put(R.id.sv_content_container_for_change, 1);
        sViewsWithIds.put(R.id.iv_logo_icon_for_change, 2);
        sViewsWithIds.put(R.id.tv_input_remind_for_change, 3);
        sViewsWithIds.put(R.id.et_password_for_change, 4);
        sViewsWithIds.put(R.id.et_password_for_confirm, 5);
        sViewsWithIds.put(R.id.v_status_bar_place_holder_for_change, 6);
        sViewsWithIds.put(R.id.tv_go_back_for_change, 7);
        sViewsWithIds.put(R.id.cl_btn_container_for_change, 8);
        sViewsWithIds.put(R.id.tv_submit_btn_for_change, 9);
        sViewsWithIds.put(R.id.tv_return_sign_in_for_change, 10);
    }

    public ActivityForChangePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots are needed: the root in slot 0 plus the ten listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityForChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0], the root ConstraintLayout, is the second argument and so lands in
        // clPageContainerForChange.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.daltano.ember.views.widget.InputEditText) bindings[4]
            , (com.daltano.ember.views.widget.InputEditText) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[6]
            );
        // The tag is cleared through the field because the root is that field; setRootTag then
        // records this binding on the root view.
        this.clPageContainerForChange.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the single dirty bit and schedules the first
        // pass.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
