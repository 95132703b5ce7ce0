/*
 * Exposes the views of the activity_for_group_list layout as typed final fields: the title bar,
 * weather and temperature areas, mode, boost and advance buttons, dividers, a RecyclerView and a
 * drawer container. One field, sideMenuLayout, is itself a binding for an included layout, so its
 * views are reached one level down. The static inflate and bind overloads all end in
 * ViewDataBinding with R.layout.activity_for_group_list, filling in DataBindingUtil's default
 * component where none is given. A subclass supplies every reference once through the protected
 * constructor.
 */
package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public abstract class ActivityForGroupListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitleBarForZoneList;

  /**
   * FixDrawerLayout is typed from this project's view package rather than the platform.
   */
  @NonNull
  public final FixDrawerLayout fdlPageContainerForZoneList;

  @NonNull
  public final ImageView ivGoBackIconForZoneList;

  @NonNull
  public final ImageView ivSideMenuSwitchForZoneList;

  @NonNull
  public final ImageView ivWeatherIconForZoneList;

  @NonNull
  public final LinearLayout llContentContainerForAllZone;

  /**
   * Declared as a RelativeLayout; code that casts it to another layout type will fail at runtime.
   */
  @NonNull
  public final RelativeLayout llWeatherInfoContainerForZoneList;

  @NonNull
  public final RelativeLayout rlAdvanceBtnForZoneHome;

  @NonNull
  public final RelativeLayout rlBoostBtnForZoneHome;

  @NonNull
  public final RelativeLayout rlModeBtnForZoneHome;

  @NonNull
  public final RelativeLayout rlTempContainerForZoneList;

  @NonNull
  public final RecyclerView rvInfoContentForZoneList;

  /**
   * Unlike the other fields, this is a binding object, not a view. Its own fields expose the
   * included layout's views, so reach them as sideMenuLayout followed by a field name.
   */
  @NonNull
  public final SideMenuLayoutBinding sideMenuLayout;

  @NonNull
  public final TextView tvAdvanceBtnForZoneHome;

  @NonNull
  public final TextView tvAllZoneItemForGroupList;

  @NonNull
  public final TextView tvBoostBtnForZoneHome;

  @NonNull
  public final TextView tvCurrentTextForZoneList;

  @NonNull
  public final TextView tvInputRemindForZoneList;

  @NonNull
  public final TextView tvTargetTextForZoneList;

  @NonNull
  public final TextView tvTempPlaceHolderForZoneList;

  @NonNull
  public final TextView tvTitleForZoneList;

  @NonNull
  public final TextView tvWeatherLocationForZoneList;

  @NonNull
  public final TextView tvWeatherTemperatureForZoneList;

  @NonNull
  public final View vDivider1ForZoneList;

  @NonNull
  public final View vDivider2ForZoneHome;

  @NonNull
  public final View vDivider3ForZoneHome;

  @NonNull
  public final View vDivider4ForZoneHome;

  /**
   * Any plain View field offers only the base View API; nothing text- or image-specific is
   * available on it.
   */
  @NonNull
  public final View vDividerForGroupList;

  @NonNull
  public final View vStatusBarPlaceHolderForZoneList;

  @NonNull
  public final View vTitleBarDividerForZoneList;

  /**
   * Takes 30 references in the alphabetical order of the field names. Groups of the same type sit
   * next to each other: five RelativeLayout, ten TextView and seven View. A caller that shifts one
   * argument inside a group assigns the wrong view with no compile error. The included-layout
   * binding is passed as a ready object, not as a view.
   */
  protected ActivityForGroupListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clTitleBarForZoneList,
      FixDrawerLayout fdlPageContainerForZoneList, ImageView ivGoBackIconForZoneList,
      ImageView ivSideMenuSwitchForZoneList, ImageView ivWeatherIconForZoneList,
      LinearLayout llContentContainerForAllZone,
      RelativeLayout llWeatherInfoContainerForZoneList, RelativeLayout rlAdvanceBtnForZoneHome,
      RelativeLayout rlBoostBtnForZoneHome, RelativeLayout rlModeBtnForZoneHome,
      RelativeLayout rlTempContainerForZoneList, RecyclerView rvInfoContentForZoneList,
      SideMenuLayoutBinding sideMenuLayout, TextView tvAdvanceBtnForZoneHome,
      TextView tvAllZoneItemForGroupList, TextView tvBoostBtnForZoneHome,
      TextView tvCurrentTextForZoneList, TextView tvInputRemindForZoneList,
      TextView tvTargetTextForZoneList, TextView tvTempPlaceHolderForZoneList,
      TextView tvTitleForZoneList, TextView tvWeatherLocationForZoneList,
      TextView tvWeatherTemperatureForZoneList, View vDivider1ForZoneList,
      View vDivider2ForZoneHome, View vDivider3ForZoneHome, View vDivider4ForZoneHome,
      View vDividerForGroupList, View vStatusBarPlaceHolderForZoneList,
      View vTitleBarDividerForZoneList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitleBarForZoneList = clTitleBarForZoneList;
    this.fdlPageContainerForZoneList = fdlPageContainerForZoneList;
    this.ivGoBackIconForZoneList = ivGoBackIconForZoneList;
    this.ivSideMenuSwitchForZoneList = ivSideMenuSwitchForZoneList;
    this.ivWeatherIconForZoneList = ivWeatherIconForZoneList;
    this.llContentContainerForAllZone = llContentContainerForAllZone;
    this.llWeatherInfoContainerForZoneList = llWeatherInfoContainerForZoneList;
    this.rlAdvanceBtnForZoneHome = rlAdvanceBtnForZoneHome;
    this.rlBoostBtnForZoneHome = rlBoostBtnForZoneHome;
    this.rlModeBtnForZoneHome = rlModeBtnForZoneHome;
    this.rlTempContainerForZoneList = rlTempContainerForZoneList;
    this.rvInfoContentForZoneList = rvInfoContentForZoneList;
    this.sideMenuLayout = sideMenuLayout;
    this.tvAdvanceBtnForZoneHome = tvAdvanceBtnForZoneHome;
    this.tvAllZoneItemForGroupList = tvAllZoneItemForGroupList;
    this.tvBoostBtnForZoneHome = tvBoostBtnForZoneHome;
    this.tvCurrentTextForZoneList = tvCurrentTextForZoneList;
    this.tvInputRemindForZoneList = tvInputRemindForZoneList;
    this.tvTargetTextForZoneList = tvTargetTextForZoneList;
    this.tvTempPlaceHolderForZoneList = tvTempPlaceHolderForZoneList;
    this.tvTitleForZoneList = tvTitleForZoneList;
    this.tvWeatherLocationForZoneList = tvWeatherLocationForZoneList;
    this.tvWeatherTemperatureForZoneList = tvWeatherTemperatureForZoneList;
    this.vDivider1ForZoneList = vDivider1ForZoneList;
    this.vDivider2ForZoneHome = vDivider2ForZoneHome;
    this.vDivider3ForZoneHome = vDivider3ForZoneHome;
    this.vDivider4ForZoneHome = vDivider4ForZoneHome;
    this.vDividerForGroupList = vDividerForGroupList;
    this.vStatusBarPlaceHolderForZoneList = vStatusBarPlaceHolderForZoneList;
    this.vTitleBarDividerForZoneList = vTitleBarDividerForZoneList;
  }

  /**
   * With attachToRoot true the tree joins root; with false, root only shapes the layout params.
   */
  @NonNull
  public static ActivityForGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityForGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null component is allowed and reaches ViewDataBinding unchanged.
    return ViewDataBinding.<ActivityForGroupListBinding>inflateInternal(inflater, R.layout.activity_for_group_list, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no container layout params apply until the tree is attached.
   */
  @NonNull
  public static ActivityForGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityForGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<ActivityForGroupListBinding>inflateInternal(inflater, R.layout.activity_for_group_list, null, false, component);
  }

  /**
   * Wraps a tree already inflated from activity_for_group_list rather than building a new one.
   */
  public static ActivityForGroupListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityForGroupListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding to produce; the cast assumes view is the root of an
    // activity_for_group_list tree.
    return (ActivityForGroupListBinding)bind(component, view, R.layout.activity_for_group_list);
  }
}
