/*
 * Concrete binding for activity_for_chart_used_time. The public constructor has
 * ViewDataBinding.mapBindings walk the inflated tree once, using the id-to-slot table to fill a
 * 26-slot array, and the private constructor casts those slots into the parent's fields. The
 * layout has no variables or expressions, so the rebind cycle tracks one dirty flag. invalidateAll
 * sets it, requestRebind schedules executeBindings, and executeBindings clears it without touching
 * any view.
 */
package com.daltano.ember.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

public class ActivityForChartUsedTimeBindingImpl extends ActivityForChartUsedTimeBinding {

  /**
   * There are no included layouts, so mapBindings creates no nested bindings.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 holds the root view, so the numbering starts at 1; 25 ids plus the root give the array
   * size of 26 passed to mapBindings.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.v_status_bar_place_holder_for_chart_used_time, 1);
    sViewsWithIds.put(R.id.cl_title_bar_for_chart_used_time, 2);
    sViewsWithIds.put(R.id.iv_go_back_icon_for_chart_used_time, 3);
    sViewsWithIds.put(R.id.tv_title_for_chart_used_time, 4);
    sViewsWithIds.put(R.id.v_title_bar_divider_for_chart_used_time, 5);
    sViewsWithIds.put(R.id.cl_content_container_for_chart_used_time, 6);
    sViewsWithIds.put(R.id.tv_time_unit_text_for_chart_used_time, 7);
    sViewsWithIds.put(R.id.tv_total_time_for_chart_used_time, 8);
    sViewsWithIds.put(R.id.tv_holiday_remind_for_chart_used_time, 9);
    sViewsWithIds.put(R.id.tv_last_year_remind_for_chart_used_time, 10);
    sViewsWithIds.put(R.id.tv_previous_remind_for_chart_used_time, 11);
    sViewsWithIds.put(R.id.tv_current_remind_for_chart_used_time, 12);
    sViewsWithIds.put(R.id.lc_content_for_chart_used_time, 13);
    sViewsWithIds.put(R.id.cl_control_bar_for_chart_used_time, 14);
    sViewsWithIds.put(R.id.tv_previous_btn_for_chart_used_time, 15);
    sViewsWithIds.put(R.id.sb_switchover_compare_for_chart_used_time, 16);
    sViewsWithIds.put(R.id.iv_current_data_icon_for_chart_used_time, 17);
    sViewsWithIds.put(R.id.iv_compare_data_icon_for_chart_used_time, 18);
    sViewsWithIds.put(R.id.sb_switchover_date_for_chart_used_time, 19);
    sViewsWithIds.put(R.id.tv_one_week_data_for_chart_used_time, 20);
    sViewsWithIds.put(R.id.v_divider_1_for_chart_used_time, 21);
    sViewsWithIds.put(R.id.tv_one_month_data_for_chart_used_time, 22);
    sViewsWithIds.put(R.id.v_divider_2_for_chart_used_time, 23);
    sViewsWithIds.put(R.id.tv_three_month_data_for_chart_used_time, 24);
    sViewsWithIds.put(R.id.tv_next_btn_for_chart_used_time, 25);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityForChartUsedTimeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }
  private ActivityForChartUsedTimeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order must match the parent constructor, for example slot 6 becomes
    // clContentContainerForChartUsedTime and slot 13 the LineChart. Each cast throws
    // ClassCastException if its slot holds another view type. The 0 means no observable objects
    // are watched.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[3]
        , (com.github.mikephil.charting.charts.LineChart) bindings[13]
        , (android.widget.SeekBar) bindings[16]
        , (android.widget.SeekBar) bindings[19]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[21]
        , (android.view.View) bindings[23]
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[5]
        );
    // The root ConstraintLayout at slot 0 has no public field, so it is kept privately; its tag is
    // cleared before setRootTag takes over that view.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view, so a later DataBindingUtil lookup on that view finds
    // it instead of creating a second one.
    setRootTag(root);
    // Replaces the all-ones initial flags with 0x1 and schedules one pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Written under the same lock that hasPendingBindings and executeBindings use, so all three
    // see one consistent value.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Stays true until executeBindings clears the flag.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are declared, so the id and value are ignored and true is returned on every
    // call.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The binding observes no fields, so no change requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // The pass only clears the flag, because no expressions exist to evaluate.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
