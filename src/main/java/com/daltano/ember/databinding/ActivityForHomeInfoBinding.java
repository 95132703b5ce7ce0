/*
 * Exposes every view of the activity_for_home_info layout as a typed, final field, so screen code
 * can read and set views without lookups by id. A concrete subclass gathers the views from the
 * inflated tree and passes them, in one fixed order, to the protected constructor, which stores
 * each one. The static inflate overloads create the layout and binding together, and bind wraps a
 * tree inflated by other means; the overloads without a component argument fill in
 * DataBindingUtil's default component, and the ones taking a component are deprecated. Every field
 * holds a plain view: none is another binding.
 */
package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

/**
 * Abstract because finding the views and running bindings belong to a subclass; callers get this
 * type back from inflate and bind.
 */
public abstract class ActivityForHomeInfoBinding extends ViewDataBinding {
  /**
   * Each field is typed by its view class, so changing an element's type in the layout means
   * changing the field, the constructor parameter and the subclass's argument together.
   */
  @NonNull
  public final ImageView ivEcoMonitorEnterIconForHomeInfo;

  @NonNull
  public final ImageView ivLocationEnterIconForHomeInfo;

  @NonNull
  public final ImageView ivNameEnterIconForHomeInfo;

  @NonNull
  public final ImageView ivUserActivityEnterIconForHomeInfo;

  @NonNull
  public final ImageView ivZoneActivityEnterIconForHomeInfo;

  @NonNull
  public final LinearLayout llEcoMonitorContainerForHomeInfo;

  @NonNull
  public final LinearLayout llUserActivityContainerForHomeInfo;

  @NonNull
  public final LinearLayout llZoneActivityContainerForHomeInfo;

  /**
   * The layout element behind each of the three Switch fields must be an android.widget.Switch or
   * a subclass of it, as the field type requires.
   */
  @NonNull
  public final Switch shEcoMonitorSwitchForHomeInfo;

  @NonNull
  public final Switch shUserActivitySwitchForHomeInfo;

  @NonNull
  public final Switch shZoneActivitySwitchForHomeInfo;

  @NonNull
  public final TextView tvEcoMonitorIntroForHomeInfo;

  @NonNull
  public final TextView tvEcoMonitorTextForHomeInfo;

  @NonNull
  public final TextView tvEcoMonitorValueForHomeInfo;

  @NonNull
  public final TextView tvGatewayCodeTextForHomeInfo;

  @NonNull
  public final TextView tvGatewayCodeValueForHomeInfo;

  @NonNull
  public final TextView tvInviteCodeTextForHomeInfo;

  @NonNull
  public final TextView tvInviteCodeValueForHomeInfo;

  @NonNull
  public final TextView tvLocationTextForHomeInfo;

  @NonNull
  public final TextView tvLocationValueForHomeInfo;

  @NonNull
  public final TextView tvMcuVersionTextForHomeInfo;

  @NonNull
  public final TextView tvMcuVersionValueForHomeInfo;

  @NonNull
  public final TextView tvNameTextForHomeInfo;

  @NonNull
  public final TextView tvNameValueForHomeInfo;

  @NonNull
  public final TextView tvNotificationForHomeInfo;

  @NonNull
  public final TextView tvRemoveHomeBtnForHomeInfo;

  @NonNull
  public final TextView tvSystemTypeTextForHomeInfo;

  @NonNull
  public final TextView tvSystemTypeValueForHomeInfo;

  @NonNull
  public final TextView tvUserActivityIntroForHomeInfo;

  @NonNull
  public final TextView tvUserActivityTextForHomeInfo;

  @NonNull
  public final TextView tvUserActivityValueForHomeInfo;

  @NonNull
  public final TextView tvWifiVersionTextForHomeInfo;

  @NonNull
  public final TextView tvWifiVersionValueForHomeInfo;

  @NonNull
  public final TextView tvZoneActivityIntroForHomeInfo;

  @NonNull
  public final TextView tvZoneActivityTextForHomeInfo;

  @NonNull
  public final TextView tvZoneActivityValueForHomeInfo;

  /**
   * The eight divider fields and vTopPaddingForHomeInfo are plain View, so only View methods such
   * as setVisibility can be called on them without a cast.
   */
  @NonNull
  public final View vDivider1ForHomeInfo;

  @NonNull
  public final View vDivider2ForHomeInfo;

