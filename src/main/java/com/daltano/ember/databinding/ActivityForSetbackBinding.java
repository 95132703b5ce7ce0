/*
 * Holds typed, non-null references to the seven views of the activity_for_setback layout and
 * offers static ways to get a binding, either by inflating that layout or by attaching to a root
 * that is already inflated. The inflate and bind overloads without a component fetch
 * DataBindingUtil's default component and forward to their deprecated twins. Those twins hand
 * R.layout.activity_for_setback to ViewDataBinding. The concrete subclass fills every final field
 * once, from its mapped view array, so each field points at the same view for the binding's whole
 * life.
 */
package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.daltano.ember.R;

public abstract class ActivityForSetbackBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContentContainerForSetback;

  @NonNull
  public final ImageView ivNextIconForSetback;

  @NonNull
  public final ImageView ivPreviousIconForSetback;

  @NonNull
  public final RadioGroup rgPageIndicatorForSetback;

  @NonNull
  public final TextView tvApplyRemindForSetback;

  @NonNull
  public final TextView tvZoneNameForSetback;

  @NonNull
  public final ViewPager vpContentContainerForSetback;

  /**
   * Stores each view exactly as handed in; the subclass supplies them cast from its mapped array
   * in this parameter order, and passes 0 as _localFieldCount because it observes no fields.
   */
  protected ActivityForSetbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContentContainerForSetback, ImageView ivNextIconForSetback,
      ImageView ivPreviousIconForSetback, RadioGroup rgPageIndicatorForSetback,
      TextView tvApplyRemindForSetback, TextView tvZoneNameForSetback,
      ViewPager vpContentContainerForSetback) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContentContainerForSetback = flContentContainerForSetback;
    this.ivNextIconForSetback = ivNextIconForSetback;
    this.ivPreviousIconForSetback = ivPreviousIconForSetback;
    this.rgPageIndicatorForSetback = rgPageIndicatorForSetback;
    this.tvApplyRemindForSetback = tvApplyRemindForSetback;
    this.tvZoneNameForSetback = tvZoneNameForSetback;
    this.vpContentContainerForSetback = vpContentContainerForSetback;
  }

  @NonNull
  public static ActivityForSetbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForSetbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root only supplies layout parameters to the
    // inflated view and does not receive it as a child.
    return ViewDataBinding.<ActivityForSetbackBinding>inflateInternal(inflater, R.layout.activity_for_setback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForSetbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForSetbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated tree is detached and is built without any
    // parent layout parameters.
    return ViewDataBinding.<ActivityForSetbackBinding>inflateInternal(inflater, R.layout.activity_for_setback, null, false, component);
  }

  public static ActivityForSetbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForSetbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of a tree inflated from activity_for_setback, because the layout
    // id passed here picks the binding class and the result is cast to this type.
    return (ActivityForSetbackBinding)bind(component, view, R.layout.activity_for_setback);
  }
}
