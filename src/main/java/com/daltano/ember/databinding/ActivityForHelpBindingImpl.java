/*
 * Finds the ten views with ids in the help page's layout and hands them to the superclass as typed
 * fields; no data flows through it. The public constructor lets mapBindings fill an 11-slot array
 * from the root. The private constructor casts each slot and passes it on, clears a tag, records
 * the binding on the root and calls invalidateAll. That call schedules one executeBindings, which
 * only resets the dirty flags, so hasPendingBindings turns false once it has run.
 */
package com.daltano.ember.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

public class ActivityForHelpBindingImpl extends ActivityForHelpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views with ids follow in document order.
        sViewsWithIds = new SparseIntArray();
        // Each id's number is its index in the array mapBindings returns, so reordering these
        // means reordering the casts in the private constructor too.
        sViewsWithIds.put(R.id.sv_content_container_for_help, 1);
        sViewsWithIds.put(R.id.iv_logo_icon_for_help, 2);
        sViewsWithIds.put(R.id.tv_input_remind_for_help, 3);
        sViewsWithIds.put(R.id.et_email_for_help, 4);
        sViewsWithIds.put(R.id.et_email_for_confirm, 5);
        sViewsWithIds.put(R.id.v_status_bar_place_holder_for_help, 6);
        sViewsWithIds.put(R.id.tv_go_back_for_help, 7);
        sViewsWithIds.put(R.id.cl_btn_container_for_help, 8);
        sViewsWithIds.put(R.id.tv_submit_btn_for_help, 9);
        sViewsWithIds.put(R.id.tv_return_sign_in_for_help, 10);
    }

    /**
     * All bits are set, so hasPendingBindings reports true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityForHelpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is slot 0 plus the ten slots above. An id the layout lacks leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityForHelpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the superclass's parameter order, not slot order: slot 8, the
        // button container, comes first, and slot 0, the root ConstraintLayout, comes second.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.daltano.ember.views.widget.InputEditText) bindings[5]
            , (com.daltano.ember.views.widget.InputEditText) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[6]
            );
        this.clPageContainerForHelp.setTag(null);
        setRootTag(root);
        // Overwrites the all-bits initial value with the single pending bit and asks for the first
        // rebind.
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
        // This layout declares no variables.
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
            // Nothing of this layout is bound by expressions; only the flags are cleared.
            mDirtyFlags = 0;
        }
    }
}
