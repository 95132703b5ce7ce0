/*
 * Declares typed references to the named views of the fragment_for_zone_home layout, together with
 * static inflate and bind entry points. The views include two AnnularMarker rings, a LongPressView
 * container, a RelativeLayout container, image buttons and icons, and text labels. Every field is
 * final and set once by the constructor from values a concrete subclass supplies. Nothing
 * observable is declared here, so any change tracking belongs to the subclass.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;
import com.daltano.ember.view.AnnularMarker;
import com.daltano.ember.view.LongPressView;

public abstract class FragmentForZoneHomeBinding extends ViewDataBinding {

  /**
   * A ring view from the app's view package; the inner and outer rings are separate instances.
   */
  @NonNull
  public final AnnularMarker amInnerRingForZoneHome;

  @NonNull
  public final AnnularMarker amOuterRingForZoneHome;

  @NonNull
  public final ImageView ivAddTemBtnForZoneHome;

  @NonNull
  public final ImageView ivCircleBgForZoneHome;

  @NonNull
  public final ImageView ivKeyLock;

  @NonNull
  public final ImageView ivLowBattery;

  @NonNull
  public final ImageView ivReduceTemBtnForZoneHome;

  @NonNull
  public final ImageView ivWindowOpen;

  /**
   * This field is typed as RelativeLayout, so children added in code need RelativeLayout params.
   */
  @NonNull
  public final RelativeLayout llTargetTemContainerForZoneHome;

  /**
   * An app-defined LongPressView that wraps the circle background area.
   */
  @NonNull
  public final LongPressView lpvCircleBgContainerForZoneHome;

  @NonNull
  public final TextView tvCurrentTemValueForZoneHome;

  @NonNull
  public final TextView tvNameForZoneHome;

  @NonNull
  public final TextView tvProgrammerModeForZoneHome;

  @NonNull
  public final TextView tvTargetTmpPlaceHolderForZoneHome;

  @NonNull
  public final TextView tvTargetTmpValueForZoneHome;

  @NonNull
  public final TextView tvUntilTimeForZoneHome;

  /**
   * Takes the views in the order declared, after the component, root and local field count, which
   * go to the base class. Swapping two arguments of the same type would compile but wire the wrong
   * views.
   */
  protected FragmentForZoneHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnnularMarker amInnerRingForZoneHome, AnnularMarker amOuterRingForZoneHome,
      ImageView ivAddTemBtnForZoneHome, ImageView ivCircleBgForZoneHome, ImageView ivKeyLock,
      ImageView ivLowBattery, ImageView ivReduceTemBtnForZoneHome, ImageView ivWindowOpen,
      RelativeLayout llTargetTemContainerForZoneHome,
      LongPressView lpvCircleBgContainerForZoneHome, TextView tvCurrentTemValueForZoneHome,
      TextView tvNameForZoneHome, TextView tvProgrammerModeForZoneHome,
      TextView tvTargetTmpPlaceHolderForZoneHome, TextView tvTargetTmpValueForZoneHome,
      TextView tvUntilTimeForZoneHome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amInnerRingForZoneHome = amInnerRingForZoneHome;
    this.amOuterRingForZoneHome = amOuterRingForZoneHome;
    this.ivAddTemBtnForZoneHome = ivAddTemBtnForZoneHome;
    this.ivCircleBgForZoneHome = ivCircleBgForZoneHome;
    this.ivKeyLock = ivKeyLock;
    this.ivLowBattery = ivLowBattery;
    this.ivReduceTemBtnForZoneHome = ivReduceTemBtnForZoneHome;
    this.ivWindowOpen = ivWindowOpen;
    this.llTargetTemContainerForZoneHome = llTargetTemContainerForZoneHome;
    this.lpvCircleBgContainerForZoneHome = lpvCircleBgContainerForZoneHome;
    this.tvCurrentTemValueForZoneHome = tvCurrentTemValueForZoneHome;
    this.tvNameForZoneHome = tvNameForZoneHome;
    this.tvProgrammerModeForZoneHome = tvProgrammerModeForZoneHome;
    this.tvTargetTmpPlaceHolderForZoneHome = tvTargetTmpPlaceHolderForZoneHome;
    this.tvTargetTmpValueForZoneHome = tvTargetTmpValueForZoneHome;
    this.tvUntilTimeForZoneHome = tvUntilTimeForZoneHome;
  }

  /**
   * Uses the default component from DataBindingUtil and inflates with no parent.
   */
  @NonNull
  public static FragmentForZoneHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent and attachToRoot set to false mean the returned root is detached and has no
   * parent layout params.
   */
  @NonNull
  @Deprecated
  public static FragmentForZoneHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentForZoneHomeBinding>inflateInternal(inflater, R.layout.fragment_for_zone_home, null, false, component);
  }

  /**
   * Supplying a parent gives the root layout params for that container; attachToRoot set to true
   * also adds the root to it.
   */
  @NonNull
  public static FragmentForZoneHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Builds the binding for the fragment_for_zone_home layout id through the base class, using the
   * given component.
   */
  @NonNull
  @Deprecated
  public static FragmentForZoneHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentForZoneHomeBinding>inflateInternal(inflater, R.layout.fragment_for_zone_home, root, attachToRoot, component);
  }

  /**
   * Wraps an already inflated view of this layout, using the default component.
   */
  public static FragmentForZoneHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForZoneHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding, which this method casts to this type using this
    // layout's id.
    return (FragmentForZoneHomeBinding)bind(component, view, R.layout.fragment_for_zone_home);
  }
}
