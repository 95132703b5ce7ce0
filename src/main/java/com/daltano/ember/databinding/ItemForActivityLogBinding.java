/*
 * Gives typed, final references to the log entry layout's nine id'd views, plus static ways to get
 * an instance. Overloads that take no component pass DataBindingUtil.getDefaultComponent() to
 * their deprecated siblings. Those siblings hand R.layout.item_for_activity_log to ViewDataBinding
 * and cast the result. The fields are set once by the protected constructor, from views that a
 * concrete subclass has located.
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

/**
 * Typed access to the views of R.layout.item_for_activity_log, an entry of the activity log.
 */
public abstract class ItemForActivityLogBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContentForActivityLog;

  @NonNull
  public final TextView tvDateValueForActivityLog;

  @NonNull
  public final TextView tvNameValueAllForActivityLog;

  @NonNull
  public final TextView tvNameValueForActivityLog;

  @NonNull
  public final TextView tvTimeValueForActivityLog;

  @NonNull
  public final TextView tvTitleForActivityLog;

  /**
   * The dividers are typed as plain View, so only View members such as setVisibility can be
   * reached without a cast.
   */
  @NonNull
  public final View vDivider1ForActivityLog;

  @NonNull
  public final View vDivider2ForActivityLog;

  @NonNull
  public final View vDivider3ForActivityLog;

  /**
   * The parameters come in alphabetical order of field name, not layout order. Six of them are
   * TextView, so a subclass that swaps two still compiles but fills the wrong fields.
   */
  protected ItemForActivityLogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvContentForActivityLog, TextView tvDateValueForActivityLog,
      TextView tvNameValueAllForActivityLog, TextView tvNameValueForActivityLog,
      TextView tvTimeValueForActivityLog, TextView tvTitleForActivityLog,
      View vDivider1ForActivityLog, View vDivider2ForActivityLog, View vDivider3ForActivityLog) {
    // The superclass must be built before the fields are assigned, and _localFieldCount is passed
    // on unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContentForActivityLog = tvContentForActivityLog;
    this.tvDateValueForActivityLog = tvDateValueForActivityLog;
    this.tvNameValueAllForActivityLog = tvNameValueAllForActivityLog;
    this.tvNameValueForActivityLog = tvNameValueForActivityLog;
    this.tvTimeValueForActivityLog = tvTimeValueForActivityLog;
    this.tvTitleForActivityLog = tvTitleForActivityLog;
    this.vDivider1ForActivityLog = vDivider1ForActivityLog;
    this.vDivider2ForActivityLog = vDivider2ForActivityLog;
    this.vDivider3ForActivityLog = vDivider3ForActivityLog;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ItemForActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and then reaches the same layout id as every other overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemForActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemForActivityLogBinding)inflateInternal(inflater, R.layout.item_for_activity_log, root, attachToRoot, component);
  }

  @NonNull
  public static ItemForActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent, so the caller must
    // add getRoot() to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching. Both inflate paths name
   * R.layout.item_for_activity_log, which must keep mapping to this binding type for the cast to
   * hold.
   */
  @Deprecated
  @NonNull
  public static ItemForActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemForActivityLogBinding)inflateInternal(inflater, R.layout.item_for_activity_log, null, false, component);
  }

  /**
   * Uses the default component. The view must still be a root of this layout, as the two-argument
   * overload requires.
   */
  public static ItemForActivityLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be a root inflated from item_for_activity_log.
   */
  @Deprecated
  public static ItemForActivityLogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemForActivityLogBinding)bind(component, view, R.layout.item_for_activity_log);
  }
}
