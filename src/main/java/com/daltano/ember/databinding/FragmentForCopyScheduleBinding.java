/*
 * Gives typed, non-null access to two id'd views of the copy-schedule layout, a LoadingBtn and a
 * RecyclerView, which the concrete subclass sets once through the protected constructor. The
 * inflate overloads build R.layout.fragment_for_copy_schedule, and the bind overloads wrap a tree
 * already inflated from it. The forms without a component pass DataBindingUtil's default component
 * on, and every result is cast to this type.
 */
package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daltano.ember.R;
import com.daltano.ember.view.LoadingBtn;

/**
 * Typed access to the views of R.layout.fragment_for_copy_schedule.
 */
public abstract class FragmentForCopyScheduleBinding extends ViewDataBinding {
  @NonNull
  public final LoadingBtn lbApplyBtnForCopySchedule;

  /**
   * Only the view reference is exposed; this binding sets no adapter on it.
   */
  @NonNull
  public final RecyclerView rvSwitchListForCopySchedule;

  protected FragmentForCopyScheduleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LoadingBtn lbApplyBtnForCopySchedule,
      RecyclerView rvSwitchListForCopySchedule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lbApplyBtnForCopySchedule = lbApplyBtnForCopySchedule;
    this.rvSwitchListForCopySchedule = rvSwitchListForCopySchedule;
  }

  @NonNull
  public static FragmentForCopyScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentForCopyScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the library maps this layout id to this binding class; otherwise it throws
    // ClassCastException.
    return (FragmentForCopyScheduleBinding)inflateInternal(inflater, R.layout.fragment_for_copy_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForCopyScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentForCopyScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root to a
    // container.
    return (FragmentForCopyScheduleBinding)inflateInternal(inflater, R.layout.fragment_for_copy_schedule, null, false, component);
  }

  public static FragmentForCopyScheduleBinding bind(@NonNull View view) {
    // Forwards with the default component, which is null if none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be a root inflated from fragment_for_copy_schedule.
   */
  @Deprecated
  public static FragmentForCopyScheduleBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentForCopyScheduleBinding)bind(component, view, R.layout.fragment_for_copy_schedule);
  }
}
