package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;

/**
 * Binding for R.layout.header_for_activity_log, the activity log's column titles. No view of the
 * layout has an id, so the binding has no view fields.
 */
public abstract class HeaderForActivityLogBinding extends ViewDataBinding {
  protected HeaderForActivityLogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static HeaderForActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderForActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (HeaderForActivityLogBinding)inflateInternal(inflater, R.layout.header_for_activity_log, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderForActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching. Both inflate paths name
   * R.layout.header_for_activity_log, which must keep mapping to this binding type for the cast to
   * hold.
   */
  @Deprecated
  @NonNull
  public static HeaderForActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (HeaderForActivityLogBinding)inflateInternal(inflater, R.layout.header_for_activity_log, null, false, component);
  }

  public static HeaderForActivityLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be a root inflated from header_for_activity_log.
   */
  @Deprecated
  public static HeaderForActivityLogBinding bind(@NonNull View view, @Nullable Object component) {
    return (HeaderForActivityLogBinding)bind(component, view, R.layout.header_for_activity_log);
  }
}
