/*
 * Builds ActivityForSetHomeLocationBinding's sixteen fields from one mapBindings walk. The root
 * ConstraintLayout goes straight into the parent's clPageContainerForHomeLocation field instead of
 * a private one. No variables or observable fields exist, so mDirtyFlags is the only state.
 * Construction ends with invalidateAll, which schedules an executeBindings that only clears the
 * flag.
 */
package com.daltano.ember.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daltano.ember.R;

public class ActivityForSetHomeLocationBindingImpl extends ActivityForSetHomeLocationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The fifteen ids take slots 1 to 15. The root, in slot 0, has no entry here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sv_content_container_for_home_location, 1);
        sViewsWithIds.put(R.id.tv_guide_remind_for_home_location, 2);
        sViewsWithIds.put(R.id.v_search_input_place_holder_for_home_location, 3);
        sViewsWithIds.put(R.id.et_address_for_home_location, 4);
        sViewsWithIds.put(R.id.et_city_for_home_location, 5);
        sViewsWithIds.put(R.id.et_county_for_home_location, 6);
        sViewsWithIds.put(R.id.et_country_for_home_location, 7);
        sViewsWithIds.put(R.id.rv_search_address_container_for_home_location, 8);
        sViewsWithIds.put(R.id.et_search_input_for_home_location, 9);
        sViewsWithIds.put(R.id.v_input_divider_for_home_location, 10);
        sViewsWithIds.put(R.id.rl_footer_for_search_item, 11);
        sViewsWithIds.put(R.id.tv_remind_1_for_search_address, 12);
        sViewsWithIds.put(R.id.cl_btn_container_for_home_location, 13);
        sViewsWithIds.put(R.id.lb_save_btn_for_home_location, 14);
        sViewsWithIds.put(R.id.tv_setup_later_btn_for_home_location, 15);
    }

    public ActivityForSetHomeLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 slots cover the root plus fifteen ids; a smaller size would leave the higher
        // slots, such as 15, with nowhere to go.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityForSetHomeLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class in the layout, including the project widgets. For
        // example, slot 13 from cl_btn_container_for_home_location becomes
        // clBtnContainerForHomeLocation, and slot 0, the root, becomes
        // clPageContainerForHomeLocation.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.daltano.ember.views.widget.InputEditText) bindings[4]
            , (com.daltano.ember.views.widget.InputEditText) bindings[5]
            , (com.daltano.ember.views.widget.InputEditText) bindings[7]
            , (com.daltano.ember.views.widget.InputEditText) bindings[6]
            , (com.daltano.ember.views.widget.InputEditText) bindings[9]
            , (com.daltano.ember.view.LoadingBtn) bindings[14]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.daltano.ember.views.xrecycler.XRecyclerView) bindings[8]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[3]
            );
        // There is no private root field, so the root's lookup tag is cleared through the parent's
        // public field, which holds that same root view.
        this.clPageContainerForHomeLocation.setTag(null);
        setRootTag(root);
        // Starts with a rebind pending, so hasPendingBindings reports true until the first
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks pending work; only bit 0 is set here.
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
        // The layout has no variables, so any id is accepted and ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change dirties this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No bound expressions exist, so a rebind only resets the flag under the same lock
            // that hasPendingBindings uses.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
