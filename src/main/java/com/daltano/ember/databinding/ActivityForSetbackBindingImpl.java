/*
 * Concrete binding for the setback layout: it locates its views once through
 * ViewDataBinding.mapBindings and hands them to the parent's final fields. A static table gives
 * each view id a slot in the mapped array, and slot 0 holds the root ConstraintLayout. With no
 * variables and no observed fields, the dirty-flag cycle only goes from set to cleared.
 * Construction calls invalidateAll, which requests a rebind, and executeBindings then zeroes the
 * flags without touching any view.
 */
package com.daltano.ember.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

public class ActivityForSetbackBindingImpl extends ActivityForSetbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must stay in step with the bindings[] indices read in the private
        // constructor; for example tv_apply_remind_for_setback goes to slot 1, which becomes
        // tvApplyRemindForSetback.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_apply_remind_for_setback, 1);
        sViewsWithIds.put(R.id.vp_content_container_for_setback, 2);
        sViewsWithIds.put(R.id.tv_zone_name_for_setback, 3);
        sViewsWithIds.put(R.id.rg_page_indicator_for_setback, 4);
        sViewsWithIds.put(R.id.iv_previous_icon_for_setback, 5);
        sViewsWithIds.put(R.id.iv_next_icon_for_setback, 6);
        sViewsWithIds.put(R.id.fl_content_container_for_setback, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityForSetbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: slot 0 for the root plus the seven ids put into sViewsWithIds, so
        // the highest index read, 7, is in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityForSetbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag once mapping is done; setRootTag then records this binding
        // on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending; 0x1 replaces the all-ones starting
                // value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that invalidateAll and executeBindings write with, so a caller
        // on another thread sees a complete update.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables are held here: every id gets true back and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, since 0 was passed up as the count, so nothing ever marks the
        // binding dirty from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so a run only takes the flags from 0x1 to 0, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
