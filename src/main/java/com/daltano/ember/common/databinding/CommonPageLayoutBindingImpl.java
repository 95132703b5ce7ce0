/*
 * Binds the common page layout's views: a static table gives each view with an id a slot, the
 * public constructor fills a 20-slot array from the root, and the private constructor passes the
 * slots to the superclass as typed view fields. The layout has no variables, so the dirty flag
 * only records that a rebind is pending, and executeBindings clears it without touching any view.
 */
package com.daltano.ember.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.common.R;

public class CommonPageLayoutBindingImpl extends CommonPageLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 19 are listed here and slot 0 holds the root container, which is why
        // mapBindings below asks for 20 slots; the count must stay one above the highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_tool_bar, 1);
        sViewsWithIds.put(R.id.v_status_bar_place_holder, 2);
        sViewsWithIds.put(R.id.cl_title_bar, 3);
        sViewsWithIds.put(R.id.tv_left_1, 4);
        sViewsWithIds.put(R.id.tv_left_2, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.ll_2_title_container, 7);
        sViewsWithIds.put(R.id.tv_first_title, 8);
        sViewsWithIds.put(R.id.tv_second_title, 9);
        sViewsWithIds.put(R.id.tv_right_2, 10);
        sViewsWithIds.put(R.id.tv_right_1, 11);
        sViewsWithIds.put(R.id.v_title_bar_divider, 12);
        sViewsWithIds.put(R.id.fl_content_container, 13);
        sViewsWithIds.put(R.id.cl_container_for_notification, 14);
        sViewsWithIds.put(R.id.v_status_bar_place_holder_for_notification, 15);
        sViewsWithIds.put(R.id.cl_content_for_notification, 16);
        sViewsWithIds.put(R.id.tv_title_for_notification, 17);
        sViewsWithIds.put(R.id.iv_hide_btn_for_notification, 18);
        sViewsWithIds.put(R.id.tv_content_for_notification, 19);
    }

    public CommonPageLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private CommonPageLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 14 goes second and
        // slot 3 fourth, so each cast must match the type of the view at that slot.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[12]
            );
        // The root container's tag is cleared and the root is tagged with this binding before
        // invalidateAll marks bit 0x1 dirty and requests the first rebind.
        this.clCommonPageContainer.setTag(null);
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
        // No layout variables exist, so nothing is stored and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole bind pass, since no expression reads a variable.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
