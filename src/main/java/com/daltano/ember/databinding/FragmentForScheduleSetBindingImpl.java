/*
 * Builds FragmentForScheduleSetBinding from an inflated tree. mapBindings walks the tree once and
 * fills an eight-slot array by the ids in sViewsWithIds, and the private constructor casts each
 * slot to its field's type. No expressions are bound, so invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear a single pending bit under the instance lock.
 */
package com.daltano.ember.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

public class FragmentForScheduleSetBindingImpl extends FragmentForScheduleSetBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 7 are for the id'd views, in the layout's order. Slot 0 is the root.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ll_target_tem_container_for_schedule_set, 1);
    sViewsWithIds.put(R.id.iv_reduce_tem_btn_for_schedule_set, 2);
    sViewsWithIds.put(R.id.tv_target_tmp_value_for_schedule_set, 3);
    sViewsWithIds.put(R.id.iv_add_tem_btn_for_schedule_set, 4);
    sViewsWithIds.put(R.id.fiv_week_indicator_container_for_schedule_set, 5);
    sViewsWithIds.put(R.id.v_center_padding_for_schedule_set, 6);
    sViewsWithIds.put(R.id.fl_book_tem_for_schedule_set, 7);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentForScheduleSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the root plus the seven id'd views; an id added to the map without raising this count
    // would index past the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentForScheduleSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent takes views in field-name order, so slots are picked out of order. For example,
    // fivWeekIndicator is the fifth id'd view (slot 5) but the first view argument, and flBookTem
    // is slot 7 but the second.
    super(bindingComponent, root, 0
        , (com.daltano.ember.views.vpindicator.indicator.FixedIndicatorView) bindings[5]
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[6]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's plain tag before setRootTag stores this binding on it.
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
    // Reads under the same lock that invalidateAll and executeBindings write under, so a caller on
    // another thread sees the latest flags.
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
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
