/*
 * Holds typed references to every view of the zone home screen layout, so activity code can reach
 * them without looking views up by id. Instances come from the static inflate and bind methods.
 * The overloads without a component fetch DataBindingUtil's default component and hand off to the
 * deprecated overloads, which inflate or bind R.layout.activity_for_zone_home.
 * ActivityForZoneHomeBindingImpl locates each view and passes it to the protected constructor,
 * which stores it in a final field, so the references never change afterwards.
 */
package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.daltano.ember.R;
import com.daltano.ember.view.FixDrawerLayout;

/**
 * Abstract, so a concrete subclass must supply the located views and the binding behaviour; the
 * static methods return that subclass typed as this class.
 */
public abstract class ActivityForZoneHomeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitleBarForZoneHome;

  /**
   * Outermost view of the layout; the subclass fills it from slot 0 of its mapped views and clears
   * its tag there.
   */
  @NonNull
  public final FixDrawerLayout fdlPageContainerForZoneHome;

  @NonNull
  public final ImageView ivGoBackIconForZoneHome;

  @NonNull
  public final ImageView ivNextIconForZoneHome;

  @NonNull
  public final ImageView ivPreviousIconForZoneHome;

  @NonNull
  public final ImageView ivSideMenuSwitchForZoneHome;

  @NonNull
  public final ImageView ivWeatherIconForZoneHome;

  @NonNull
  public final RelativeLayout llWeatherInfoContainerForZoneHome;

  @NonNull
  public final RadioGroup rgPageIndicatorForZoneHome;

  @NonNull
  public final RelativeLayout rlAdvanceBtnForZoneHome;

  @NonNull
  public final RelativeLayout rlBoostBtnForZoneHome;

  @NonNull
  public final RelativeLayout rlModeBtnForZoneHome;

  @NonNull
  public final RelativeLayout rlTempContainerForZoneHome;

  /**
   * A nested binding for the included side menu layout rather than a plain view, so its views are
   * reached through this object's own fields.
   */
  @NonNull
  public final SideMenuLayoutBinding sideMenuLayout;

  @NonNull
  public final TextView tvAdvanceBtnForZoneHome;

  @NonNull
  public final TextView tvBoostBtnForZoneHome;

  @NonNull
  public final TextView tvCurrentTextForZoneHome;

  @NonNull
  public final TextView tvTargetTextForZoneHome;

  @NonNull
  public final TextView tvTempPlaceHolderForZoneHome;

  @NonNull
  public final TextView tvTitleForZoneHome;

  @NonNull
  public final TextView tvWeatherLocationForZoneHome;

  @NonNull
  public final TextView tvWeatherTemperatureForZoneHome;

  @NonNull
  public final View vDivider1ForZoneHome;

  @NonNull
  public final View vDivider2ForZoneHome;

  @NonNull
  public final View vDivider3ForZoneHome;

  @NonNull
  public final View vDivider4ForZoneHome;

  @NonNull
  public final View vIndicatorContainerForZoneHome;

  @NonNull
  public final View vStatusBarPlaceHolderForZoneHome;

  @NonNull
  public final View vTitleBarDividerForZoneHome;

  /**
   * Pager holding the zone pages; this class only keeps the reference and sets no adapter on it.
   */
  @NonNull
  public final ViewPager vpContainerForZoneHome;

  /**
   * _localFieldCount tells the base class how many observable local fields the subclass tracks;
   * the subclass passes 1, for the side menu binding.
   */
  protected ActivityForZoneHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTitleBarForZoneHome, FixDrawerLayout fdlPageContainerForZoneHome,
      ImageView ivGoBackIconForZoneHome, ImageView ivNextIconForZoneHome,
      ImageView ivPreviousIconForZoneHome, ImageView ivSideMenuSwitchForZoneHome,
      ImageView ivWeatherIconForZoneHome, RelativeLayout llWeatherInfoContainerForZoneHome,
      RadioGroup rgPageIndicatorForZoneHome, RelativeLayout rlAdvanceBtnForZoneHome,
      RelativeLayout rlBoostBtnForZoneHome, RelativeLayout rlModeBtnForZoneHome,
      RelativeLayout rlTempContainerForZoneHome, SideMenuLayoutBinding sideMenuLayout,
      TextView tvAdvanceBtnForZoneHome, TextView tvBoostBtnForZoneHome,
      TextView tvCurrentTextForZoneHome, TextView tvTargetTextForZoneHome,
      TextView tvTempPlaceHolderForZoneHome, TextView tvTitleForZoneHome,
      TextView tvWeatherLocationForZoneHome, TextView tvWeatherTemperatureForZoneHome,
      View vDivider1ForZoneHome, View vDivider2ForZoneHome, View vDivider3ForZoneHome,
      View vDivider4ForZoneHome, View vIndicatorContainerForZoneHome,
      View vStatusBarPlaceHolderForZoneHome, View vTitleBarDividerForZoneHome,
      ViewPager vpContainerForZoneHome) {
    // The base constructor has to run before any field is assigned, and it takes only the
    // component, root and field count; the view arguments are stored as given below.
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitleBarForZoneHome = clTitleBarForZoneHome;
    this.fdlPageContainerForZoneHome = fdlPageContainerForZoneHome;
    this.ivGoBackIconForZoneHome = ivGoBackIconForZoneHome;
    this.ivNextIconForZoneHome = ivNextIconForZoneHome;
    this.ivPreviousIconForZoneHome = ivPreviousIconForZoneHome;
    this.ivSideMenuSwitchForZoneHome = ivSideMenuSwitchForZoneHome;
    this.ivWeatherIconForZoneHome = ivWeatherIconForZoneHome;
    this.llWeatherInfoContainerForZoneHome = llWeatherInfoContainerForZoneHome;
    this.rgPageIndicatorForZoneHome = rgPageIndicatorForZoneHome;
    this.rlAdvanceBtnForZoneHome = rlAdvanceBtnForZoneHome;
    this.rlBoostBtnForZoneHome = rlBoostBtnForZoneHome;
    this.rlModeBtnForZoneHome = rlModeBtnForZoneHome;
    this.rlTempContainerForZoneHome = rlTempContainerForZoneHome;
    this.sideMenuLayout = sideMenuLayout;
    this.tvAdvanceBtnForZoneHome = tvAdvanceBtnForZoneHome;
    this.tvBoostBtnForZoneHome = tvBoostBtnForZoneHome;
    this.tvCurrentTextForZoneHome = tvCurrentTextForZoneHome;
    this.tvTargetTextForZoneHome = tvTargetTextForZoneHome;
    this.tvTempPlaceHolderForZoneHome = tvTempPlaceHolderForZoneHome;
    this.tvTitleForZoneHome = tvTitleForZoneHome;
    this.tvWeatherLocationForZoneHome = tvWeatherLocationForZoneHome;
    this.tvWeatherTemperatureForZoneHome = tvWeatherTemperatureForZoneHome;
    this.vDivider1ForZoneHome = vDivider1ForZoneHome;
    this.vDivider2ForZoneHome = vDivider2ForZoneHome;
    this.vDivider3ForZoneHome = vDivider3ForZoneHome;
    this.vDivider4ForZoneHome = vDivider4ForZoneHome;
    this.vIndicatorContainerForZoneHome = vIndicatorContainerForZoneHome;
    this.vStatusBarPlaceHolderForZoneHome = vStatusBarPlaceHolderForZoneHome;
    this.vTitleBarDividerForZoneHome = vTitleBarDividerForZoneHome;
    this.vpContainerForZoneHome = vpContainerForZoneHome;
  }

  /**
   * Inflates the layout with the default component; attachToRoot follows LayoutInflater rules, so
   * with false the root only supplies layout params and the returned tree stays unattached.
   */
  @NonNull
  public static ActivityForZoneHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForZoneHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by resource id and builds the binding for the resulting
    // tree; component is passed through unchanged and may be null.
    return ViewDataBinding.<ActivityForZoneHomeBinding>inflateInternal(inflater, R.layout.activity_for_zone_home, root, attachToRoot, component);
  }

  /**
   * Inflates without any parent, for cases such as setContentView where the caller attaches the
   * root itself.
   */
  @NonNull
  public static ActivityForZoneHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForZoneHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means no parent layout params are applied to the root.
    return ViewDataBinding.<ActivityForZoneHomeBinding>inflateInternal(inflater, R.layout.activity_for_zone_home, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from activity_for_zone_home, instead of inflating
   * a new one.
   */
  public static ActivityForZoneHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForZoneHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the cast relies on view being the root
    // of this exact layout.
    return (ActivityForZoneHomeBinding)bind(component, view, R.layout.activity_for_zone_home);
  }
}
