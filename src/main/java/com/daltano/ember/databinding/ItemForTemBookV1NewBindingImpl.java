/*
 * Finds each view of item_for_tem_book_v1_new once, by walking the inflated tree against a table
 * of resource ids, and hands the views to the abstract parent's constructor. The class stores no
 * variables and observes no fields, so its rebind cycle only tracks a dirty flag. Construction
 * sets the flag and requests a rebind, and the rebind pass clears it without touching any view.
 */
package com.daltano.ember.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

public class ItemForTemBookV1NewBindingImpl extends ItemForTemBookV1NewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
      // With no included layouts, mapBindings has no nested bindings to create.
      sIncludes = null;
  }

  static {
    // Maps each view id to its slot in the bindings array. Slots 1 to 16 come from this table and
    // slot 0 is the root, which gives the array size of 17 used below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_parent_item_for_tem_book_1, 1);
    sViewsWithIds.put(R.id.v_parent_bottom_divider_for_tem_book_1, 2);
    sViewsWithIds.put(R.id.tv_pm_name_for_tem_book_1, 3);
    sViewsWithIds.put(R.id.tv_on_text_for_tem_book_1, 4);
    sViewsWithIds.put(R.id.tv_off_text_for_tem_book_1, 5);
    sViewsWithIds.put(R.id.tv_start_time_for_tem_book_1, 6);
    sViewsWithIds.put(R.id.tv_end_time_for_tem_book_1, 7);
    sViewsWithIds.put(R.id.iv_up_down_switch_for_tem_book_1, 8);
    sViewsWithIds.put(R.id.cl_child_item_for_tem_book_1, 9);
    sViewsWithIds.put(R.id.v_top_padding_for_tem_book_1, 10);
    sViewsWithIds.put(R.id.v_left_padding_for_tem_book_1, 11);
    sViewsWithIds.put(R.id.wv_start_time_for_tem_book_1, 12);
    sViewsWithIds.put(R.id.wv_end_time_for_tem_book_1, 13);
    sViewsWithIds.put(R.id.v_right_padding_for_tem_book_1, 14);
    sViewsWithIds.put(R.id.v_bottom_padding_for_tem_book_1, 15);
    sViewsWithIds.put(R.id.v_child_bottom_divider_for_tem_book_1, 16);
  }

  public ItemForTemBookV1NewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills the array before the private constructor runs, because the views must
    // exist before the super call.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private ItemForTemBookV1NewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the type of the parameter it fills. For example, slot 9
    // (cl_child_item_for_tem_book_1) goes first as clChildItemForTemBook1, and slot 0 becomes
    // clPmContainerForTemBook1. Pairing a slot with the wrong parameter either throws
    // ClassCastException or silently swaps two views.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[15]
        , (android.view.View) bindings[16]
        , (android.view.View) bindings[11]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[14]
        , (android.view.View) bindings[10]
        , (com.daltano.ember.views.pickerview.lib.WheelView) bindings[13]
        , (com.daltano.ember.views.pickerview.lib.WheelView) bindings[12]
        );
    // Clears the root's own tag, then setRootTag stores this binding on the root, so looking up
    // the binding for that view later finds this instance.
    this.clPmContainerForTemBook1.setTag(null);
    setRootTag(root);
    // By now the field initializer has set every bit of mDirtyFlags; this narrows it to bit 0 and
    // schedules the first pass.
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
    // The lock pairs with the writes in invalidateAll and executeBindings. The result is true from
    // construction or invalidateAll until executeBindings runs.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing; any id and any value, null included, yields true.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Only resets the flag so hasPendingBindings turns false; no view is updated.
        mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change ever asks for a rebind.
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
