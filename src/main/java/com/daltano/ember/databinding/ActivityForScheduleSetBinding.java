/*
 * Gives typed, final references to the five id'd views of R.layout.activity_for_schedule_set and
 * static ways to obtain them. The inflate overloads create the view tree from the layout; bind
 * attaches to a tree that already exists. Every overload without a component argument forwards
 * DataBindingUtil.getDefaultComponent() to the deprecated overload that takes one, and those call
 * into ViewDataBinding and cast the result to this type. The subclass locates the views and fills
 * the fields once through the protected constructor.
 */
package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.daltano.ember.R;

/**
 * Typed access to the views of R.layout.activity_for_schedule_set. flBottomContentForScheduleSet
 * holds FragmentForScheduleSet.
 */
public abstract class ActivityForScheduleSetBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBottomContentForScheduleSet;

  @NonNull
  public final ImageView ivNextIconForScheduleSet;

  @NonNull
  public final ImageView ivPreviousIconForScheduleSet;

  @NonNull
  public final RadioGroup rgPageIndicatorForScheduleSet;

  @NonNull
  public final ViewPager vpContentContainerForScheduleSet;

  /**
   * Parameters are in alphabetical order of field name. The next and previous icons are both
   * ImageView, so passing them in swapped positions would compile and quietly exchange the two
   * fields.
   */
  protected ActivityForScheduleSetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flBottomContentForScheduleSet,
      ImageView ivNextIconForScheduleSet, ImageView ivPreviousIconForScheduleSet,
      RadioGroup rgPageIndicatorForScheduleSet, ViewPager vpContentContainerForScheduleSet) {
    // The local field count goes to ViewDataBinding unchanged, before the view references are
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.flBottomContentForScheduleSet = flBottomContentForScheduleSet;
    this.ivNextIconForScheduleSet = ivNextIconForScheduleSet;
    this.ivPreviousIconForScheduleSet = ivPreviousIconForScheduleSet;
    this.rgPageIndicatorForScheduleSet = rgPageIndicatorForScheduleSet;
    this.vpContentContainerForScheduleSet = vpContentContainerForScheduleSet;
  }

  /**
   * attachToRoot true adds the new tree to root; false uses root only for layout parameters. root
   * may be null.
   */
  @NonNull
  public static ActivityForScheduleSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes R.layout.activity_for_schedule_set still produces this binding type;
   * otherwise it throws ClassCastException.
   */
  @Deprecated
  @NonNull
  public static ActivityForScheduleSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityForScheduleSetBinding)inflateInternal(inflater, R.layout.activity_for_schedule_set, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the new root has no layout parameters from a parent and is not
   * attached.
   */
  @NonNull
  public static ActivityForScheduleSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Equivalent to the four-argument overload with a null root and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ActivityForScheduleSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityForScheduleSetBinding)inflateInternal(inflater, R.layout.activity_for_schedule_set, null, false, component);
  }

  /**
   * Uses the default component.
   */
  public static ActivityForScheduleSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be a root inflated from activity_for_schedule_set.
   */
  @Deprecated
  public static ActivityForScheduleSetBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for the view.
    return (ActivityForScheduleSetBinding)bind(component, view, R.layout.activity_for_schedule_set);
  }
}
