/*
 * Holds typed, non-null references to the views of the activity_for_chart_used_time layout, so
 * callers can reach them without findViewById. The static inflate overloads inflate that layout
 * through ViewDataBinding.inflateInternal, and bind wraps a view tree that already exists; each
 * returns this abstract type, whose fields ActivityForChartUsedTimeBindingImpl fills. The
 * overloads without a component argument forward DataBindingUtil.getDefaultComponent() to the
 * deprecated variants. The fields are final, so each is set once in the constructor and never
 * reassigned.
 */
package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;
import com.github.mikephil.charting.charts.LineChart;

public abstract class ActivityForChartUsedTimeBinding extends ViewDataBinding {
  /**
   * Three ConstraintLayout containers; like every field here it is final and non-null, so after
   * inflate or bind returns, callers need no null check.
   */
  @NonNull
  public final ConstraintLayout clContentContainerForChartUsedTime;

  @NonNull
  public final ConstraintLayout clControlBarForChartUsedTime;

  @NonNull
  public final ConstraintLayout clTitleBarForChartUsedTime;

  @NonNull
  public final ImageView ivCompareDataIconForChartUsedTime;

  @NonNull
  public final ImageView ivCurrentDataIconForChartUsedTime;

  @NonNull
  public final ImageView ivGoBackIconForChartUsedTime;

  /**
   * The LineChart comes from the MPAndroidChart library; this binding only hands out the
   * reference, and any chart data or styling is applied by whoever holds the binding.
   */
  @NonNull
  public final LineChart lcContentForChartUsedTime;

  /**
   * The binding attaches no listeners to either SeekBar, so progress changes are only seen through
   * listeners the caller sets.
   */
  @NonNull
  public final SeekBar sbSwitchoverCompareForChartUsedTime;

  @NonNull
  public final SeekBar sbSwitchoverDateForChartUsedTime;

  @NonNull
  public final TextView tvCurrentRemindForChartUsedTime;

  @NonNull
  public final TextView tvHolidayRemindForChartUsedTime;

  @NonNull
  public final TextView tvLastYearRemindForChartUsedTime;

  @NonNull
  public final TextView tvNextBtnForChartUsedTime;

  @NonNull
  public final TextView tvOneMonthDataForChartUsedTime;

  @NonNull
  public final TextView tvOneWeekDataForChartUsedTime;

  @NonNull
  public final TextView tvPreviousBtnForChartUsedTime;

  @NonNull
  public final TextView tvPreviousRemindForChartUsedTime;

  @NonNull
  public final TextView tvThreeMonthDataForChartUsedTime;

  @NonNull
  public final TextView tvTimeUnitTextForChartUsedTime;

  @NonNull
  public final TextView tvTitleForChartUsedTime;

  @NonNull
  public final TextView tvTotalTimeForChartUsedTime;

  /**
   * Typed only as View, so without a cast only generic View methods, such as those for visibility
   * or background, are available.
   */
  @NonNull
  public final View vDivider1ForChartUsedTime;

  @NonNull
  public final View vDivider2ForChartUsedTime;

  @NonNull
  public final View vStatusBarPlaceHolderForChartUsedTime;

  @NonNull
  public final View vTitleBarDividerForChartUsedTime;

