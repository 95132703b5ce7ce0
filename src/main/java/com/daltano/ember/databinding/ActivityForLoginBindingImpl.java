/*
 * Binds the login layout. A static table gives ten view ids slots after the root, and mapBindings
 * fills an array of views by those slots. The constructor passes every slot, including the root in
 * slot 0, to the superclass. No separate root field exists here, because the root is the
 * superclass field clPageContainerForLogin. The layout has no variables, so the dirty flags only
 * mark a pending pass, and executeBindings clears them.
 */
package com.daltano.ember.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

public class ActivityForLoginBindingImpl extends ActivityForLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views with ids follow in document order.
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so ten ids need 11 slots. That count is passed to mapBindings.
        sViewsWithIds.put(R.id.iv_logo_icon_for_login, 1);
        sViewsWithIds.put(R.id.tv_input_remind_for_login, 2);
        sViewsWithIds.put(R.id.et_email_for_login, 3);
        sViewsWithIds.put(R.id.et_password_for_login, 4);
        sViewsWithIds.put(R.id.tv_forget_password_for_login, 5);
        sViewsWithIds.put(R.id.cl_btn_container_for_login, 6);
        sViewsWithIds.put(R.id.lb_sign_in_btn_for_login, 7);
        sViewsWithIds.put(R.id.tv_create_account_for_login, 8);
        sViewsWithIds.put(R.id.tv_demo_btn_for_login, 9);
        sViewsWithIds.put(R.id.cl_bottom_logo, 10);
    }

    /**
     * All bits are set, so hasPendingBindings reports true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityForLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the 11 views indexed by these slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityForLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical parameters, not slot order. Slot 10,
        // cl_bottom_logo, comes first, and slot 0, the root, comes third as
        // clPageContainerForLogin. A cast throws ClassCastException if the layout's view at a slot
        // has another type.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.daltano.ember.views.widget.InputEditText) bindings[3]
            , (com.daltano.ember.views.widget.InputEditText) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.daltano.ember.view.LoadingBtn) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // This works only because super has already assigned the field. It clears the root's
        // inflation tag before setRootTag stores this binding there.
        this.clPageContainerForLogin.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single nonzero bit is enough for hasPendingBindings to return true until
                // executeBindings runs.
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
        // The local field count is 0, so no observed field exists whose change could request a
        // rebind.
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
