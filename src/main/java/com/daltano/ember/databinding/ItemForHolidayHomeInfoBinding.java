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
 * Typed access to the views of R.layout.item_for_holiday_home_info, a zone row of the holiday home
 * page: the zone's name and its temperature. The root has no field.
 */
public abstract class ItemForHolidayHomeInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvZoneNameForHolidayHome;

  @NonNull
  public final TextView tvZoneTemForHolidayHome;

  /**
   * Arguments are matched by position, in the alphabetical order of the fields. Views of one type
   * swapped here would still compile but fill the wrong fields.
   */
  protected ItemForHolidayHomeInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvZoneNameForHolidayHome, TextView tvZoneTemForHolidayHome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvZoneNameForHolidayHome = tvZoneNameForHolidayHome;
    this.tvZoneTemForHolidayHome = tvZoneTemForHolidayHome;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ItemForHolidayHomeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemForHolidayHomeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemForHolidayHomeInfoBinding)inflateInternal(inflater, R.layout.item_for_holiday_home_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemForHolidayHomeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @Deprecated
  @NonNull
  public static ItemForHolidayHomeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemForHolidayHomeInfoBinding)inflateInternal(inflater, R.layout.item_for_holiday_home_info, null, false, component);
  }

  public static ItemForHolidayHomeInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be a root inflated from item_for_holiday_home_info.
   */
  @Deprecated
  public static ItemForHolidayHomeInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemForHolidayHomeInfoBinding)bind(component, view, R.layout.item_for_holiday_home_info);
  }
}
