/*
 * Maps an inflated setback tree into a four-slot array and hands the three id'd views to
 * FragmentForSetbackBinding. With no observed fields and nothing bound, the rebind cycle only
 * tracks one pending bit.
 */
package com.daltano.ember.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

public class FragmentForSetbackBindingImpl extends FragmentForSetbackBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 3 are for the id'd views, in the layout's order. Slot 0 is the root.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ll_content_container_for_setback, 1);
    sViewsWithIds.put(R.id.wv_setback_temp, 2);
    sViewsWithIds.put(R.id.lb_apply_btn_for_setback, 3);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentForSetbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 covers the root plus the three id'd views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentForSetbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3, the button, comes first because the parent wants views by field name, while the
    // slots follow layout order: container 1, wheel 2, button 3.
    super(bindingComponent, root, 0
        , (com.daltano.ember.view.LoadingBtn) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.daltano.ember.views.pickerview.lib.WheelView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Drops the plain tag the lookup used; setRootTag then keeps this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any earlier value, since 0x1 is the only flag this class uses.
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
    return false;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to bind, so only the pending flags are cleared.
    synchronized(this) {
        // Clearing under the lock pairs with invalidateAll, so a pass requested after this point
        // sets the bit again and is not lost.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
