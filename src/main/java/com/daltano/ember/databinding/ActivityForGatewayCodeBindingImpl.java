/*
 * Concrete binding for activity_for_gateway_code: it finds the views through a slot table, passes
 * them to the parent, and keeps the root itself. The dirty flag, under the instance lock, tracks
 * pending rebinds, but executeBindings has no variables to apply and only clears it.
 */
package com.daltano.ember.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

public class ActivityForGatewayCodeBindingImpl extends ActivityForGatewayCodeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 6 map to named views; slot 0 is the root, hence 7 slots in the constructor.
    sViewsWithIds.put(R.id.tv_page_explain_for_gateway_code, 1);
    sViewsWithIds.put(R.id.tv_home_bind_remind_for_gateway_code, 2);
    sViewsWithIds.put(R.id.et_value_for_gateway_code, 3);
    sViewsWithIds.put(R.id.iv_scan_qr, 4);
    sViewsWithIds.put(R.id.lb_continue_btn_for_gateway_code, 5);
    sViewsWithIds.put(R.id.tv_input_remind_for_gateway_code, 6);
  }
  // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;
  public ActivityForGatewayCodeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityForGatewayCodeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 0 observed fields; slot indexes are listed in the parent's parameter order, e.g.
    // bindings[3] is the code input.
    super(bindingComponent, root, 0
        , (com.daltano.ember.views.widget.InputEditText) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (com.daltano.ember.view.LoadingBtn) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's tag is cleared so setRootTag can then record this binding on root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value means a rebind is pending; 0x1 is the only bit used.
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
    // No variables exist; every id is reported as set without storing anything.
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
