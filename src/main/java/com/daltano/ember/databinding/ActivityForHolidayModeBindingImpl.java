/*
 * Builds the holiday-mode binding from an inflated view tree. mapBindings places the root at slot
 * 0 and the ten id'd views at slots 1 to 10. The private constructor hands those slots to the
 * superclass in field order, keeps the root LinearLayout and ends with invalidateAll. The rebind
 * that call schedules runs executeBindings, after which hasPendingBindings returns false until
 * invalidateAll runs again.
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
 * Only locates the views of activity_for_holiday_mode. The layout has no variables, so
 * executeBindings only clears the flags.
 */
public class ActivityForHolidayModeBindingImpl extends ActivityForHolidayModeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 to 10 follow the views' order in the layout. Slot 0 is the root, so the array has 11
    // slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.wv_leave_year_for_holiday_mode, 1);
    sViewsWithIds.put(R.id.wv_leave_date_for_holiday_mode, 2);
    sViewsWithIds.put(R.id.wv_leave_hour_for_holiday_mode, 3);
    sViewsWithIds.put(R.id.wv_leave_minute_for_holiday_mode, 4);
    sViewsWithIds.put(R.id.wv_return_year_for_holiday_mode, 5);
    sViewsWithIds.put(R.id.wv_return_date_for_holiday_mode, 6);
    sViewsWithIds.put(R.id.wv_return_hour_for_holiday_mode, 7);
    sViewsWithIds.put(R.id.wv_return_minute_for_holiday_mode, 8);
    sViewsWithIds.put(R.id.lb_save_btn_for_holiday_mode, 9);
    sViewsWithIds.put(R.id.lb_cancel_btn_for_holiday_mode, 10);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityForHolidayModeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ActivityForHolidayModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Traced for one wheel: R.id.wv_leave_year_for_holiday_mode maps to slot 1, and bindings[1] is
    // the sixth view argument because wvLeaveYearForHolidayMode is the sixth field alphabetically.
    super(bindingComponent, root, 0
        , (com.daltano.ember.view.LoadingBtn) bindings[10]
        , (com.daltano.ember.view.LoadingBtn) bindings[9]
        , (com.daltano.ember.views.pickerview.lib.WheelView) bindings[2]
        , (com.daltano.ember.views.pickerview.lib.WheelView) bindings[3]
        , (com.daltano.ember.views.pickerview.lib.WheelView) bindings[4]
        , (com.daltano.ember.views.pickerview.lib.WheelView) bindings[1]
        , (com.daltano.ember.views.pickerview.lib.WheelView) bindings[6]
        , (com.daltano.ember.views.pickerview.lib.WheelView) bindings[7]
        , (com.daltano.ember.views.pickerview.lib.WheelView) bindings[8]
        , (com.daltano.ember.views.pickerview.lib.WheelView) bindings[5]
        );
    // The cast requires the layout's root to be a LinearLayout; any other root type throws
    // ClassCastException here.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so the library's lookups, such as
    // DataBindingUtil.getBinding, can find it later.
    setRootTag(root);
    // The field initializer set all bits after super returned and before this body ran; this call
    // lowers them to bit 0 and schedules the first rebind.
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
    // No variables are declared. Any id reports true and the value is ignored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable was registered, since the superclass got a local field count of 0, so no
    // change can mark this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to bind, so only the pending flags are cleared.
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
