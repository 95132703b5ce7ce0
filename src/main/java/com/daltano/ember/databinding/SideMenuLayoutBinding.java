/*
 * Gives typed access to the views of the side_menu_layout layout and builds or looks up the
 * binding that holds them. Callers go through the static inflate or bind factories, which hand
 * R.layout.side_menu_layout to the ViewDataBinding machinery. That machinery constructs the
 * concrete subclass, which finds each view in the inflated tree and passes it positionally into
 * the protected constructor. The constructor stores each view in a public final field, so the
 * references stay fixed for the life of the binding. No variables or observable state are
 * declared, so the binding exposes views and nothing is rebound from data.
 */
package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;
import com.daltano.ember.view.ExpandView;

/**
 * Abstract so that the factories can return the concrete subclass chosen by the data binding
 * library while callers depend only on these view fields.
 */
public abstract class SideMenuLayoutBinding extends ViewDataBinding {
  /**
   * Root of the layout; the subclass fills it from bindings[0], the slot that mapBindings reserves
   * for the root view.
   */
  @NonNull
  public final ConstraintLayout clContainerForSideMenu;

  @NonNull
  public final ConstraintLayout clTitleBarForSideMenu;

  /**
   * Filled from bindings[3], because the subclass's id table maps
   * R.id.iv_go_back_icon_for_side_menu to index 3.
   */
  @NonNull
  public final ImageView ivGoBackIconForSideMenu;

  @NonNull
  public final ImageView ivHolidayEnterIconForSideMenu;

  /**
   * The ExpandView fields are cast from the found views in the subclass constructor, so the layout
   * must declare these views as that class or binding fails with a ClassCastException.
   */
  @NonNull
  public final ExpandView llFrost;

  @NonNull
  public final ExpandView llGroupZones;

  @NonNull
  public final ExpandView llKeyLock;

  @NonNull
  public final ExpandView llQuickBoost;

  @NonNull
  public final ExpandView llSetBack;

  @NonNull
  public final ExpandView llWindowOpen;

  @NonNull
  public final TextView tvActivityLogForSideMenu;

  @NonNull
  public final TextView tvEcoMonitorBtnForSideMenu;

  @NonNull
  public final TextView tvFaqsForSideMenu;

  @NonNull
  public final TextView tvFeaturesForSideMenu;

  @NonNull
  public final TextView tvHolidayModeForSideMenu;

  @NonNull
  public final TextView tvHolidaySwitchTextForSideMenu;

  @NonNull
  public final TextView tvHomeInfoForSideMenu;

  @NonNull
  public final TextView tvRenameZoneForSideMenu;

  @NonNull
  public final TextView tvSettingsForSideMenu;

  @NonNull
  public final TextView tvSupportsForSideMenu;

  @NonNull
  public final TextView tvTitleForSideMenu;

  @NonNull
  public final TextView tvTutorialsForSideMenu;

  @NonNull
  public final TextView tvUserManagementForSideMenu;

  @NonNull
  public final TextView tvVideosForSideMenu;

  @NonNull
  public final TextView tvWifiManagementForSideMenu;

  /**
   * The divider and placeholder fields are typed as plain View, so only View methods such as
   * setVisibility are available without a further cast.
   */
  @NonNull
  public final View vDivider11ForSideMenu;

  @NonNull
  public final View vDivider12ForSideMenu;

  @NonNull
  public final View vDivider13ForSideMenu;

  @NonNull
  public final View vDivider14ForSideMenu;

  @NonNull
  public final View vDivider15ForSideMenu;

  @NonNull
  public final View vDivider16ForSideMenu;

  @NonNull
  public final View vDivider21ForSideMenu;

  @NonNull
  public final View vDivider22ForSideMenu;

  @NonNull
  public final View vDivider23ForSideMenu;

  @NonNull
  public final View vDivider31ForSideMenu;

  @NonNull
  public final View vDivider32ForSideMenu;

  @NonNull
  public final View vEcoMonitorDividerForSideMenu;

  @NonNull
  public final View vStatusBarPlaceHolderForSideMenu;

  @NonNull
  public final View vTopPaddingForSideMenu;

