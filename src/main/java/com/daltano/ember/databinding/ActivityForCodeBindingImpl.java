/*
 * Concrete binding for activity_for_code. mapBindings walks the inflated tree once with the
 * id-to-slot table, filling a 13-slot array (12 ids plus the root at slot 0), and the private
 * constructor casts each slot into the parent's fields. With no variables or expressions, the
 * rebind cycle only sets and clears a single dirty flag.
 */
package com.daltano.ember.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

public class ActivityForCodeBindingImpl extends ActivityForCodeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.sv_content_container_for_code, 1);
    sViewsWithIds.put(R.id.iv_logo_icon_for_code, 2);
    sViewsWithIds.put(R.id.tv_remind_for_code, 3);
    sViewsWithIds.put(R.id.tv_remind_for_code2, 4);
    sViewsWithIds.put(R.id.et_code_for_code, 5);
    sViewsWithIds.put(R.id.tv_input_remind_for_code, 6);
    sViewsWithIds.put(R.id.v_status_bar_place_holder_for_code, 7);
    sViewsWithIds.put(R.id.tv_go_back_for_code, 8);
    sViewsWithIds.put(R.id.cl_btn_container_for_code, 9);
    sViewsWithIds.put(R.id.tv_return_sign_in_for_code, 10);
    sViewsWithIds.put(R.id.tv_resend_for_code, 11);
    sViewsWithIds.put(R.id.tv_continue_for_code, 12);
  }

  public ActivityForCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActivityForCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root and becomes clPageContainerForCode. The cast at slot 5 throws
    // ClassCastException unless that view is a CustomSmsCode.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.daltano.ember.view.CustomSmsCode) bindings[5]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ScrollView) bindings[1]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[10]
        , (android.view.View) bindings[7]
        );
    // No separate root field exists here, so the root's tag is cleared through the public field
    // before setRootTag stores this binding on the view.
    this.clPageContainerForCode.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flags with 0x1 and schedules one pass.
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
    // No variables are declared; the arguments are ignored and true is returned.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the whole pass, since no view values depend on expressions.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
