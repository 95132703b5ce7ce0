/*
 * Connects item_for_zone_list to ItemForZoneListBinding. mapBindings gathers the root and four
 * id'd TextViews into a five-slot array, the private constructor hands them to the superclass in
 * its field order, and the root is tagged with this binding. Nothing is bound, so mDirtyFlags only
 * records whether a rebind is pending: invalidateAll sets it and executeBindings clears it, both
 * holding the lock on this.
 */
package com.daltano.ember.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

public class ItemForZoneListBindingImpl extends ItemForZoneListBinding {

    /**
     * Slots 1 to 4 are the id'd views, in the layout's order. Slot 0 is the root, which is also
     * lpvContentContainerForZoneItem.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name_for_zone_item, 1);
        sViewsWithIds.put(R.id.tv_mode_for_zone_item, 2);
        sViewsWithIds.put(R.id.tv_current_tem_for_zone_item, 3);
        sViewsWithIds.put(R.id.tv_target_tem_for_zone_item, 4);
    }

    /**
     * All bits are set, so hasPendingBindings reports true until invalidateAll first runs.
     */
    private long mDirtyFlags = -1L;

    public ItemForZoneListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root plus the slots above, and it must grow with them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemForZoneListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers follow the layout's order (name, mode, current, target), while the
        // superclass wants current, mode, name, target; so the order here is slots 3, 2, 1, 4.
        super(bindingComponent, root, 0
            , (com.daltano.ember.view.LongPressView) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // super has already set this field, and it is the root, so this clears the root's layout
        // tag before setRootTag stores the binding on it.
        this.lpvContentContainerForZoneItem.setTag(null);
        setRootTag(root);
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
        // Accepts any variableId without storing anything.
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
            mDirtyFlags = 0;
        }
    }
}
