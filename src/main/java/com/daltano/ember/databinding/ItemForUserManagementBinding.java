/*
 * Exposes the name and user type text views of a user row, plus the static factories that produce
 * the binding. A factory either inflates item_for_user_management or attaches to a view already
 * inflated from it. Overloads without a component pass DataBindingUtil's default component to the
 * deprecated ones, which call the base class and cast its result to this type.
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
 * Typed access to the views of R.layout.item_for_user_management, a row of the user list.
 */
public abstract class ItemForUserManagementBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvNameValueForUserManagement;

  @NonNull
  public final TextView tvUserTypeForUserManagement;

  /**
   * Arguments fill the fields by position, in alphabetical order. Both are TextViews, so swapping
   * them compiles but places the user name in the type field.
   */
  protected ItemForUserManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvNameValueForUserManagement,
      TextView tvUserTypeForUserManagement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNameValueForUserManagement = tvNameValueForUserManagement;
    this.tvUserTypeForUserManagement = tvUserTypeForUserManagement;
  }

  @NonNull
  public static ItemForUserManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemForUserManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new view is added to root; when it is false, root only
    // supplies layout parameters.
    return (ItemForUserManagementBinding)inflateInternal(inflater, R.layout.item_for_user_management, root, attachToRoot, component);
  }

  @NonNull
  public static ItemForUserManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated view without a parent, so the caller must attach it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching. Both inflate paths name
   * R.layout.item_for_user_management, which must keep mapping to this binding type for the cast to
   * hold.
   */
  @Deprecated
  @NonNull
  public static ItemForUserManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemForUserManagementBinding)inflateInternal(inflater, R.layout.item_for_user_management, null, false, component);
  }

  public static ItemForUserManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be a root inflated from item_for_user_management.
   */
  @Deprecated
  public static ItemForUserManagementBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only while item_for_user_management keeps mapping to this binding type.
    return (ItemForUserManagementBinding)bind(component, view, R.layout.item_for_user_management);
  }
}
