/*
 * Gives typed access to the seven views of the activity_for_select_wifi_type layout: two ImageView
 * icons and five TextView buttons, reminders and a prompt. An instance comes from an inflate
 * overload, which inflates the layout, or from bind, which wraps an existing tree.
 * ActivityForSelectWifiTypeBindingImpl finds the views and passes them to the protected
 * constructor, which fixes them in final fields.
 */
package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

public abstract class ActivityForSelectWifiTypeBinding extends ViewDataBinding {
  /**
   * Each view field is set once by the constructor and is non-null only if the layout has that id
   * with that type.
   */
  @NonNull
  public final ImageView iv24gIconForWifiType;

  @NonNull
  public final ImageView ivGw03IconForWifiType;

  @NonNull
  public final TextView tv24gBtnForWifiType;

  @NonNull
  public final TextView tv24gRemindForWifiType;

  @NonNull
  public final TextView tvGw03BtnForWifiType;

  @NonNull
  public final TextView tvGw03RemindForWifiType;

  @NonNull
  public final TextView tvRemindTextForWifiType;

  /**
   * The parameter order must match the order in which the subclass casts its slots, or views land
   * in the wrong fields.
   */
  protected ActivityForSelectWifiTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iv24gIconForWifiType, ImageView ivGw03IconForWifiType,
      TextView tv24gBtnForWifiType, TextView tv24gRemindForWifiType, TextView tvGw03BtnForWifiType,
      TextView tvGw03RemindForWifiType, TextView tvRemindTextForWifiType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv24gIconForWifiType = iv24gIconForWifiType;
    this.ivGw03IconForWifiType = ivGw03IconForWifiType;
    this.tv24gBtnForWifiType = tv24gBtnForWifiType;
    this.tv24gRemindForWifiType = tv24gRemindForWifiType;
    this.tvGw03BtnForWifiType = tvGw03BtnForWifiType;
    this.tvGw03RemindForWifiType = tvGw03RemindForWifiType;
    this.tvRemindTextForWifiType = tvRemindTextForWifiType;
  }

  @NonNull
  public static ActivityForSelectWifiTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless the app registered one with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityForSelectWifiTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; otherwise root, if given, only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityForSelectWifiTypeBinding>inflateInternal(inflater, R.layout.activity_for_select_wifi_type, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForSelectWifiTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityForSelectWifiTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root has no container layout parameters until the caller
    // adds it somewhere.
    return ViewDataBinding.<ActivityForSelectWifiTypeBinding>inflateInternal(inflater, R.layout.activity_for_select_wifi_type, null, false, component);
  }

  public static ActivityForSelectWifiTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityForSelectWifiTypeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves to the inherited ViewDataBinding.bind(Object, View, int), because the first
    // argument is typed Object.
    return (ActivityForSelectWifiTypeBinding)bind(component, view, R.layout.activity_for_select_wifi_type);
  }
}
