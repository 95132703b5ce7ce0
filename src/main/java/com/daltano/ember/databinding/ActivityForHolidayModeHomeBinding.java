/*
 * Holds typed references to every view of the activity_for_holiday_mode_home layout, plus the
 * binding of its included side menu, so callers reach views through fields instead of lookups by
 * id. A concrete subclass collects the views and passes them to the protected constructor, which
 * stores each one in a final field. The static inflate methods create the layout and its binding
 * in one call, while bind wraps a view tree that already exists; the overloads without a component
 * argument fill in DataBindingUtil's default component.
 */
package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daltano.ember.R;
import com.daltano.ember.view.FixDrawerLayout;

public abstract class ActivityForHolidayModeHomeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitleBarForHolidayHome;

  @NonNull
  public final FixDrawerLayout fdlPageContainerForHolidayHome;

  @NonNull
  public final ImageView ivGoBackIconForHolidayHome;

  @NonNull
  public final ImageView ivSideMenuSwitchForHolidayHome;

  @NonNull
  public final ImageView ivWeatherIconForHolidayHome;

  @NonNull
  public final RelativeLayout llWeatherInfoContainerForHolidayHome;

  @NonNull
  public final RelativeLayout rlTempContainerForHolidayHome;

  @NonNull
  public final RecyclerView rvZoneInfoContainerForHolidayHome;

  /**
   * Unlike the other fields this is a binding rather than a view, so the included layout's views
   * are reached through it.
   */
  @NonNull
  public final SideMenuLayoutBinding sideMenuLayout;

  @NonNull
  public final TextView tvCurrentTextForHolidayHome;

  @NonNull
  public final TextView tvDeactivateBtnForHolidayHome;

  @NonNull
  public final TextView tvPageExplainForHolidayHome;

  @NonNull
  public final TextView tvTempPlaceHolderForHolidayHome;

  @NonNull
  public final TextView tvTitleForHolidayHome;

  @NonNull
  public final TextView tvUntilTimeForHolidayHome;

  @NonNull
  public final TextView tvWeatherLocationForHolidayHome;

  @NonNull
  public final TextView tvWeatherTemperatureForHolidayHome;

  @NonNull
  public final TextView tvZoneNameForHolidayHome;

  @NonNull
  public final View vDivider1ForHolidayHome;

  @NonNull
  public final View vDivider2ForHolidayHome;

  @NonNull
  public final View vDivider3ForHolidayHome;

  @NonNull
  public final View vStatusBarPlaceHolderForHolidayHome;

  @NonNull
  public final View vTopPlaceHolderForHolidayHome;

  /**
   * _localFieldCount tells ViewDataBinding how many observable objects this binding tracks.
   * Arguments must arrive in exactly this order, because many parameters share a type and a
   * swapped pair would still compile while leaving two fields pointing at each other's views.
   */
  protected ActivityForHolidayModeHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clTitleBarForHolidayHome,
      FixDrawerLayout fdlPageContainerForHolidayHome, ImageView ivGoBackIconForHolidayHome,
      ImageView ivSideMenuSwitchForHolidayHome, ImageView ivWeatherIconForHolidayHome,
      RelativeLayout llWeatherInfoContainerForHolidayHome,
      RelativeLayout rlTempContainerForHolidayHome, RecyclerView rvZoneInfoContainerForHolidayHome,
      SideMenuLayoutBinding sideMenuLayout, TextView tvCurrentTextForHolidayHome,
      TextView tvDeactivateBtnForHolidayHome, TextView tvPageExplainForHolidayHome,
      TextView tvTempPlaceHolderForHolidayHome, TextView tvTitleForHolidayHome,
      TextView tvUntilTimeForHolidayHome, TextView tvWeatherLocationForHolidayHome,
      TextView tvWeatherTemperatureForHolidayHome, TextView tvZoneNameForHolidayHome,
      View vDivider1ForHolidayHome, View vDivider2ForHolidayHome, View vDivider3ForHolidayHome,
      View vStatusBarPlaceHolderForHolidayHome, View vTopPlaceHolderForHolidayHome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitleBarForHolidayHome = clTitleBarForHolidayHome;
    this.fdlPageContainerForHolidayHome = fdlPageContainerForHolidayHome;
    this.ivGoBackIconForHolidayHome = ivGoBackIconForHolidayHome;
    this.ivSideMenuSwitchForHolidayHome = ivSideMenuSwitchForHolidayHome;
    this.ivWeatherIconForHolidayHome = ivWeatherIconForHolidayHome;
    this.llWeatherInfoContainerForHolidayHome = llWeatherInfoContainerForHolidayHome;
    this.rlTempContainerForHolidayHome = rlTempContainerForHolidayHome;
    this.rvZoneInfoContainerForHolidayHome = rvZoneInfoContainerForHolidayHome;
    this.sideMenuLayout = sideMenuLayout;
    this.tvCurrentTextForHolidayHome = tvCurrentTextForHolidayHome;
    this.tvDeactivateBtnForHolidayHome = tvDeactivateBtnForHolidayHome;
    this.tvPageExplainForHolidayHome = tvPageExplainForHolidayHome;
    this.tvTempPlaceHolderForHolidayHome = tvTempPlaceHolderForHolidayHome;
    this.tvTitleForHolidayHome = tvTitleForHolidayHome;
    this.tvUntilTimeForHolidayHome = tvUntilTimeForHolidayHome;
    this.tvWeatherLocationForHolidayHome = tvWeatherLocationForHolidayHome;
    this.tvWeatherTemperatureForHolidayHome = tvWeatherTemperatureForHolidayHome;
    this.tvZoneNameForHolidayHome = tvZoneNameForHolidayHome;
    this.vDivider1ForHolidayHome = vDivider1ForHolidayHome;
    this.vDivider2ForHolidayHome = vDivider2ForHolidayHome;
    this.vDivider3ForHolidayHome = vDivider3ForHolidayHome;
    this.vStatusBarPlaceHolderForHolidayHome = vStatusBarPlaceHolderForHolidayHome;
    this.vTopPlaceHolderForHolidayHome = vTopPlaceHolderForHolidayHome;
  }

  @NonNull
  public static ActivityForHolidayModeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was last passed to DataBindingUtil.setDefaultComponent, or
    // null if nothing was.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForHolidayModeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_for_holiday_mode_home under the given parent and returns
    // its binding; with attachToRoot false the parent only supplies layout parameters, and the
    // caller must add the view itself.
    return ViewDataBinding.<ActivityForHolidayModeHomeBinding>inflateInternal(inflater, R.layout.activity_for_holiday_mode_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForHolidayModeHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Trace: inflate(inflater) calls inflate(inflater, defaultComponent), which calls
    // inflateInternal with a null parent and attachToRoot false, so the returned root is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForHolidayModeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, LayoutInflater has nothing to build layout parameters from, so layout_
    // attributes on the layout's outermost element are not applied.
    return ViewDataBinding.<ActivityForHolidayModeHomeBinding>inflateInternal(inflater, R.layout.activity_for_holiday_mode_home, null, false, component);
  }

  public static ActivityForHolidayModeHomeBinding bind(@NonNull View view) {
    // For a tree inflated by other means, such as setContentView with this layout id; the view
    // should be the root of activity_for_holiday_mode_home.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForHolidayModeHomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library resolves the binding class from the layout id and returns it as a
    // ViewDataBinding, hence the cast.
    return (ActivityForHolidayModeHomeBinding)bind(component, view, R.layout.activity_for_holiday_mode_home);
  }
}
