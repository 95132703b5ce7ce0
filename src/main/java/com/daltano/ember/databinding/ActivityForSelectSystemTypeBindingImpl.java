/*
 * Supplies the views for ActivityForSelectSystemTypeBinding. One mapBindings walk of the inflated
 * tree fills a slot array, the slots are cast into the parent's thirteen fields, and the root
 * ScrollView is kept in a private field. The layout has no variables or observable fields, so the
 * only state is mDirtyFlags. Construction ends in invalidateAll, which marks a rebind as pending
 * and schedules executeBindings; that pass only clears the flag.
 */
package com.daltano.ember.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daltano.ember.R;

public class ActivityForSelectSystemTypeBindingImpl extends ActivityForSelectSystemTypeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot in the array that mapBindings returns. Slot 0 belongs to the
     * root, so the ids run from 1 to 13.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_remind_text_for_device_type, 1);
        sViewsWithIds.put(R.id.iv_ps_icon_for_device_type, 2);
        sViewsWithIds.put(R.id.tv_ps_btn_for_device_type, 3);
        sViewsWithIds.put(R.id.tv_ps_remind_for_device_type, 4);
        sViewsWithIds.put(R.id.iv_ts_icon_for_device_type, 5);
        sViewsWithIds.put(R.id.tv_ts_btn_for_device_type, 6);
        sViewsWithIds.put(R.id.tv_ts_remind_for_device_type, 7);
        sViewsWithIds.put(R.id.iv_rs_icon_for_device_type, 8);
        sViewsWithIds.put(R.id.tv_rs_btn_for_device_type, 9);
        sViewsWithIds.put(R.id.tv_rs_remind_for_device_type, 10);
        sViewsWithIds.put(R.id.iv_us_icon_for_device_type, 11);
        sViewsWithIds.put(R.id.tv_us_btn_for_device_type, 12);
        sViewsWithIds.put(R.id.tv_us_remind_for_device_type, 13);
    }
    // views
    @NonNull
    private final android.widget.ScrollView svRootContainer;

    public ActivityForSelectSystemTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 slots cover the root plus the 13 ids in sViewsWithIds; a smaller size would leave
        // some ids without a slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityForSelectSystemTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its field's type. For example, slot 2, registered for
        // iv_ps_icon_for_device_type, becomes ivPsIconForDeviceType. A view of another type in the
        // layout throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.svRootContainer = (android.widget.ScrollView) bindings[0];
        // Drops the tag the root carried into the lookup; setRootTag then records this binding on
        // the root view.
        this.svRootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means a rebind is pending. The field starts with every bit
                // set, and only bit 0 is written here.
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
        // No variables exist for this layout, so any id is ignored yet still reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view carries a bound expression, so clearing the flag under the lock that
            // hasPendingBindings also takes is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