  @NonNull
  public final View vDivider3ForHomeInfo;

  @NonNull
  public final View vDivider4ForHomeInfo;

  @NonNull
  public final View vDivider5ForHomeInfo;

  @NonNull
  public final View vDivider6ForHomeInfo;

  @NonNull
  public final View vDivider7ForHomeInfo;

  @NonNull
  public final View vDivider8ForHomeInfo;

  @NonNull
  public final View vTopPaddingForHomeInfo;

  /**
   * Parameters follow the field order and many share a type, including 25 TextViews in a row;
   * swapping two of the same type still compiles but leaves each field holding the other's view.
   */
  protected ActivityForHomeInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEcoMonitorEnterIconForHomeInfo, ImageView ivLocationEnterIconForHomeInfo,
      ImageView ivNameEnterIconForHomeInfo, ImageView ivUserActivityEnterIconForHomeInfo,
      ImageView ivZoneActivityEnterIconForHomeInfo, LinearLayout llEcoMonitorContainerForHomeInfo,
      LinearLayout llUserActivityContainerForHomeInfo,
      LinearLayout llZoneActivityContainerForHomeInfo, Switch shEcoMonitorSwitchForHomeInfo,
      Switch shUserActivitySwitchForHomeInfo, Switch shZoneActivitySwitchForHomeInfo,
      TextView tvEcoMonitorIntroForHomeInfo, TextView tvEcoMonitorTextForHomeInfo,
      TextView tvEcoMonitorValueForHomeInfo, TextView tvGatewayCodeTextForHomeInfo,
      TextView tvGatewayCodeValueForHomeInfo, TextView tvInviteCodeTextForHomeInfo,
      TextView tvInviteCodeValueForHomeInfo, TextView tvLocationTextForHomeInfo,
      TextView tvLocationValueForHomeInfo, TextView tvMcuVersionTextForHomeInfo,
      TextView tvMcuVersionValueForHomeInfo, TextView tvNameTextForHomeInfo,
      TextView tvNameValueForHomeInfo, TextView tvNotificationForHomeInfo,
      TextView tvRemoveHomeBtnForHomeInfo, TextView tvSystemTypeTextForHomeInfo,
      TextView tvSystemTypeValueForHomeInfo, TextView tvUserActivityIntroForHomeInfo,
      TextView tvUserActivityTextForHomeInfo, TextView tvUserActivityValueForHomeInfo,
      TextView tvWifiVersionTextForHomeInfo, TextView tvWifiVersionValueForHomeInfo,
      TextView tvZoneActivityIntroForHomeInfo, TextView tvZoneActivityTextForHomeInfo,
      TextView tvZoneActivityValueForHomeInfo, View vDivider1ForHomeInfo, View vDivider2ForHomeInfo,
      View vDivider3ForHomeInfo, View vDivider4ForHomeInfo, View vDivider5ForHomeInfo,
      View vDivider6ForHomeInfo, View vDivider7ForHomeInfo, View vDivider8ForHomeInfo,
      View vTopPaddingForHomeInfo) {
    // _localFieldCount is the number of observable objects the subclass watches; ViewDataBinding
    // sizes its listener storage from it.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final and set exactly once here, so it keeps the same view for the binding's
    // whole life.
    this.ivEcoMonitorEnterIconForHomeInfo = ivEcoMonitorEnterIconForHomeInfo;
    this.ivLocationEnterIconForHomeInfo = ivLocationEnterIconForHomeInfo;
    this.ivNameEnterIconForHomeInfo = ivNameEnterIconForHomeInfo;
    this.ivUserActivityEnterIconForHomeInfo = ivUserActivityEnterIconForHomeInfo;
    this.ivZoneActivityEnterIconForHomeInfo = ivZoneActivityEnterIconForHomeInfo;
    this.llEcoMonitorContainerForHomeInfo = llEcoMonitorContainerForHomeInfo;
    this.llUserActivityContainerForHomeInfo = llUserActivityContainerForHomeInfo;
    this.llZoneActivityContainerForHomeInfo = llZoneActivityContainerForHomeInfo;
    this.shEcoMonitorSwitchForHomeInfo = shEcoMonitorSwitchForHomeInfo;
    this.shUserActivitySwitchForHomeInfo = shUserActivitySwitchForHomeInfo;
    this.shZoneActivitySwitchForHomeInfo = shZoneActivitySwitchForHomeInfo;
    this.tvEcoMonitorIntroForHomeInfo = tvEcoMonitorIntroForHomeInfo;
    this.tvEcoMonitorTextForHomeInfo = tvEcoMonitorTextForHomeInfo;
    this.tvEcoMonitorValueForHomeInfo = tvEcoMonitorValueForHomeInfo;
    this.tvGatewayCodeTextForHomeInfo = tvGatewayCodeTextForHomeInfo;
    this.tvGatewayCodeValueForHomeInfo = tvGatewayCodeValueForHomeInfo;
    this.tvInviteCodeTextForHomeInfo = tvInviteCodeTextForHomeInfo;
    this.tvInviteCodeValueForHomeInfo = tvInviteCodeValueForHomeInfo;
    this.tvLocationTextForHomeInfo = tvLocationTextForHomeInfo;
    this.tvLocationValueForHomeInfo = tvLocationValueForHomeInfo;
    this.tvMcuVersionTextForHomeInfo = tvMcuVersionTextForHomeInfo;
    this.tvMcuVersionValueForHomeInfo = tvMcuVersionValueForHomeInfo;
    this.tvNameTextForHomeInfo = tvNameTextForHomeInfo;
    this.tvNameValueForHomeInfo = tvNameValueForHomeInfo;
    this.tvNotificationForHomeInfo = tvNotificationForHomeInfo;
    this.tvRemoveHomeBtnForHomeInfo = tvRemoveHomeBtnForHomeInfo;
    this.tvSystemTypeTextForHomeInfo = tvSystemTypeTextForHomeInfo;
    this.tvSystemTypeValueForHomeInfo = tvSystemTypeValueForHomeInfo;
    this.tvUserActivityIntroForHomeInfo = tvUserActivityIntroForHomeInfo;
    this.tvUserActivityTextForHomeInfo = tvUserActivityTextForHomeInfo;
    this.tvUserActivityValueForHomeInfo = tvUserActivityValueForHomeInfo;
    this.tvWifiVersionTextForHomeInfo = tvWifiVersionTextForHomeInfo;
    this.tvWifiVersionValueForHomeInfo = tvWifiVersionValueForHomeInfo;
    this.tvZoneActivityIntroForHomeInfo = tvZoneActivityIntroForHomeInfo;
    this.tvZoneActivityTextForHomeInfo = tvZoneActivityTextForHomeInfo;
    this.tvZoneActivityValueForHomeInfo = tvZoneActivityValueForHomeInfo;
    this.vDivider1ForHomeInfo = vDivider1ForHomeInfo;
    this.vDivider2ForHomeInfo = vDivider2ForHomeInfo;
    this.vDivider3ForHomeInfo = vDivider3ForHomeInfo;
    this.vDivider4ForHomeInfo = vDivider4ForHomeInfo;
    this.vDivider5ForHomeInfo = vDivider5ForHomeInfo;
    this.vDivider6ForHomeInfo = vDivider6ForHomeInfo;
    this.vDivider7ForHomeInfo = vDivider7ForHomeInfo;
    this.vDivider8ForHomeInfo = vDivider8ForHomeInfo;
    this.vTopPaddingForHomeInfo = vTopPaddingForHomeInfo;
  }

  @NonNull
  public static ActivityForHomeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component last passed to DataBindingUtil.setDefaultComponent, or null if none was.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForHomeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; when it is false, root only
    // supplies layout parameters for the outermost element, and the caller must add the view.
    return ViewDataBinding.<ActivityForHomeInfoBinding>inflateInternal(inflater, R.layout.activity_for_home_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForHomeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Trace: inflate(inflater) calls inflate(inflater, defaultComponent), which calls
    // inflateInternal with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForHomeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, layout_ attributes on the outermost element of activity_for_home_info
    // are not applied, since LayoutInflater has no parent to build layout parameters from.
    return ViewDataBinding.<ActivityForHomeInfoBinding>inflateInternal(inflater, R.layout.activity_for_home_info, null, false, component);
  }

  public static ActivityForHomeInfoBinding bind(@NonNull View view) {
    // For a tree inflated elsewhere, such as by setContentView with this layout id; the view
    // should be the root of activity_for_home_info.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForHomeInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding class from the layout id and returns a ViewDataBinding, so
    // the cast narrows it to this type.
    return (ActivityForHomeInfoBinding)bind(component, view, R.layout.activity_for_home_info);
  }
}
