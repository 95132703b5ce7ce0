/*
 * Fills the boost-mode binding's view fields from a single inflated tree. A static table assigns
 * each of six view ids a slot from 1 to 6, and mapBindings walks the root to fill an array whose
 * slot 0 holds the root ConstraintLayout. The private constructor casts each slot into the
 * matching base-class field. The layout declares no variables and no observed fields, so the
 * rebind cycle only sets and clears one dirty flag.
 */
package com.daltano.ember.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

public class ActivityForBoostModeBindingImpl extends ActivityForBoostModeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indexes cast in the private constructor; for example
        // the ViewPager id goes to slot 1, and bindings[1] becomes vpContentContainerForBoostMode.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_content_container_for_boost_mode, 1);
        sViewsWithIds.put(R.id.tv_zone_name_for_boost_mode, 2);
        sViewsWithIds.put(R.id.rg_page_indicator_for_boost_mode, 3);
        sViewsWithIds.put(R.id.iv_previous_icon_for_boost_mode, 4);
        sViewsWithIds.put(R.id.iv_next_icon_for_boost_mode, 5);
        sViewsWithIds.put(R.id.fl_content_container_for_boost_mode, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityForBoostModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are needed: slot 0 for the root plus the six ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityForBoostModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero tells ViewDataBinding there are no observable fields to track, which is why
        // onFieldChange can simply return false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the tag the inflated layout carried on the root view, and setRootTag then records
        // this binding on the root so it can be looked up from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set every bit of mDirtyFlags before this runs;
        // invalidateAll narrows it to the single bit and schedules the first pass.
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
