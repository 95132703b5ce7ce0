/*
 * Declares the three view fields that a subclass fills, and the static factories that build a
 * binding for activity_for_eco_monitor. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent(). Each inflate ends in inflateInternal and each bind in
 * ViewDataBinding.bind, always with this layout id, and the result is cast down to this type.
 */
package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

/**
 * Typed access to the views of R.layout.activity_for_eco_monitor: the two chart entries and the
 * clear-data button.
 */
public abstract class ActivityForEcoMonitorBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvClearDataForEcoMonitor;

  @NonNull
  public final TextView tvTemperatureChartForEcoMonitor;

  @NonNull
  public final TextView tvUsageChartForEcoMonitor;

  /**
   * Views arrive in the alphabetical order of the fields, so ActivityForEcoMonitorBindingImpl
   * passes slot 3 (clear data) before slots 1 and 2. TextViews swapped here would still compile
   * but would fill the wrong fields.
   */
  protected ActivityForEcoMonitorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvClearDataForEcoMonitor,
      TextView tvTemperatureChartForEcoMonitor, TextView tvUsageChartForEcoMonitor) {
    // _localFieldCount is the number of observable fields the binding tracks;
    // ActivityForEcoMonitorBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvClearDataForEcoMonitor = tvClearDataForEcoMonitor;
    this.tvTemperatureChartForEcoMonitor = tvTemperatureChartForEcoMonitor;
    this.tvUsageChartForEcoMonitor = tvUsageChartForEcoMonitor;
  }

  @NonNull
  public static ActivityForEcoMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged; with attachToRoot true, the inflated view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForEcoMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityForEcoMonitorBinding)inflateInternal(inflater, R.layout.activity_for_eco_monitor, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForEcoMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching. Both inflate paths name
   * R.layout.activity_for_eco_monitor, which must keep mapping to this binding type for the cast to
   * hold.
   */
  @Deprecated
  @NonNull
  public static ActivityForEcoMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityForEcoMonitorBinding)inflateInternal(inflater, R.layout.activity_for_eco_monitor, null, false, component);
  }

  /**
   * Uses the default component, and the same layout requirement as the overload below holds.
   */
  public static ActivityForEcoMonitorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be a root inflated from activity_for_eco_monitor.
   */
  @Deprecated
  public static ActivityForEcoMonitorBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityForEcoMonitorBinding)bind(component, view, R.layout.activity_for_eco_monitor);
  }
}
