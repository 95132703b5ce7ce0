/*
 * Concrete binding for item_for_tem_book_v2_new. Construction goes in a fixed order: mapBindings
 * gathers 18 views, the parent constructor receives them by position, the root's marker tag is
 * cleared and replaced by this binding, and invalidateAll marks the binding dirty. After that, the
 * dirty flag guarded by synchronizing on this binding is the only state. invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it. No view is ever updated, because the
 * layout declares no variables.
 */
package com.daltano.ember.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

public class ItemForTemBookV2NewBindingImpl extends ItemForTemBookV2NewBinding {

  /**
   * Null because the layout includes no other layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 17 are for the id'd views, in the layout's order. Slot 0 is the root,
   * which is also clPmContainerForTemBook2.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.cl_parent_item_for_tem_book_2, 1);
    sViewsWithIds.put(R.id.v_parent_bottom_divider_for_tem_book_2, 2);
    sViewsWithIds.put(R.id.tv_pm_name_for_tem_book_2, 3);
    sViewsWithIds.put(R.id.tv_end_time_for_tem_book_2, 4);
    sViewsWithIds.put(R.id.tv_tem_value_place_holder_for_tem_book_2, 5);
    sViewsWithIds.put(R.id.tv_tem_value_for_tem_book_2, 6);
    sViewsWithIds.put(R.id.iv_up_down_switch_for_tem_book_2, 7);
    sViewsWithIds.put(R.id.cl_child_item_for_tem_book_2, 8);
    sViewsWithIds.put(R.id.v_top_padding_for_tem_book_2, 9);
    sViewsWithIds.put(R.id.v_left_padding_for_tem_book_2, 10);
    sViewsWithIds.put(R.id.wv_time_for_tem_book_2, 11);
    sViewsWithIds.put(R.id.ll_period_temp_container_for_tem_book_2, 12);
    sViewsWithIds.put(R.id.wv_tem_value_for_tem_book_2, 13);
    sViewsWithIds.put(R.id.wv_hot_water_switch_for_tem_book_2, 14);
    sViewsWithIds.put(R.id.v_right_padding_for_tem_book_2, 15);
    sViewsWithIds.put(R.id.v_bottom_padding_for_tem_book_2, 16);
    sViewsWithIds.put(R.id.v_child_bottom_divider_for_tem_book_2, 17);
  }

  public ItemForTemBookV2NewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 is the 17 id'd views plus the root in slot 0. Adding an id to sViewsWithIds needs this
    // size raised to match.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private ItemForTemBookV2NewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts are listed by the views' id names in alphabetical order, not by slot. For example,
    // slot 12, the LinearLayout ll_period_temp_container_for_tem_book_2, is fifth, after the three
    // ConstraintLayouts and the ImageView. A cast whose type differs from the view in its slot
    // throws ClassCastException when the layout is bound.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[16]
        , (android.view.View) bindings[17]
        , (android.view.View) bindings[10]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[15]
        , (android.view.View) bindings[9]
        , (com.daltano.ember.views.pickerview.lib.WheelView) bindings[14]
        , (com.daltano.ember.views.pickerview.lib.WheelView) bindings[13]
        , (com.daltano.ember.views.pickerview.lib.WheelView) bindings[11]
        );
    // Removes the marker tag mapBindings used to locate the root, then setRootTag stores this
    // binding on the root.
    this.clPmContainerForTemBook2.setTag(null);
    setRootTag(root);
    // Leaves a rebind pending, so hasPendingBindings is true until executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1L is the single bit in use. The constructor's call replaces the all-ones initial
        // value.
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
    // No variables are declared, so every id reports true and the value is ignored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, since a local field count of 0 means nothing is observed.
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
