/*
 * Gives typed fields for the switch and week-name label of one copy-schedule row, built either by
 * inflating the layout or by binding a root that was already inflated. The inflate and bind
 * overloads without a component pass the default component to their deprecated counterparts. Those
 * call inflateInternal or the base bind with R.layout.item_for_copy_schedule_switch and cast the
 * result, so the layout must keep mapping to this type. The concrete subclass finds the views and
 * hands them to the protected constructor, which stores each one once in a final field.
 */
package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;
import com.daltano.ember.views.widget.TrackTextSwitch;

/**
 * Typed access to the views of R.layout.item_for_copy_schedule_switch. AdapterForCopyScheduleSwitch
 * reads the same two views by id through its holder.
 */
public abstract class ItemForCopyScheduleSwitchBinding extends ViewDataBinding {
  @NonNull
  public final TrackTextSwitch shBtnForCopySchedule;

  @NonNull
  public final TextView tvWeekNameForCopySchedule;

  /**
   * Arguments are matched by position, switch first and then label, in the alphabetical order of
   * the fields; the subclass passes slot 2 for the switch and slot 1 for the label.
   */
  protected ItemForCopyScheduleSwitchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TrackTextSwitch shBtnForCopySchedule,
      TextView tvWeekNameForCopySchedule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shBtnForCopySchedule = shBtnForCopySchedule;
    this.tvWeekNameForCopySchedule = tvWeekNameForCopySchedule;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ItemForCopyScheduleSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemForCopyScheduleSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemForCopyScheduleSwitchBinding)inflateInternal(inflater, R.layout.item_for_copy_schedule_switch, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, through the deprecated overload below.
   */
  @NonNull
  public static ItemForCopyScheduleSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemForCopyScheduleSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemForCopyScheduleSwitchBinding)inflateInternal(inflater, R.layout.item_for_copy_schedule_switch, null, false, component);
  }

  /**
   * Uses the default component.
   */
  public static ItemForCopyScheduleSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be a root inflated from item_for_copy_schedule_switch.
   */
  @Deprecated
  public static ItemForCopyScheduleSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemForCopyScheduleSwitchBinding)bind(component, view, R.layout.item_for_copy_schedule_switch);
  }
}
