/*
 * Locates the seventeen views of item_for_tem_book_v2 by id through a single tree walk and passes
 * them, cast to their declared types, to the abstract parent. It keeps no binding variables. The
 * only state is a dirty flag: the constructor sets it and requests a rebind, and executeBindings
 * resets it. Because no view values are computed, a rebind leaves every view as the layout defined
 * it.
 */
package com.daltano.ember.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

public class ItemForTemBookV2BindingImpl extends ItemForTemBookV2Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
      // Stays null because the layout nests no bound includes.
      sIncludes = null;
  }

  static {
    // Slot numbers here must match the bindings[] indexes read in the private constructor. For
    // example, wv_tem_value_1 is slot 13, which fills wvTemValue1ForTemBook2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_parent_item_for_tem_book_2, 1);
    sViewsWithIds.put(R.id.v_parent_bottom_divider_for_tem_book_2, 2);
    sViewsWithIds.put(R.id.tv_pm_name_for_tem_book_2, 3);
    sViewsWithIds.put(R.id.tv_end_time_for_tem_book_2, 4);
    sViewsWithIds.put(R.id.tv_tem_value_place_holder_for_tem_book_2, 5);
    sViewsWithIds.put(R.id.tv_tem_value_for_tem_book_2, 6);
    sViewsWithIds.put(R.id.iv_up_down_switch_for_tem_book_2, 7);
    sViewsWithIds.put(R.id.cl_child_item_for_tem_book_2, 8);
    sViewsWithIds.put(R.id.ll_period_time_container_for_tem_book_2, 9);
    sViewsWithIds.put(R.id.wv_time_hour_for_tem_book_2, 10);
    sViewsWithIds.put(R.id.wv_time_minute_for_tem_book_2, 11);
    sViewsWithIds.put(R.id.ll_period_temp_container_for_tem_book_2, 12);
    sViewsWithIds.put(R.id.wv_tem_value_1_for_tem_book_2, 13);
    sViewsWithIds.put(R.id.wv_tem_value_2_for_tem_book_2, 14);
    sViewsWithIds.put(R.id.wv_hot_water_switch_for_tem_book_2, 15);
    sViewsWithIds.put(R.id.v_child_bottom_divider_for_tem_book_2, 16);
  }

  public ItemForTemBookV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 is one root slot plus the 16 ids in the table above; a smaller count would overflow the
    // array as mapBindings fills it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private ItemForTemBookV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order. For example, slot 8 comes
    // first as clChildItemForTemBook2, slot 12 fills the period-temp LinearLayout, and slot 0, the
    // root, becomes clPmContainerForTemBook2.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[16]
        , (android.view.View) bindings[2]
        , (com.daltano.ember.views.pickerview.lib.WheelView) bindings[15]
        , (com.daltano.ember.views.pickerview.lib.WheelView) bindings[13]
        , (com.daltano.ember.views.pickerview.lib.WheelView) bindings[14]
        , (com.daltano.ember.views.pickerview.lib.WheelView) bindings[10]
        , (com.daltano.ember.views.pickerview.lib.WheelView) bindings[11]
        );
    // After the views are mapped, the root's tag is cleared and this binding is stored on the root
    // in its place.
    this.clPmContainerForTemBook2.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flag with bit 0 and schedules executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Set under the lock so hasPendingBindings on another thread sees the new value before
        // requestRebind runs.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flag under the same lock that invalidateAll and executeBindings use.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable id and returns true without keeping the value.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flag is the whole pass; there are no expressions to evaluate.
        mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because the constructor registered zero local fields.
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
