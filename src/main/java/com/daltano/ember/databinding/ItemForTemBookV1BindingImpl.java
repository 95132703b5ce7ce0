/*
 * Concrete binding for item_for_tem_book_v1. The constructor has mapBindings collect the views
 * into a 13-slot array, passes them to the parent constructor by position, tags the root with this
 * binding and marks it dirty. The dirty flag, guarded by synchronizing on this binding, is its
 * only state: invalidateAll sets it and requests a rebind, hasPendingBindings reads it, and
 * executeBindings clears it without touching any view. setVariable and onFieldChange accept
 * nothing, since the layout has no variables or observed fields.
 */
package com.daltano.ember.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

public class ItemForTemBookV1BindingImpl extends ItemForTemBookV1Binding {

  /**
   * Null because the layout includes no other layouts, so mapBindings has none to resolve.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 12 are for the id'd views, in the layout's order. Slot 0 is the root,
   * which is also clPmContainerForTemBook1.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.cl_parent_item_for_tem_book_1, 1);
    sViewsWithIds.put(R.id.tv_pm_name_for_tem_book_1, 2);
    sViewsWithIds.put(R.id.tv_on_text_for_tem_book_1, 3);
    sViewsWithIds.put(R.id.tv_off_text_for_tem_book_1, 4);
    sViewsWithIds.put(R.id.tv_start_time_for_tem_book_1, 5);
    sViewsWithIds.put(R.id.tv_end_time_for_tem_book_1, 6);
    sViewsWithIds.put(R.id.iv_up_down_switch_for_tem_book_1, 7);
    sViewsWithIds.put(R.id.cl_child_item_for_tem_book_1, 8);
    sViewsWithIds.put(R.id.wv_start_hour_for_tem_book_1, 9);
    sViewsWithIds.put(R.id.wv_start_minute_for_tem_book_1, 10);
    sViewsWithIds.put(R.id.wv_end_hour_for_tem_book_1, 11);
    sViewsWithIds.put(R.id.wv_end_minute_for_tem_book_1, 12);
  }

  public ItemForTemBookV1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is the 12 id'd views plus the root in slot 0. It must stay one more than the highest slot
    // in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ItemForTemBookV1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observable fields are tracked. The casts follow the parent's alphabetical
    // parameter order rather than slot order: slot 8, cl_child_item_for_tem_book_1, comes first
    // because clChild sorts before clParent.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (com.daltano.ember.views.pickerview.lib.WheelView) bindings[11]
        , (com.daltano.ember.views.pickerview.lib.WheelView) bindings[12]
        , (com.daltano.ember.views.pickerview.lib.WheelView) bindings[9]
        , (com.daltano.ember.views.pickerview.lib.WheelView) bindings[10]
        );
    // Clears the marker tag that mapBindings used to find the root, then setRootTag stores this
    // binding on the root for later lookups.
    this.clPmContainerForTemBook1.setTag(null);
    setRootTag(root);
    // Starts with a pending rebind, so hasPendingBindings reports true until executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1L is the only bit this binding uses. The first call, from the constructor, overwrites
        // the all-ones initial value.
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
    // Any variable id reports true and the value is dropped.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Never requests a rebind, as no fields are observed.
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
