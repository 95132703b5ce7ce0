/*
 * Gives typed access to the thirteen views of the activity_for_select_system_type layout: four
 * ImageView icons and nine TextView labels, buttons and reminders, one public final field each.
 * Callers get an instance from an inflate overload, which inflates the layout, or from bind, which
 * wraps a view tree already inflated from it. Both routes go through ViewDataBinding's static
 * helpers. ActivityForSelectSystemTypeBindingImpl looks the views up and passes them to the
 * protected constructor, so each field keeps the same view for the binding's whole life.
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

public abstract class ActivityForSelectSystemTypeBinding extends ViewDataBinding {
  /**
   * Like every view field below, this is set once by the constructor. The non-null promise holds
   * only if the layout has a view with the matching id and type.
   */
  @NonNull
  public final ImageView ivPsIconForDeviceType;

  @NonNull
  public final ImageView ivRsIconForDeviceType;

  @NonNull
  public final ImageView ivTsIconForDeviceType;

  @NonNull
  public final ImageView ivUsIconForDeviceType;

  @NonNull
  public final TextView tvPsBtnForDeviceType;

  @NonNull
  public final TextView tvPsRemindForDeviceType;

  @NonNull
  public final TextView tvRemindTextForDeviceType;

  @NonNull
  public final TextView tvRsBtnForDeviceType;

  @NonNull
  public final TextView tvRsRemindForDeviceType;

  @NonNull
  public final TextView tvTsBtnForDeviceType;

  @NonNull
  public final TextView tvTsRemindForDeviceType;

  @NonNull
  public final TextView tvUsBtnForDeviceType;

  @NonNull
  public final TextView tvUsRemindForDeviceType;

  /**
   * Arguments follow the alphabetical order of the field names, and the subclass must cast its
   * lookup slots in exactly this order or views land in the wrong fields. The subclass passes 0
   * for _localFieldCount.
   */
  protected ActivityForSelectSystemTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPsIconForDeviceType, ImageView ivRsIconForDeviceType,
      ImageView ivTsIconForDeviceType, ImageView ivUsIconForDeviceType,
      TextView tvPsBtnForDeviceType, TextView tvPsRemindForDeviceType,
      TextView tvRemindTextForDeviceType, TextView tvRsBtnForDeviceType,
      TextView tvRsRemindForDeviceType, TextView tvTsBtnForDeviceType,
      TextView tvTsRemindForDeviceType, TextView tvUsBtnForDeviceType,
      TextView tvUsRemindForDeviceType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPsIconForDeviceType = ivPsIconForDeviceType;
    this.ivRsIconForDeviceType = ivRsIconForDeviceType;
    this.ivTsIconForDeviceType = ivTsIconForDeviceType;
    this.ivUsIconForDeviceType = ivUsIconForDeviceType;
    this.tvPsBtnForDeviceType = tvPsBtnForDeviceType;
    this.tvPsRemindForDeviceType = tvPsRemindForDeviceType;
    this.tvRemindTextForDeviceType = tvRemindTextForDeviceType;
    this.tvRsBtnForDeviceType = tvRsBtnForDeviceType;
    this.tvRsRemindForDeviceType = tvRsRemindForDeviceType;
    this.tvTsBtnForDeviceType = tvTsBtnForDeviceType;
    this.tvTsRemindForDeviceType = tvTsRemindForDeviceType;
    this.tvUsBtnForDeviceType = tvUsBtnForDeviceType;
    this.tvUsRemindForDeviceType = tvUsRemindForDeviceType;
  }

  @NonNull
  public static ActivityForSelectSystemTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityForSelectSystemTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules: with attachToRoot true the new tree is added to root, with
    // false root only supplies layout parameters, and a null root does neither.
    return ViewDataBinding.<ActivityForSelectSystemTypeBinding>inflateInternal(inflater, R.layout.activity_for_select_system_type, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForSelectSystemTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityForSelectSystemTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attach, so the returned root has no container layout parameters until
    // the caller adds it to a parent.
    return ViewDataBinding.<ActivityForSelectSystemTypeBinding>inflateInternal(inflater, R.layout.activity_for_select_system_type, null, false, component);
  }

  public static ActivityForSelectSystemTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityForSelectSystemTypeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // With an Object first argument, this call resolves to the inherited
    // ViewDataBinding.bind(Object, View, int), not to this class's own two-argument bind. The cast
    // relies on that layout id mapping to this binding class.
    return (ActivityForSelectSystemTypeBinding)bind(component, view, R.layout.activity_for_select_system_type);
  }
}
