/*
 * Exposes the six id'd views of the copy-schedule layout as public final fields, which the
 * subclass sets once through the protected constructor, and offers static factories that either
 * inflate R.layout.activity_for_copy_schedule or wrap a tree already inflated from it. Each
 * overload without a component passes DataBindingUtil's default component to its deprecated twin.
 * Only that twin calls ViewDataBinding's inflateInternal or bind, so every path reaches the same
 * layout id.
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

/**
 * Typed access to the views of R.layout.activity_for_copy_schedule. flScheduleContainerForCopySchedule
 * holds FragmentForCopySchedule.
 */
public abstract class ActivityForCopyScheduleBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flScheduleContainerForCopySchedule;

  @NonNull
  public final ImageView ivNextIconForCopySchedule;

  @NonNull
  public final ImageView ivPreviousIconForCopySchedule;

  @NonNull
  public final RadioGroup rgZoneIndicatorForCopySchedule;

  @NonNull
  public final TextView tvZoneNameForCopySchedule;

  @NonNull
  public final ViewPager vpContainerForCopySchedule;

  /**
   * Reached only through a subclass. _localFieldCount tells the base class how many observable
   * slots to track, and the views arrive already cast, in this parameter order rather than the
   * layout's order.
   */
  protected ActivityForCopyScheduleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flScheduleContainerForCopySchedule,
      ImageView ivNextIconForCopySchedule, ImageView ivPreviousIconForCopySchedule,
      RadioGroup rgZoneIndicatorForCopySchedule, TextView tvZoneNameForCopySchedule,
      ViewPager vpContainerForCopySchedule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flScheduleContainerForCopySchedule = flScheduleContainerForCopySchedule;
    this.ivNextIconForCopySchedule = ivNextIconForCopySchedule;
    this.ivPreviousIconForCopySchedule = ivPreviousIconForCopySchedule;
    this.rgZoneIndicatorForCopySchedule = rgZoneIndicatorForCopySchedule;
    this.tvZoneNameForCopySchedule = tvZoneNameForCopySchedule;
    this.vpContainerForCopySchedule = vpContainerForCopySchedule;
  }

  /**
   * root supplies layout parameters for the new tree. With attachToRoot true the tree is also
   * added to root, and a null root leaves it without parent parameters.
   */
  @NonNull
  public static ActivityForCopyScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForCopyScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding registered for the layout id, so this cast holds only
    // while R.layout.activity_for_copy_schedule maps to this binding type.
    return (ActivityForCopyScheduleBinding)inflateInternal(inflater, R.layout.activity_for_copy_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForCopyScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForCopyScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false, so the returned
    // root is not attached anywhere and the caller must add it.
    return (ActivityForCopyScheduleBinding)inflateInternal(inflater, R.layout.activity_for_copy_schedule, null, false, component);
  }

  /**
   * Creates no views. It wraps an existing tree and supplies the default component so callers need
   * not name one.
   */
  public static ActivityForCopyScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be a root inflated from activity_for_copy_schedule.
   */
  @Deprecated
  public static ActivityForCopyScheduleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityForCopyScheduleBinding)bind(component, view, R.layout.activity_for_copy_schedule);
  }
}
