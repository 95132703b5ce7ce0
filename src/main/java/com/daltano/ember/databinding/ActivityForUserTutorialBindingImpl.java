/*
 * Concrete binding for the tutorial layout. Four ids map to slots 1 to 4, and mapBindings fills a
 * five-element array from the root. The constructor hands those slots to the parent. The dirty
 * flag, guarded by the instance lock, only tracks the one empty pass this layout needs, since
 * there are no variables to bind.
 */
package com.daltano.ember.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.daltano.ember.R;

public class ActivityForUserTutorialBindingImpl extends ActivityForUserTutorialBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The pager takes slot 1 and the back icon slot 4; slot 0 stays reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_picture_container_for_user_tutorial, 1);
        sViewsWithIds.put(R.id.tv_page_indicator_index_for_user_tutorial, 2);
        sViewsWithIds.put(R.id.v_status_bar_place_holder_for_user_tutorial, 3);
        sViewsWithIds.put(R.id.iv_go_back_icon_for_user_tutorial, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityForUserTutorialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityForUserTutorialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[4], the back icon, comes first, because the order follows the parent's
        // parameters, not the slot numbers.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the root is set up, so the first rebind is queued for a complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the all-ones starting value with the single bit 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true until the first executeBindings resets the flags to 0.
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
     * Returns true for every id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false for every call, so no change on a field marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flags, because there are no expressions to apply.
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
