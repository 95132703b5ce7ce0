/*
 * Holds final, typed references to the seven views of the schedule-set page and offers the static
 * entry points that create or attach a binding for R.layout.fragment_for_schedule_set. The
 * concrete subclass maps the view tree and fills the fields through the protected constructor, so
 * callers reach views through these fields instead of findViewById. Both inflate paths and both
 * bind paths end in the library's lookup by layout id, which picks the implementation, so the cast
 * on each result holds only for that layout.
 */
package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;
import com.daltano.ember.views.vpindicator.indicator.FixedIndicatorView;

/**
 * Typed access to the views of R.layout.fragment_for_schedule_set. flBookTemForScheduleSet holds
 * the schedule page of the home's type; each tab of the week indicator is a week_indicator.
 */
public abstract class FragmentForScheduleSetBinding extends ViewDataBinding {
  @NonNull
  public final FixedIndicatorView fivWeekIndicatorContainerForScheduleSet;

  @NonNull
  public final FrameLayout flBookTemForScheduleSet;

  @NonNull
  public final ImageView ivAddTemBtnForScheduleSet;

  @NonNull
  public final ImageView ivReduceTemBtnForScheduleSet;

  @NonNull
  public final LinearLayout llTargetTemContainerForScheduleSet;

  @NonNull
  public final TextView tvTargetTmpValueForScheduleSet;

  @NonNull
  public final View vCenterPaddingForScheduleSet;

  /**
   * Takes the views in field-name order; _localFieldCount is the number of observed slots the
   * subclass tracks, and FragmentForScheduleSetBindingImpl passes 0.
   */
  protected FragmentForScheduleSetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FixedIndicatorView fivWeekIndicatorContainerForScheduleSet,
      FrameLayout flBookTemForScheduleSet, ImageView ivAddTemBtnForScheduleSet,
      ImageView ivReduceTemBtnForScheduleSet, LinearLayout llTargetTemContainerForScheduleSet,
      TextView tvTargetTmpValueForScheduleSet, View vCenterPaddingForScheduleSet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fivWeekIndicatorContainerForScheduleSet = fivWeekIndicatorContainerForScheduleSet;
    this.flBookTemForScheduleSet = flBookTemForScheduleSet;
    this.ivAddTemBtnForScheduleSet = ivAddTemBtnForScheduleSet;
    this.ivReduceTemBtnForScheduleSet = ivReduceTemBtnForScheduleSet;
    this.llTargetTemContainerForScheduleSet = llTargetTemContainerForScheduleSet;
    this.tvTargetTmpValueForScheduleSet = tvTargetTmpValueForScheduleSet;
    this.vCenterPaddingForScheduleSet = vCenterPaddingForScheduleSet;
  }

  @NonNull
  public static FragmentForScheduleSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which is null unless the app has set
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentForScheduleSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentForScheduleSetBinding)inflateInternal(inflater, R.layout.fragment_for_schedule_set, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForScheduleSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root's layout params are not resolved
    // against any container and the caller must attach it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentForScheduleSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentForScheduleSetBinding)inflateInternal(inflater, R.layout.fragment_for_schedule_set, null, false, component);
  }

  public static FragmentForScheduleSetBinding bind(@NonNull View view) {
    // Attaches to a view tree that something else already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be a root inflated from fragment_for_schedule_set.
   */
  @Deprecated
  public static FragmentForScheduleSetBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentForScheduleSetBinding)bind(component, view, R.layout.fragment_for_schedule_set);
  }
}
