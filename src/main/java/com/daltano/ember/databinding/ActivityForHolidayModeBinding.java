/*
 * Holds final references to the holiday-mode page's ten views and provides the static ways to get
 * an instance. The inflate overloads without a component supply DataBindingUtil's default one, and
 * every inflate path ends in inflateInternal with R.layout.activity_for_holiday_mode. The bind
 * pair does the same through ViewDataBinding.bind on a view that is already inflated. The concrete
 * subclass made for that layout fills these fields through the protected constructor, so the casts
 * rely on that layout-to-class pairing.
 */
package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;
import com.daltano.ember.view.LoadingBtn;
import com.daltano.ember.views.pickerview.lib.WheelView;

/**
 * Typed access to the views of R.layout.activity_for_holiday_mode: four wheels each for the
 * leave and the return time, and the save and cancel LoadingBtns.
 */
public abstract class ActivityForHolidayModeBinding extends ViewDataBinding {
  /**
   * Fields are declared in alphabetical order, not in the layout's order, and the constructor
   * takes its views in this same order.
   */
  @NonNull
  public final LoadingBtn lbCancelBtnForHolidayMode;

  @NonNull
  public final LoadingBtn lbSaveBtnForHolidayMode;

  @NonNull
  public final WheelView wvLeaveDateForHolidayMode;

  @NonNull
  public final WheelView wvLeaveHourForHolidayMode;

  @NonNull
  public final WheelView wvLeaveMinuteForHolidayMode;

  @NonNull
  public final WheelView wvLeaveYearForHolidayMode;

  @NonNull
  public final WheelView wvReturnDateForHolidayMode;

  @NonNull
  public final WheelView wvReturnHourForHolidayMode;

  @NonNull
  public final WheelView wvReturnMinuteForHolidayMode;

  @NonNull
  public final WheelView wvReturnYearForHolidayMode;

  /**
   * _localFieldCount is how many observable fields the subclass tracks, and
   * ActivityForHolidayModeBindingImpl passes 0. Views arrive by position, so two WheelViews
   * swapped at the call site would still compile but land in the wrong fields.
   */
  protected ActivityForHolidayModeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LoadingBtn lbCancelBtnForHolidayMode,
      LoadingBtn lbSaveBtnForHolidayMode, WheelView wvLeaveDateForHolidayMode,
      WheelView wvLeaveHourForHolidayMode, WheelView wvLeaveMinuteForHolidayMode,
      WheelView wvLeaveYearForHolidayMode, WheelView wvReturnDateForHolidayMode,
      WheelView wvReturnHourForHolidayMode, WheelView wvReturnMinuteForHolidayMode,
      WheelView wvReturnYearForHolidayMode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lbCancelBtnForHolidayMode = lbCancelBtnForHolidayMode;
    this.lbSaveBtnForHolidayMode = lbSaveBtnForHolidayMode;
    this.wvLeaveDateForHolidayMode = wvLeaveDateForHolidayMode;
    this.wvLeaveHourForHolidayMode = wvLeaveHourForHolidayMode;
    this.wvLeaveMinuteForHolidayMode = wvLeaveMinuteForHolidayMode;
    this.wvLeaveYearForHolidayMode = wvLeaveYearForHolidayMode;
    this.wvReturnDateForHolidayMode = wvReturnDateForHolidayMode;
    this.wvReturnHourForHolidayMode = wvReturnHourForHolidayMode;
    this.wvReturnMinuteForHolidayMode = wvReturnMinuteForHolidayMode;
    this.wvReturnYearForHolidayMode = wvReturnYearForHolidayMode;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityForHolidayModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever was set with DataBindingUtil.setDefaultComponent, which
    // may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForHolidayModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library made for it. The
    // cast fails if that layout id maps to another binding class.
    return (ActivityForHolidayModeBinding)inflateInternal(inflater, R.layout.activity_for_holiday_mode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForHolidayModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching. Both inflate paths name
   * R.layout.activity_for_holiday_mode, which must keep mapping to this binding type for the cast
   * to hold.
   */
  @Deprecated
  @NonNull
  public static ActivityForHolidayModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityForHolidayModeBinding)inflateInternal(inflater, R.layout.activity_for_holiday_mode, null, false, component);
  }

  public static ActivityForHolidayModeBinding bind(@NonNull View view) {
    // Looks up or builds the binding for a view already inflated from this layout, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be a root inflated from activity_for_holiday_mode.
   */
  @Deprecated
  public static ActivityForHolidayModeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityForHolidayModeBinding)bind(component, view, R.layout.activity_for_holiday_mode);
  }
}
