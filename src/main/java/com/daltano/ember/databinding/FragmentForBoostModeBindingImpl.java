/*
 * Concrete binding for the boost-mode layout. The constructor maps the tree into seven slots,
 * hands six typed views to the parent and keeps the root ConstraintLayout. The layout has no
 * variables or observables, so the binding cycle is only a dirty flag under the instance lock.
 * invalidateAll sets the flag to 1 and requests a rebind, hasPendingBindings reads it, and
 * executeBindings clears it.
 */
package com.daltano.ember.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

public class FragmentForBoostModeBindingImpl extends FragmentForBoostModeBinding {

  /**
   * Null because the layout includes no other layouts, so mapBindings has no nested bindings to
   * create.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 6 are for the id'd views, in the layout's order. Slot 0 is the root.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_remind_text_for_boost_mode, 1);
    sViewsWithIds.put(R.id.ll_content_container_for_boost_mode, 2);
    sViewsWithIds.put(R.id.wv_until_time_for_boost_mode, 3);
    sViewsWithIds.put(R.id.ll_temperature_container_for_boost_mode, 4);
    sViewsWithIds.put(R.id.wv_target_tem_for_boost_mode, 5);
    sViewsWithIds.put(R.id.lb_apply_btn_for_boost_mode, 6);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentForBoostModeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root plus the six ids numbered 1 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentForBoostModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots go to parameters by id. For example, the apply button from slot 6 is the first
    // argument, and the reminder text from slot 1 is the fourth.
    super(bindingComponent, root, 0
        , (com.daltano.ember.view.LoadingBtn) bindings[6]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (com.daltano.ember.views.pickerview.lib.WheelView) bindings[5]
        , (com.daltano.ember.views.pickerview.lib.WheelView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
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
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observed field exists that could require a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to bind, so only the pending flags are cleared.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
