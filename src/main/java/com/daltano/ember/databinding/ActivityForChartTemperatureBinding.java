/*
 * Gives typed access to the twenty-six views of the temperature chart screen, built by inflating
 * R.layout.activity_for_chart_temperature or by wrapping a view already inflated from it. The
 * concrete subclass finds the views and passes them to the protected constructor, which stores
 * each one in a final field. The fields include three ConstraintLayout containers, five
 * ImageViews, a LineChart from the charting library, two SeekBars, eleven TextViews and four plain
 * Views. The overloads without a component argument fetch DataBindingUtil's default component, so
 * every path reaches one ViewDataBinding helper with the same layout id.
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

public abstract class ActivityForChartTemperatureBinding extends ViewDataBinding {
  /**
   * None of the three ConstraintLayout fields is the layout root; the concrete subclass keeps the
   * root in its own private field instead.
   */
  @NonNull
  public final ConstraintLayout clContentContainerForChartTemp;

  @NonNull
  public final ConstraintLayout clControlBarForChartTemp;

  @NonNull
  public final ConstraintLayout clTitleBarForChartTemp;

  @NonNull
  public final ImageView ivCompareDataIconForChartTemp;

  @NonNull
  public final ImageView ivCurrentDataIconForChartTemp;

  @NonNull
  public final ImageView ivGoBackIconForChartTemp;

  @NonNull
  public final ImageView ivNextZoneForChartTemp;

  @NonNull
  public final ImageView ivPreviousZoneForChartTemp;

  /**
   * The only field typed from an outside library, so the charting dependency must stay on the
   * classpath for this class and its subclass to load.
   */
  @NonNull
  public final LineChart lcContentForChartTemp;

  /**
   * The two SeekBars share the same type, so their positions in the constructor parameters are the
   * only thing keeping them apart; swapping them would compile without error.
   */
  @NonNull
  public final SeekBar sbSwitchoverCompareForChartTemp;

  @NonNull
  public final SeekBar sbSwitchoverDateForChartTemp;

  @NonNull
  public final TextView tvCurrentRemindForChartTemp;

  @NonNull
  public final TextView tvHolidayRemindForChartTemp;

  @NonNull
  public final TextView tvLastYearRemindForChartTemp;

  @NonNull
  public final TextView tvNextBtnForChartTemp;

  @NonNull
  public final TextView tvOneDayDataForChartTemp;

  @NonNull
  public final TextView tvOneMonthDataForChartTemp;

  @NonNull
  public final TextView tvOneWeekDataForChartTemp;

  @NonNull
  public final TextView tvPreviousBtnForChartTemp;

  @NonNull
  public final TextView tvPreviousRemindForChartTemp;

  @NonNull
  public final TextView tvTempUnitTextForChartTemp;

  @NonNull
  public final TextView tvTitleForChartTemp;

  /**
   * The four View fields are typed only as View, so only base View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View vDivider1ForChartTemp;

  @NonNull
  public final View vDivider2ForChartTemp;

  @NonNull
  public final View vStatusBarPlaceHolderForChartTemp;

  @NonNull
  public final View vTitleBarDividerForChartTemp;

  /**
   * The parameter order must match the order in which the subclass casts its slots; since several
   * neighbours share a type, for example eleven TextViews, a slip in order compiles but silently
   * attaches the wrong view to a field.
   */
  protected ActivityForChartTemperatureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clContentContainerForChartTemp,
      ConstraintLayout clControlBarForChartTemp, ConstraintLayout clTitleBarForChartTemp,
      ImageView ivCompareDataIconForChartTemp, ImageView ivCurrentDataIconForChartTemp,
      ImageView ivGoBackIconForChartTemp, ImageView ivNextZoneForChartTemp,
      ImageView ivPreviousZoneForChartTemp, LineChart lcContentForChartTemp,
      SeekBar sbSwitchoverCompareForChartTemp, SeekBar sbSwitchoverDateForChartTemp,
      TextView tvCurrentRemindForChartTemp, TextView tvHolidayRemindForChartTemp,
      TextView tvLastYearRemindForChartTemp, TextView tvNextBtnForChartTemp,
      TextView tvOneDayDataForChartTemp, TextView tvOneMonthDataForChartTemp,
      TextView tvOneWeekDataForChartTemp, TextView tvPreviousBtnForChartTemp,
      TextView tvPreviousRemindForChartTemp, TextView tvTempUnitTextForChartTemp,
      TextView tvTitleForChartTemp, View vDivider1ForChartTemp, View vDivider2ForChartTemp,
      View vStatusBarPlaceHolderForChartTemp, View vTitleBarDividerForChartTemp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContentContainerForChartTemp = clContentContainerForChartTemp;
    this.clControlBarForChartTemp = clControlBarForChartTemp;
    this.clTitleBarForChartTemp = clTitleBarForChartTemp;
    this.ivCompareDataIconForChartTemp = ivCompareDataIconForChartTemp;
    this.ivCurrentDataIconForChartTemp = ivCurrentDataIconForChartTemp;
    this.ivGoBackIconForChartTemp = ivGoBackIconForChartTemp;
    this.ivNextZoneForChartTemp = ivNextZoneForChartTemp;
    this.ivPreviousZoneForChartTemp = ivPreviousZoneForChartTemp;
    this.lcContentForChartTemp = lcContentForChartTemp;
    this.sbSwitchoverCompareForChartTemp = sbSwitchoverCompareForChartTemp;
    this.sbSwitchoverDateForChartTemp = sbSwitchoverDateForChartTemp;
    this.tvCurrentRemindForChartTemp = tvCurrentRemindForChartTemp;
    this.tvHolidayRemindForChartTemp = tvHolidayRemindForChartTemp;
    this.tvLastYearRemindForChartTemp = tvLastYearRemindForChartTemp;
    this.tvNextBtnForChartTemp = tvNextBtnForChartTemp;
    this.tvOneDayDataForChartTemp = tvOneDayDataForChartTemp;
    this.tvOneMonthDataForChartTemp = tvOneMonthDataForChartTemp;
    this.tvOneWeekDataForChartTemp = tvOneWeekDataForChartTemp;
    this.tvPreviousBtnForChartTemp = tvPreviousBtnForChartTemp;
    this.tvPreviousRemindForChartTemp = tvPreviousRemindForChartTemp;
    this.tvTempUnitTextForChartTemp = tvTempUnitTextForChartTemp;
    this.tvTitleForChartTemp = tvTitleForChartTemp;
    this.vDivider1ForChartTemp = vDivider1ForChartTemp;
    this.vDivider2ForChartTemp = vDivider2ForChartTemp;
    this.vStatusBarPlaceHolderForChartTemp = vStatusBarPlaceHolderForChartTemp;
    this.vTitleBarDividerForChartTemp = vTitleBarDividerForChartTemp;
  }

  @NonNull
  public static ActivityForChartTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component from DataBindingUtil and otherwise behaves like the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForChartTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id decides which XML is inflated and must describe the same views as these
    // fields.
    return ViewDataBinding.<ActivityForChartTemperatureBinding>inflateInternal(inflater, R.layout.activity_for_chart_temperature, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityForChartTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the caller must place getRoot() into a
    // window or container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForChartTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityForChartTemperatureBinding>inflateInternal(inflater, R.layout.activity_for_chart_temperature, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from this layout instead of creating new views, using the
   * default component.
   */
  public static ActivityForChartTemperatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForChartTemperatureBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast relies on the helper returning the binding type registered for this layout id.
    return (ActivityForChartTemperatureBinding)bind(bindingComponent, view, R.layout.activity_for_chart_temperature);
  }
}
