/*
 * Maps the list header's four id'd views and its unnamed LinearLayout root into a slot array and
 * passes the views up by position. The root is kept privately as mboundView0. Construction ends
 * with invalidateAll, so a rebind is pending. executeBindings only resets the single dirty bit,
 * because nothing is bound to data.
 */
package com.daltano.ember.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

/**
 * Only locates the views of header_for_support_list_top. The layout has no variables, so
 * executeBindings only clears the flags.
 */
public class HeaderForSupportListTopBindingImpl extends HeaderForSupportListTopBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 to 4 follow the views' order in the layout. Slot 0 is the root, so the array has 5
    // slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_page_explain_for_support, 1);
    sViewsWithIds.put(R.id.tv_app_or_hardware_type_for_fat, 2);
    sViewsWithIds.put(R.id.v_bottom_divider_1_for_fat, 3);
    sViewsWithIds.put(R.id.v_bottom_divider_2_for_fat, 4);
  }

  /**
   * The root has no id, so it is held here rather than as a public field. It is the same object
   * getRoot() returns.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public HeaderForSupportListTopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The result has one slot for each index from 0 to 4. An id the inflated tree lacks leaves its
    // slot null, and the matching @NonNull field then holds null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private HeaderForSupportListTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 goes first because the fields are ordered by name. tv_app_or_hardware_type_for_fat
    // sits in slot 2, but tvAppOrHardwareTypeForFat is the first field.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[4]
        );
    // This cast throws ClassCastException if the layout's root stops being a LinearLayout.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Removes the layout tag that mapBindings used, before setRootTag puts this binding on the
    // root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock is needed because a long write is not atomic in Java without synchronization. The
    // same lock guards the reads in hasPendingBindings and the reset in executeBindings.
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any non-zero value counts as pending, including the all-ones start value.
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
    // No objects are observed, so every call reports no change.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