  /**
   * The subclass constructor matches this parameter order slot by slot, for example
   * lcContentForChartUsedTime arrives as bindings[13]; swapping two arguments of the same type
   * still compiles but binds the wrong view. _localFieldCount tells the base class how many
   * observable fields to track.
   */
  protected ActivityForChartUsedTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContentContainerForChartUsedTime,
      ConstraintLayout clControlBarForChartUsedTime, ConstraintLayout clTitleBarForChartUsedTime,
      ImageView ivCompareDataIconForChartUsedTime, ImageView ivCurrentDataIconForChartUsedTime,
      ImageView ivGoBackIconForChartUsedTime, LineChart lcContentForChartUsedTime,
      SeekBar sbSwitchoverCompareForChartUsedTime, SeekBar sbSwitchoverDateForChartUsedTime,
      TextView tvCurrentRemindForChartUsedTime, TextView tvHolidayRemindForChartUsedTime,
      TextView tvLastYearRemindForChartUsedTime, TextView tvNextBtnForChartUsedTime,
      TextView tvOneMonthDataForChartUsedTime, TextView tvOneWeekDataForChartUsedTime,
      TextView tvPreviousBtnForChartUsedTime, TextView tvPreviousRemindForChartUsedTime,
      TextView tvThreeMonthDataForChartUsedTime, TextView tvTimeUnitTextForChartUsedTime,
      TextView tvTitleForChartUsedTime, TextView tvTotalTimeForChartUsedTime,
      View vDivider1ForChartUsedTime, View vDivider2ForChartUsedTime,
      View vStatusBarPlaceHolderForChartUsedTime, View vTitleBarDividerForChartUsedTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContentContainerForChartUsedTime = clContentContainerForChartUsedTime;
    this.clControlBarForChartUsedTime = clControlBarForChartUsedTime;
    this.clTitleBarForChartUsedTime = clTitleBarForChartUsedTime;
    this.ivCompareDataIconForChartUsedTime = ivCompareDataIconForChartUsedTime;
    this.ivCurrentDataIconForChartUsedTime = ivCurrentDataIconForChartUsedTime;
    this.ivGoBackIconForChartUsedTime = ivGoBackIconForChartUsedTime;
    this.lcContentForChartUsedTime = lcContentForChartUsedTime;
    this.sbSwitchoverCompareForChartUsedTime = sbSwitchoverCompareForChartUsedTime;
    this.sbSwitchoverDateForChartUsedTime = sbSwitchoverDateForChartUsedTime;
    this.tvCurrentRemindForChartUsedTime = tvCurrentRemindForChartUsedTime;
    this.tvHolidayRemindForChartUsedTime = tvHolidayRemindForChartUsedTime;
    this.tvLastYearRemindForChartUsedTime = tvLastYearRemindForChartUsedTime;
    this.tvNextBtnForChartUsedTime = tvNextBtnForChartUsedTime;
    this.tvOneMonthDataForChartUsedTime = tvOneMonthDataForChartUsedTime;
    this.tvOneWeekDataForChartUsedTime = tvOneWeekDataForChartUsedTime;
    this.tvPreviousBtnForChartUsedTime = tvPreviousBtnForChartUsedTime;
    this.tvPreviousRemindForChartUsedTime = tvPreviousRemindForChartUsedTime;
    this.tvThreeMonthDataForChartUsedTime = tvThreeMonthDataForChartUsedTime;
    this.tvTimeUnitTextForChartUsedTime = tvTimeUnitTextForChartUsedTime;
    this.tvTitleForChartUsedTime = tvTitleForChartUsedTime;
    this.tvTotalTimeForChartUsedTime = tvTotalTimeForChartUsedTime;
    this.vDivider1ForChartUsedTime = vDivider1ForChartUsedTime;
    this.vDivider2ForChartUsedTime = vDivider2ForChartUsedTime;
    this.vStatusBarPlaceHolderForChartUsedTime = vStatusBarPlaceHolderForChartUsedTime;
    this.vTitleBarDividerForChartUsedTime = vTitleBarDividerForChartUsedTime;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityForChartUsedTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; passes the component and layout id to inflateInternal and casts the result
   * to this type.
   */
  @Deprecated
  @NonNull
  public static ActivityForChartUsedTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityForChartUsedTimeBinding)inflateInternal(inflater, R.layout.activity_for_chart_used_time, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static ActivityForChartUsedTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant behind the one-argument inflate, with a null parent and attachToRoot fixed
   * to false.
   */
  @Deprecated
  @NonNull
  public static ActivityForChartUsedTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityForChartUsedTimeBinding)inflateInternal(inflater, R.layout.activity_for_chart_used_time, null, false, component);
  }

  /**
   * Wraps a tree already inflated from activity_for_chart_used_time instead of inflating a new
   * one.
   */
  public static ActivityForChartUsedTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated; passes the layout id to the base bind so the library can match the view against
   * that layout before the result is cast.
   */
  @Deprecated
  public static ActivityForChartUsedTimeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityForChartUsedTimeBinding)bind(component, view, R.layout.activity_for_chart_used_time);
  }
}
