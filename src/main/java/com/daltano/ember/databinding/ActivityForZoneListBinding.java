/*
 * Holds typed references to the views of the zone list screen layout, including a RecyclerView for
 * its content and the included side menu as a nested binding. Instances come from the static
 * inflate and bind methods. The overloads without a component fetch DataBindingUtil's default
 * component and delegate to the deprecated overloads, which inflate or bind
 * R.layout.activity_for_zone_list. The protected constructor receives each located view from a
 * subclass and stores it in a final field, so the references stay fixed for the binding's
 * lifetime.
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

/**
 * Abstract, so a concrete subclass supplies the located views and the binding behaviour; the
 * static methods return it typed as this class.
 */
public abstract class ActivityForZoneListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitleBarForZoneList;

  @NonNull
  public final FixDrawerLayout fdlPageContainerForZoneList;

  @NonNull
  public final ImageView ivGoBackIconForZoneList;

  @NonNull
  public final ImageView ivSideMenuSwitchForZoneList;

  @NonNull
  public final ImageView ivWeatherIconForZoneList;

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

  /**
   * Content list for the screen; this class only stores the reference and sets no adapter or
   * layout manager on it.
   */
  @NonNull
  public final RecyclerView rvInfoContentForZoneList;

  /**
   * A nested binding for the included side menu layout rather than a plain view, so its views are
   * reached through that object's own fields.
   */
  @NonNull
  public final SideMenuLayoutBinding sideMenuLayout;

  @NonNull
  public final TextView tvAdvanceBtnForZoneHome;

  @NonNull
  public final TextView tvBoostBtnForZoneHome;

  @NonNull
  public final TextView tvCurrentTextForZoneList;

  /**
   * Reminder text view; this class holds the reference and sets no text on it.
   */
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

  @NonNull
  public final View vStatusBarPlaceHolderForZoneList;

  @NonNull
  public final View vTitleBarDividerForZoneList;

  /**
   * _localFieldCount tells the base class how many observable local fields the subclass tracks;
   * every view argument is stored unchanged in the field of the same name.
   */
  protected ActivityForZoneListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTitleBarForZoneList, FixDrawerLayout fdlPageContainerForZoneList,
      ImageView ivGoBackIconForZoneList, ImageView ivSideMenuSwitchForZoneList,
      ImageView ivWeatherIconForZoneList, RelativeLayout llWeatherInfoContainerForZoneList,
      RelativeLayout rlAdvanceBtnForZoneHome, RelativeLayout rlBoostBtnForZoneHome,
      RelativeLayout rlModeBtnForZoneHome, RelativeLayout rlTempContainerForZoneList,
      RecyclerView rvInfoContentForZoneList, SideMenuLayoutBinding sideMenuLayout,
      TextView tvAdvanceBtnForZoneHome, TextView tvBoostBtnForZoneHome,
      TextView tvCurrentTextForZoneList, TextView tvInputRemindForZoneList,
      TextView tvTargetTextForZoneList, TextView tvTempPlaceHolderForZoneList,
      TextView tvTitleForZoneList, TextView tvWeatherLocationForZoneList,
      TextView tvWeatherTemperatureForZoneList, View vDivider1ForZoneList,
      View vDivider2ForZoneHome, View vDivider3ForZoneHome, View vDivider4ForZoneHome,
      View vStatusBarPlaceHolderForZoneList, View vTitleBarDividerForZoneList) {
    // The base constructor has to run before any field is assigned, and it takes only the
    // component, root and field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitleBarForZoneList = clTitleBarForZoneList;
    this.fdlPageContainerForZoneList = fdlPageContainerForZoneList;
    this.ivGoBackIconForZoneList = ivGoBackIconForZoneList;
    this.ivSideMenuSwitchForZoneList = ivSideMenuSwitchForZoneList;
    this.ivWeatherIconForZoneList = ivWeatherIconForZoneList;
    this.llWeatherInfoContainerForZoneList = llWeatherInfoContainerForZoneList;
    this.rlAdvanceBtnForZoneHome = rlAdvanceBtnForZoneHome;
    this.rlBoostBtnForZoneHome = rlBoostBtnForZoneHome;
    this.rlModeBtnForZoneHome = rlModeBtnForZoneHome;
    this.rlTempContainerForZoneList = rlTempContainerForZoneList;
    this.rvInfoContentForZoneList = rvInfoContentForZoneList;
    this.sideMenuLayout = sideMenuLayout;
    this.tvAdvanceBtnForZoneHome = tvAdvanceBtnForZoneHome;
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
    this.vStatusBarPlaceHolderForZoneList = vStatusBarPlaceHolderForZoneList;
    this.vTitleBarDividerForZoneList = vTitleBarDividerForZoneList;
  }

  /**
   * Inflates the layout with the default component; with attachToRoot false the root only supplies
   * layout params and the tree is returned unattached.
   */
  @NonNull
  public static ActivityForZoneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForZoneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_for_zone_list and builds the binding for the
    // resulting tree; component is passed through and may be null.
    return ViewDataBinding.<ActivityForZoneListBinding>inflateInternal(inflater, R.layout.activity_for_zone_list, root, attachToRoot, component);
  }

  /**
   * Inflates without any parent, for a caller that attaches the root itself.
   */
  @NonNull
  public static ActivityForZoneListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForZoneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means no parent layout params are applied to the root
    // view.
    return ViewDataBinding.<ActivityForZoneListBinding>inflateInternal(inflater, R.layout.activity_for_zone_list, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_for_zone_list instead of inflating a new one,
   * using the default component.
   */
  public static ActivityForZoneListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForZoneListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the cast relies on view being the root
    // of this exact layout.
    return (ActivityForZoneListBinding)bind(component, view, R.layout.activity_for_zone_list);
  }
}
