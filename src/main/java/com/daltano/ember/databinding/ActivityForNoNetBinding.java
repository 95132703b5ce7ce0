/*
 * Gives typed access to the fourteen identified views of the activity_for_no_net layout: three
 * ConstraintLayout sections, two ImageViews, a ScrollView, seven TextViews and a plain View.
 * Instances come either from inflating the layout through the static inflate overloads or from
 * binding an existing view tree with bind. Every overload without a component argument supplies
 * DataBindingUtil's default component and forwards to a deprecated overload taking it as Object.
 * That overload passes R.layout.activity_for_no_net to ViewDataBinding. The concrete subclass then
 * fills each final field once through the protected constructor.
 */
package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

public abstract class ActivityForNoNetBinding extends ViewDataBinding {
  /**
   * One of three ConstraintLayout sections; the names suggest home-offline, receive-offline and
   * no-network content, each with its own title or reminder text.
   */
  @NonNull
  public final ConstraintLayout clForHomeOffline;

  @NonNull
  public final ConstraintLayout clForNoNet;

  @NonNull
  public final ConstraintLayout clForReceiveOffline;

  @NonNull
  public final ImageView ivGoBackIconForNoNet;

  @NonNull
  public final ImageView ivLogoIconForNoNet;

  /**
   * Declared as a ScrollView, so callers can scroll it without casting.
   */
  @NonNull
  public final ScrollView svForNoNet;

  /**
   * The two operation TextViews are distinct fields; the constructor takes operation 1 before
   * operation 2.
   */
  @NonNull
  public final TextView tvOperation1BtnForNoNet;

  @NonNull
  public final TextView tvOperation2BtnForNoNet;

  @NonNull
  public final TextView tvRemindTextForHomeOffline;

  @NonNull
  public final TextView tvRemindTextForNoNet;

  @NonNull
  public final TextView tvRemindTextForReceiveOffline;

  @NonNull
  public final TextView tvTitleForHomeOffline;

  @NonNull
  public final TextView tvTitleForReceiveOffline;

  /**
   * Typed as a plain View, since only a generic view reference is needed for it.
   */
  @NonNull
  public final View vStatusBarPlaceHolderForNoNet;

  protected ActivityForNoNetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clForHomeOffline, ConstraintLayout clForNoNet,
      ConstraintLayout clForReceiveOffline, ImageView ivGoBackIconForNoNet,
      ImageView ivLogoIconForNoNet, ScrollView svForNoNet, TextView tvOperation1BtnForNoNet,
      TextView tvOperation2BtnForNoNet, TextView tvRemindTextForHomeOffline,
      TextView tvRemindTextForNoNet, TextView tvRemindTextForReceiveOffline,
      TextView tvTitleForHomeOffline, TextView tvTitleForReceiveOffline,
      View vStatusBarPlaceHolderForNoNet) {
    // The concrete subclass passes 0 as the local field count, since the layout has no variables.
    super(_bindingComponent, _root, _localFieldCount);
    this.clForHomeOffline = clForHomeOffline;
    this.clForNoNet = clForNoNet;
    this.clForReceiveOffline = clForReceiveOffline;
    this.ivGoBackIconForNoNet = ivGoBackIconForNoNet;
    this.ivLogoIconForNoNet = ivLogoIconForNoNet;
    this.svForNoNet = svForNoNet;
    this.tvOperation1BtnForNoNet = tvOperation1BtnForNoNet;
    this.tvOperation2BtnForNoNet = tvOperation2BtnForNoNet;
    this.tvRemindTextForHomeOffline = tvRemindTextForHomeOffline;
    this.tvRemindTextForNoNet = tvRemindTextForNoNet;
    this.tvRemindTextForReceiveOffline = tvRemindTextForReceiveOffline;
    this.tvTitleForHomeOffline = tvTitleForHomeOffline;
    this.tvTitleForReceiveOffline = tvTitleForReceiveOffline;
    this.vStatusBarPlaceHolderForNoNet = vStatusBarPlaceHolderForNoNet;
  }

  @NonNull
  public static ActivityForNoNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on; it may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityForNoNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: when true the new tree is added to root, and root may
    // be null.
    return ViewDataBinding.<ActivityForNoNetBinding>inflateInternal(inflater, R.layout.activity_for_no_net, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForNoNetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityForNoNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no parent layout params are applied to the inflated root.
    return ViewDataBinding.<ActivityForNoNetBinding>inflateInternal(inflater, R.layout.activity_for_no_net, null, false, component);
  }

  public static ActivityForNoNetBinding bind(@NonNull View view) {
    // Binds a view tree that was inflated earlier, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityForNoNetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from activity_for_no_net, because that layout id chooses
    // the binding returned.
    return (ActivityForNoNetBinding)bind(component, view, R.layout.activity_for_no_net);
  }
}
