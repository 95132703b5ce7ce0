/*
 * Typed, non-null references to six id'd views of the boost-mode layout: an apply LoadingBtn, two
 * LinearLayout containers, a reminder TextView and two WheelView pickers from the app's picker
 * library. The concrete subclass supplies them once through the protected constructor. inflate
 * builds the layout and bind wraps an existing tree. The short forms forward with
 * DataBindingUtil's default component, and each one casts the library's result to this type.
 */
package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;
import com.daltano.ember.view.LoadingBtn;
import com.daltano.ember.views.pickerview.lib.WheelView;

/**
 * Typed access to the views of R.layout.fragment_for_boost_mode. BoostModeOptions finds the two
 * wheels and the temperature row inside llContentContainerForBoostMode by their ids.
 */
public abstract class FragmentForBoostModeBinding extends ViewDataBinding {
  @NonNull
  public final LoadingBtn lbApplyBtnForBoostMode;

  @NonNull
  public final LinearLayout llContentContainerForBoostMode;

  @NonNull
  public final LinearLayout llTemperatureContainerForBoostMode;

  @NonNull
  public final TextView tvRemindTextForBoostMode;

  /**
   * Both wheels are the picker WheelView type, so the layout must declare that class at each of
   * the two ids.
   */
  @NonNull
  public final WheelView wvTargetTemForBoostMode;

  @NonNull
  public final WheelView wvUntilTimeForBoostMode;

  /**
   * Parameters follow the field declaration order, which is alphabetical by name rather than the
   * layout's order, so the concrete binding picks slots to match.
   */
  protected FragmentForBoostModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingBtn lbApplyBtnForBoostMode, LinearLayout llContentContainerForBoostMode,
      LinearLayout llTemperatureContainerForBoostMode, TextView tvRemindTextForBoostMode,
      WheelView wvTargetTemForBoostMode, WheelView wvUntilTimeForBoostMode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lbApplyBtnForBoostMode = lbApplyBtnForBoostMode;
    this.llContentContainerForBoostMode = llContentContainerForBoostMode;
    this.llTemperatureContainerForBoostMode = llTemperatureContainerForBoostMode;
    this.tvRemindTextForBoostMode = tvRemindTextForBoostMode;
    this.wvTargetTemForBoostMode = wvTargetTemForBoostMode;
    this.wvUntilTimeForBoostMode = wvUntilTimeForBoostMode;
  }

  @NonNull
  public static FragmentForBoostModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentForBoostModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a parent with attachToRoot false lets the root's XML layout parameters apply without
    // adding the tree to that parent.
    return (FragmentForBoostModeBinding)inflateInternal(inflater, R.layout.fragment_for_boost_mode, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForBoostModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentForBoostModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null here, so the root's XML layout parameters have no container to be
    // resolved against.
    return (FragmentForBoostModeBinding)inflateInternal(inflater, R.layout.fragment_for_boost_mode, null, false, component);
  }

  public static FragmentForBoostModeBinding bind(@NonNull View view) {
    // Forwards with the default component. The returned binding can be one already attached to
    // view rather than a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be a root inflated from fragment_for_boost_mode.
   */
  @Deprecated
  public static FragmentForBoostModeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentForBoostModeBinding)bind(component, view, R.layout.fragment_for_boost_mode);
  }
}
