/*
 * Fills ActivityForSelectWifiTypeBinding's seven fields from a single mapBindings walk and keeps
 * the root ConstraintLayout privately. With no variables or observable fields, its only state is
 * mDirtyFlags. The constructor ends in invalidateAll, and the scheduled executeBindings just
 * clears the flag again.
 */
package com.daltano.ember.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daltano.ember.R;

public class ActivityForSelectWifiTypeBindingImpl extends ActivityForSelectWifiTypeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, so the seven ids take slots 1 to 7.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_remind_text_for_wifi_type, 1);
        sViewsWithIds.put(R.id.iv_gw03_icon_for_wifi_type, 2);
        sViewsWithIds.put(R.id.tv_gw03_btn_for_wifi_type, 3);
        sViewsWithIds.put(R.id.tv_gw03_remind_for_wifi_type, 4);
        sViewsWithIds.put(R.id.iv_2_4g_icon_for_wifi_type, 5);
        sViewsWithIds.put(R.id.tv_2_4g_btn_for_wifi_type, 6);
        sViewsWithIds.put(R.id.tv_2_4g_remind_for_wifi_type, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout clRootContainer;

    public ActivityForSelectWifiTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 8 is the root plus the seven registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityForSelectWifiTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, slot 5, registered for iv_2_4g_icon_for_wifi_type, is cast to ImageView and
        // becomes iv24gIconForWifiType. A mismatched view type throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.clRootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's lookup tag before setRootTag stores this binding on it.
        this.clRootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Non-zero marks a pending rebind. The field's starting value has every bit set,
                // so work is pending even before this call.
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
        // The layout has no variables, so any id is ignored but reported as handled.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes never dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No bound expressions exist, so a rebind only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