  /**
   * Parameters are matched by position, not by name, so the subclass must pass views in exactly
   * this order; swapping two arguments of the same type, such as two TextViews, still compiles but
   * wires the wrong view to the field.
   */
  protected SideMenuLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContainerForSideMenu, ConstraintLayout clTitleBarForSideMenu,
      ImageView ivGoBackIconForSideMenu, ImageView ivHolidayEnterIconForSideMenu,
      ExpandView llFrost, ExpandView llGroupZones, ExpandView llKeyLock, ExpandView llQuickBoost,
      ExpandView llSetBack, ExpandView llWindowOpen, TextView tvActivityLogForSideMenu,
      TextView tvEcoMonitorBtnForSideMenu, TextView tvFaqsForSideMenu,
      TextView tvFeaturesForSideMenu, TextView tvHolidayModeForSideMenu,
      TextView tvHolidaySwitchTextForSideMenu, TextView tvHomeInfoForSideMenu,
      TextView tvRenameZoneForSideMenu, TextView tvSettingsForSideMenu,
      TextView tvSupportsForSideMenu, TextView tvTitleForSideMenu, TextView tvTutorialsForSideMenu,
      TextView tvUserManagementForSideMenu, TextView tvVideosForSideMenu,
      TextView tvWifiManagementForSideMenu, View vDivider11ForSideMenu,
      View vDivider12ForSideMenu, View vDivider13ForSideMenu, View vDivider14ForSideMenu,
      View vDivider15ForSideMenu, View vDivider16ForSideMenu, View vDivider21ForSideMenu,
      View vDivider22ForSideMenu, View vDivider23ForSideMenu, View vDivider31ForSideMenu,
      View vDivider32ForSideMenu, View vEcoMonitorDividerForSideMenu,
      View vStatusBarPlaceHolderForSideMenu, View vTopPaddingForSideMenu) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass passes 0, so
    // nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainerForSideMenu = clContainerForSideMenu;
    this.clTitleBarForSideMenu = clTitleBarForSideMenu;
    this.ivGoBackIconForSideMenu = ivGoBackIconForSideMenu;
    this.ivHolidayEnterIconForSideMenu = ivHolidayEnterIconForSideMenu;
    this.llFrost = llFrost;
    this.llGroupZones = llGroupZones;
    this.llKeyLock = llKeyLock;
    this.llQuickBoost = llQuickBoost;
    this.llSetBack = llSetBack;
    this.llWindowOpen = llWindowOpen;
    this.tvActivityLogForSideMenu = tvActivityLogForSideMenu;
    this.tvEcoMonitorBtnForSideMenu = tvEcoMonitorBtnForSideMenu;
    this.tvFaqsForSideMenu = tvFaqsForSideMenu;
    this.tvFeaturesForSideMenu = tvFeaturesForSideMenu;
    this.tvHolidayModeForSideMenu = tvHolidayModeForSideMenu;
    this.tvHolidaySwitchTextForSideMenu = tvHolidaySwitchTextForSideMenu;
    this.tvHomeInfoForSideMenu = tvHomeInfoForSideMenu;
    this.tvRenameZoneForSideMenu = tvRenameZoneForSideMenu;
    this.tvSettingsForSideMenu = tvSettingsForSideMenu;
    this.tvSupportsForSideMenu = tvSupportsForSideMenu;
    this.tvTitleForSideMenu = tvTitleForSideMenu;
    this.tvTutorialsForSideMenu = tvTutorialsForSideMenu;
    this.tvUserManagementForSideMenu = tvUserManagementForSideMenu;
    this.tvVideosForSideMenu = tvVideosForSideMenu;
    this.tvWifiManagementForSideMenu = tvWifiManagementForSideMenu;
    this.vDivider11ForSideMenu = vDivider11ForSideMenu;
    this.vDivider12ForSideMenu = vDivider12ForSideMenu;
    this.vDivider13ForSideMenu = vDivider13ForSideMenu;
    this.vDivider14ForSideMenu = vDivider14ForSideMenu;
    this.vDivider15ForSideMenu = vDivider15ForSideMenu;
    this.vDivider16ForSideMenu = vDivider16ForSideMenu;
    this.vDivider21ForSideMenu = vDivider21ForSideMenu;
    this.vDivider22ForSideMenu = vDivider22ForSideMenu;
    this.vDivider23ForSideMenu = vDivider23ForSideMenu;
    this.vDivider31ForSideMenu = vDivider31ForSideMenu;
    this.vDivider32ForSideMenu = vDivider32ForSideMenu;
    this.vEcoMonitorDividerForSideMenu = vEcoMonitorDividerForSideMenu;
    this.vStatusBarPlaceHolderForSideMenu = vStatusBarPlaceHolderForSideMenu;
    this.vTopPaddingForSideMenu = vTopPaddingForSideMenu;
  }

  /**
   * Uses the process-wide default component from DataBindingUtil, so callers that never set one
   * get a null component and no binding adapters from a component.
   */
  @NonNull
  public static SideMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload with a root argument ends here; when attachToRoot is true the inflated
   * tree is added to root, and root is otherwise only used for layout parameters.
   */
  @NonNull
  @Deprecated
  public static SideMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding that the library builds for it,
    // typed to this class.
    return ViewDataBinding.<SideMenuLayoutBinding>inflateInternal(inflater, R.layout.side_menu_layout, root, attachToRoot, component);
  }

  /**
   * Convenience form with no parent; it reaches the two-argument overload, which passes a null
   * root and attachToRoot false.
   */
  @NonNull
  public static SideMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SideMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated views get no parent layout parameters
    // until the caller adds the root view to a container.
    return ViewDataBinding.<SideMenuLayoutBinding>inflateInternal(inflater, R.layout.side_menu_layout, null, false, component);
  }

  /**
   * Use this for a view that was inflated some other way, for example from setContentView, to get
   * its binding without inflating again.
   */
  public static SideMenuLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SideMenuLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class's bind looks up or creates the binding for this layout id on the given view,
    // and the result is cast back to this type.
    return (SideMenuLayoutBinding)bind(component, view, R.layout.side_menu_layout);
  }
}
