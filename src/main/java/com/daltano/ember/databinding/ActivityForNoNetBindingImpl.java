/*
 * Concrete binding for activity_for_no_net. The constructor has mapBindings walk the view tree
 * once into a 15-slot array, casts slots 1 to 14 into the parent's fields, and keeps slot 0 as the
 * root. No variables or observed fields exist, so binding work reduces to one dirty flag.
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports it.
 */
package com.daltano.ember.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

public class ActivityForNoNetBindingImpl extends ActivityForNoNetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nothing is included from other layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 14 are numbered in the order the ids are added here; slot 0 is the root.
        sViewsWithIds.put(R.id.v_status_bar_place_holder_for_no_net, 1);
        sViewsWithIds.put(R.id.iv_go_back_icon_for_no_net, 2);
        sViewsWithIds.put(R.id.iv_logo_icon_for_no_net, 3);
        sViewsWithIds.put(R.id.sv_for_no_net, 4);
        sViewsWithIds.put(R.id.cl_for_home_offline, 5);
        sViewsWithIds.put(R.id.tv_title_for_home_offline, 6);
        sViewsWithIds.put(R.id.tv_remind_text_for_home_offline, 7);
        sViewsWithIds.put(R.id.cl_for_receive_offline, 8);
        sViewsWithIds.put(R.id.tv_title_for_receive_offline, 9);
        sViewsWithIds.put(R.id.tv_remind_text_for_receive_offline, 10);
        sViewsWithIds.put(R.id.cl_for_no_net, 11);
        sViewsWithIds.put(R.id.tv_remind_text_for_no_net, 12);
        sViewsWithIds.put(R.id.tv_operation_1_btn_for_no_net, 13);
        sViewsWithIds.put(R.id.tv_operation_2_btn_for_no_net, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * -1 keeps the binding marked pending until invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityForNoNetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root plus the fourteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityForNoNetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: the status bar
        // placeholder is slot 1 but comes last, and clForNoNet, slot 11, comes second. A change to
        // either order must be matched in the other.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the tag mapping relied on, then records this binding on the root through
        // setRootTag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the initial binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x1 is ever set, since there are no variables to give their own bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock that guards every write to the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so false is returned and no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all the pass does, because the layout has no expressions to
            // apply to these views.
            mDirtyFlags = 0;
        }
    }
}
